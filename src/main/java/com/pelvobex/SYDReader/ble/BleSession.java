/*
 * Links one BleController with a ready flag that starts false.
 */
package com.pelvobex.SYDReader.ble;

public final class BleSession
{
	protected BleController ble = null;
	protected boolean ready = false;
	
	public BleSession (BleController ble)
	{
		this.ble = ble;
	}
}
