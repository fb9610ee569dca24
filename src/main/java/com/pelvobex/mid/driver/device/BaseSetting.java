/*
 * Empty subclass of ValueBase that DeviceController extends so each device inherits the single int
 * key value.
 */
package com.pelvobex.mid.driver.device;

import com.pelvobex.mid.util.ValueBase;

public class BaseSetting extends ValueBase {
}
