/*
 * Receives an ID card read; Busi_Idcard_device passes nulls when continueflag is set and a read
 * fails.
 */
package com.neu.preaccept.manager;

import com.pelvobex.SYDReader.IdentityCardZ;

public interface CallBack {
    void HandleResult(IdentityCardZ outCard, byte[] headData, short[] fingerFeature);
}
