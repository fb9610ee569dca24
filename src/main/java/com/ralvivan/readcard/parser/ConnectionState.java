/*
 * The two connection states of a channel: free or connected.
 */
package com.ralvivan.readcard.parser;

/**
 * 中文注释：通道连接状态。
 */
public enum ConnectionState {
    FREE,
    CONNECTED
}
