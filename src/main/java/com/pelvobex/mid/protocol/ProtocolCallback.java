package com.pelvobex.mid.protocol;

/**
 * 协议回调
 *
 */
public interface ProtocolCallback {
}
