/*
 * Declares an empty class that holds no state and defines no behaviour.
 */
package com.neu.preaccept.ui.adapter;

public class BottomSheetAdapter {
}
