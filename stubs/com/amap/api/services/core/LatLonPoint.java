/* Stand-in for the AMap SDK's search coordinate: the navigation coordinate, printed as "latitude,longitude". */
package com.amap.api.services.core;

import com.amap.api.navi.model.NaviLatLng;

public class LatLonPoint extends NaviLatLng {
	public LatLonPoint(double latitude, double longitude) {
		super(latitude, longitude);
	}

	@Override
	public String toString() {
		return getLatitude() + "," + getLongitude();
	}
}
