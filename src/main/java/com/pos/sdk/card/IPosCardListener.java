package com.pos.sdk.card;

import android.os.IInterface;

/**
 * Binder interface of a card-event listener registered with IPosCard.registerListener. Its
 * callbacks are not used by this code, so none are declared.
 */
public interface IPosCardListener extends IInterface {
}
