/*
 * Handles Bluetooth broadcasts for the client: adapter state changes are only logged, each
 * discovered device that reports a name goes to client.discoveryListener, and the end of discovery
 * is passed to the same listener.
 */
package com.pelvobex.SYDReader;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BluetoothStateReceiver extends BroadcastReceiver
{
  final BluetoothClient client;

  BluetoothStateReceiver(BluetoothClient client)
  {
    this.client = client;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    if (intent.getAction().equals("android.bluetooth.adapter.action.STATE_CHANGED"))
      switch (intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE))
      {
      // A missing state extra yields Integer.MIN_VALUE, which matches no case and logs nothing.
      case BluetoothAdapter.STATE_TURNING_OFF:
        LogUtil.verbose("BluetoothClient", "蓝牙正在打开...");
        break;
      case BluetoothAdapter.STATE_ON:
        LogUtil.verbose("BluetoothClient", "蓝牙打开成功!");
        break;
      case BluetoothAdapter.STATE_TURNING_ON:
        LogUtil.verbose("BluetoothClient", "蓝牙正在关闭...");
        break;
      case BluetoothAdapter.STATE_OFF:
        LogUtil.verbose("BluetoothClient", "蓝牙关闭成功!");
      }
    else if (intent.getAction().equals("android.bluetooth.device.action.FOUND")) {
      BluetoothDevice device = (BluetoothDevice)intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
      LogUtil.verbose("BluetoothClient", "蓝牙设备: " + device.getName() + ", 地址: " + device.getAddress());
      // Devices without a name are logged but not forwarded to the listener.
      if (device.getName() != null)
        this.client.discoveryListener.onBluetoothDeviceFound(device);
    }
    else if (intent.getAction().equals("android.bluetooth.adapter.action.DISCOVERY_FINISHED")) {
      // Completion is forwarded whether or not any device was found.
      LogUtil.verbose("BluetoothClient", "蓝牙搜索完成!");
      this.client.discoveryListener.onBluetoothDiscoveryFinished();
    }
    else {
      intent.getAction().equals("android.bluetooth.device.action.PAIRING_REQUEST");
    }
  }
}
