/*
 * A LocationListener that only writes each fix's latitude and longitude to the log.
 */
package com.dorrelix.service;

import android.location.Location;
import android.location.LocationListener;
import android.util.Log;

/**
 * 定位监听: logs each fix it gets.
 */
public class ShowLocationListner implements LocationListener {

	@Override
	public void onLocationChanged(Location location) {
		Log.i("ShowLocationListner", "纬度=" + location.getLatitude() + " 经度=" + location.getLongitude());
	}
}
