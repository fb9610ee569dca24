/*
 * When the controller has an address longer than one character, no GATT and a listener, the task
 * looks for that address among the found devices. It then always calls stopScan. owner must be
 * non-null when run executes. The lock is on the task itself, not on the controller.
 */
package com.pelvobex.SYDReader.ble;

import android.bluetooth.BluetoothDevice;

import java.util.List;
import java.util.TimerTask;

final class ScanTimeoutTask extends TimerTask
{
    BleController owner;

    @Override
    public final void run()
    {
        boolean exists = false;
        synchronized(this)
        {
            if(owner.address.length() > 1 && owner.gatt == null && owner.listener != null)
            {
                for(BluetoothDevice device : (List<BluetoothDevice>) owner.foundDevices)
                {
                    if(device.getAddress().equals(owner.address))
                    {
                        exists = true;
                        break;
                    }
                }

                if(!exists && owner.listener != null)
                {
                }
            }
        }

        owner.stopScan();
    }
}
