/* Stand-in for the AMap SDK's geocoder: hands on to Android's Geocoder, answering on the main thread. */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
	private final Geocoder geocoder;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
		geocoder = new Geocoder(context);
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationNameAsyn(GeocodeQuery query) {
		// Unlike the SDK, where the city limits the search area, here it is only prefixed to the
		// search text; any geocoder error becomes code 22.
		String name = (query.city == null ? "" : query.city) + query.locationName;
		geocoder.getFromLocationName(name, 10, new Geocoder.GeocodeListener() {
			public void onGeocode(List<Address> addresses) {
				List<GeocodeAddress> list = new ArrayList<GeocodeAddress>();
				for (Address a : addresses) {
					list.add(new GeocodeAddress(new LatLonPoint(a.getLatitude(), a.getLongitude()), a.getAddressLine(0)));
				}
				handler.post(() -> answer(new GeocodeResult(list), 0));
			}

			public void onError(String errorMessage) {
				handler.post(() -> answer(null, 22)); // 22: connection problem
			}
		});
	}

	/** A listener set to null hears no answer. */
	private void answer(GeocodeResult result, int rCode) {
		if (listener != null) {
			listener.onGeocodeSearched(result, rCode);
		}
	}

	public interface OnGeocodeSearchListener {
		void onGeocodeSearched(GeocodeResult result, int rCode);

		void onRegeocodeSearched(RegeocodeResult result, int rCode);
	}
}
