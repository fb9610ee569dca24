/*
 * Marks BLE state listeners; declares no methods.
 */
package com.pelvobex.SYDReader.ble;

public interface BleStateListener
{
}
