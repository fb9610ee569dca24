/*
 * Reads the last known fix of every enabled provider and keeps the newest one. It turns that fix
 * into a LocationEntity with latitude and longitude as strings and, when the Geocoder finds an
 * address, the province and city, then posts it to the Handler under MSG_LOCATION. Each
 * getInstance call builds a new object. startLocate does all of this, the Geocoder lookup
 * included, on the calling thread.
 */
package com.neu.preaccept.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;

import com.neu.preaccept.bean.LocationEntity;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Locates the device with the system's location service and sends the place (what 1001, obj a
 * {@link LocationEntity}) to the given Handler. Nothing is sent when no position is known or the
 * location permission is missing.
 */
public class LocateUtil {

    public static final int MSG_LOCATION = 1001;

    private final Context context;
    private final Handler handler;

    private LocateUtil(Context context, Handler handler) {
        // Keeps the application context, so the object does not hold on to an Activity passed in.
        this.context = context.getApplicationContext();
        this.handler = handler;
    }

    public static LocateUtil getInstance(Context context, Handler handler) {
        return new LocateUtil(context, handler);
    }

    @SuppressLint("MissingPermission")
    public void startLocate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // The newest fix wins: a GPS fix at time 1000 and a network fix at time 2000 give
                // the network one. Providers with no cached fix return null and are skipped.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // A missing location permission ends the call without sending any message.
            return;
        }
        if (best == null) {
            return;
        }
        LocationEntity entity = new LocationEntity();
        entity.setLatitude(String.valueOf(best.getLatitude()));
        entity.setLongitude(String.valueOf(best.getLongitude()));
        try {
            // Asks for at most one address; Locale.CHINA selects the language of the place names
            // where the geocoder supports it.
            List<Address> addresses = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                entity.setProvince(addresses.get(0).getAdminArea());
                entity.setCity(addresses.get(0).getLocality());
            }
        } catch (IOException | IllegalArgumentException e) {
            // no place names: the coordinates alone are sent
        }
        Message message = handler.obtainMessage(MSG_LOCATION, entity);
        handler.sendMessage(message);
    }
}
