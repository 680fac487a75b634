/* Stand-in for the AMap SDK's provider names. */
package com.amap.api.location;

import android.location.LocationManager;

public class LocationProviderProxy {
	public static final String AMapNetwork = LocationManager.NETWORK_PROVIDER;
}
