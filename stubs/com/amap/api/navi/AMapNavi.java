/*
 * Stand-in for the AMap SDK's navigation engine. No route service or navigation engine is rebuilt:
 * it keeps the route from start to end and hands its listeners the straight-line distance as guidance.
 */
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class AMapNavi {
	public static final int DrivingDefault = 0;
	public static final int GPSNaviMode = 1;

	private static AMapNavi instance;
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
	private NaviLatLng start, end;

	private AMapNavi(Context context) {
		this.context = context;
	}

	/** One for the app. */
	public static synchronized AMapNavi getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new AMapNavi(context.getApplicationContext());
		}
		return instance;
	}

	public void setAMapNaviListener(AMapNaviListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeAMapNaviListener(AMapNaviListener listener) {
		listeners.remove(listener);
	}

	private void post(Consumer<AMapNaviListener> callback) {
		handler.post(() -> new ArrayList<AMapNaviListener>(listeners).forEach(callback));
	}

	public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
			int strategy) {
		// Unlike the SDK, which asks its route service, any non-empty start and end lists count as
		// a route: only their first points are kept, waypoints and strategy are ignored, and
		// failure always reports code 2.
		start = from.isEmpty() ? null : from.get(0);
		end = to.isEmpty() ? null : to.get(0);
		boolean found = start != null && end != null;
		post(found ? l -> l.onCalculateRouteSuccess() : l -> l.onCalculateRouteFailure(2));
		return found;
	}

	public boolean startNavi(int type) {
		if (start == null || end == null) {
			return false;
		}
		float[] metres = new float[1];
		Location.distanceBetween(start.getLatitude(), start.getLongitude(), end.getLatitude(), end.getLongitude(), metres);
		String text = "全程" + Math.round(metres[0]) + "米";
		post(l -> {
			l.onStartNavi(type);
			l.onGetNavigationText(1, text);
		});
		return true;
	}
}
