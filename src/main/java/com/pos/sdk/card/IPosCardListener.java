package com.pos.sdk.card;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface of a card-event listener registered with IPosCard.registerListener. Its
 * callbacks are not used by this code, so none are declared.
 */
public interface IPosCardListener extends IInterface {

	/**
	 * Local side of IPosCardListener, descriptor "com.pos.sdk.card.IPosCardListener", in the same
	 * pattern as IPosCard.Stub.
	 */
	public static abstract class Stub extends Binder implements IPosCardListener {

		static final String DESCRIPTOR = "com.pos.sdk.card.IPosCardListener";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * null for a null binder, the local object for a binder of this process, otherwise a proxy
		 * holding the remote binder.
		 */
		public static IPosCardListener asInterface(IBinder obj) {
			if (obj == null)
				return null;
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof IPosCardListener)
				return (IPosCardListener) iin;
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		private static class Proxy implements IPosCardListener {
			private final IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}
		}
	}
}
