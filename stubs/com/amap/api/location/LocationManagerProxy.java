/* Stand-in for the AMap SDK's location client: hands on to Android's LocationManager for one fix. */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

public class LocationManagerProxy {
	private final LocationManager manager;
	private final CancellationSignal signal = new CancellationSignal();

	private LocationManagerProxy(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	/** Delivers one fix from the provider, or a failed AMapLocation when none can be had. */
	public void requestLocationData(final String provider, long minTime, float minDistance,
			final AMapLocationListener listener) {
		// minTime and minDistance are ignored, unlike the SDK, where they space repeated updates;
		// a missing fix arrives with error code 1.
		manager.getCurrentLocation(provider, signal, new Handler(Looper.getMainLooper())::post,
				location -> listener.onLocationChanged(location != null ? new AMapLocation(location, 0)
						: new AMapLocation(new Location(provider), 1)));
	}

	/** Cancels the fix that was asked for: the listener hears nothing more. */
	public void removeUpdates(AMapLocationListener listener) {
		signal.cancel();
	}

	public void destroy() {
		signal.cancel();
	}
}
