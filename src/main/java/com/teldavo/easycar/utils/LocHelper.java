/*
 * Holds the last known position in static fields. startLoc makes one pass over every provider,
 * keeps the fix with the latest timestamp, and stores its coordinates, or zeros if no provider has
 * one. No updates are requested, so the getters return the same values until startLoc runs again.
 */
package com.teldavo.easycar.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * 定位：取系统LocationManager里最新的已知位置，没有位置时经纬度为0
 *
 */
public class LocHelper {

	private static double latitude = 0;

	private static double longitude = 0;

	public static void startLoc(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location last = null;
		for (String provider : lm.getAllProviders()) {
			Location location = lm.getLastKnownLocation(provider);
			// For example, a gps fix taken at time 1000 and a network fix at 2000 leaves the
			// network fix kept.
			if (location != null && (last == null || location.getTime() > last.getTime())) {
				last = location;
			}
		}
		// Zero stands for "no fix", which cannot be told apart from a real reading at 0,0.
		latitude = last == null ? 0 : last.getLatitude();
		longitude = last == null ? 0 : last.getLongitude();
	}

	public static double getLatitude() {
		return latitude;
	}

	public static double getLongitude() {
		return longitude;
	}
}
