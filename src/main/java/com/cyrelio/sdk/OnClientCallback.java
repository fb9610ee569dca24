package com.cyrelio.sdk;

/**
 * Progress of a card read.
 */
public interface OnClientCallback {
    void preExcute(long time);

    void updateProgress(int progress);
}
