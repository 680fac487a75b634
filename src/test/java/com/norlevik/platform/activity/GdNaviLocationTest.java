/*
 * Drives GdNaviLocation, started with a place and a city, through Robolectric shadows: a scripted
 * location fix, a scripted geocoder answer, route calculation, and the hand-off to
 * SimpleViewActivity, whose guidance is checked as speech. Every failure path must show a toast
 * and finish the activity. The stubs post their callbacks to the main looper, so each test picks
 * how far to run: idle for the whole chain, runOneTask for one step, or a direct callback to
 * inject a code the stubs never send.
 */
package com.norlevik.platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GdNaviLocationTest {

	private GdNaviLocation start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GdNaviLocation.class)
				.putExtra("location", "天安门").putExtra("city", "北京");
		return Robolectric.buildActivity(GdNaviLocation.class, intent).setup().get();
	}

	private ShadowLocationManager locationManager() {
		return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService("location"));
	}

	/** A fix at (39.90, 116.40) comes in; the geocoder fails with the error or answers the addresses. */
	private GdNaviLocation locate(String geocodeError, Address... addresses) {
		locationManager().setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		GdNaviLocation activity = start();
		// Reaches the private geocoderSearch field and the stub's geocoder field by name, so
		// renaming either breaks these tests.
		Object search = ReflectionHelpers.getField(activity, "geocoderSearch");
		ShadowGeocoder geocoder = shadowOf((Geocoder) ReflectionHelpers.getField(search, "geocoder"));
		geocoder.setFromLocation(Arrays.asList(addresses));
		// A non-null message makes the geocoder take its error path instead of answering with the
		// list.
		geocoder.setErrorMessage(geocodeError);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(39.90);
		fix.setLongitude(116.40);
		// The fix reaches the activity only through a task posted to the main looper, so locate
		// returns with the chain still waiting.
		locationManager().simulateLocation(fix);
		return activity;
	}

	private GdNaviLocation navigate(String geocodeError, Address... addresses) {
		GdNaviLocation activity = locate(geocodeError, addresses);
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private Address address() {
		// 0.01 degrees of latitude north of the fix, about 1110 metres, which gives the spoken
		// 全程1110米.
		Address address = new Address(Locale.CHINA);
		address.setLatitude(39.91);
		address.setLongitude(116.40);
		return address;
	}

	@Test
	public void navigatesAndSpeaksTheRoute() {
		GdNaviLocation activity = navigate(null, address());
		assertTrue(activity.isFinishing());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SimpleViewActivity.class.getName(), next.getComponent().getClassName());

		// This works only because the app-wide AMapNavi stub still holds the route set up by the
		// first activity.
		Robolectric.buildActivity(SimpleViewActivity.class, next).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("全程1110米", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
	}

	@Test
	public void locationErrorFinishes() {
		// With the provider off, the stub's fix arrives as null and becomes an AMapLocation with
		// error code 1.
		locationManager().setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		GdNaviLocation activity = start();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("定位出现异常,无法导航", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void geocodeWithNoAddressFinishes() {
		GdNaviLocation activity = navigate(null);
		assertEquals("抱歉，此地址无法导航", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void geocodeErrorFinishes() {
		GdNaviLocation activity = navigate("network unreachable");
		assertEquals("抱歉，连接存在异常，请检查网络是否通畅", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void geocodeServerErrorFinishes() {
		GdNaviLocation activity = locate(null);
		// 32 is passed straight in because the stub's geocoder only ever sends 0 or 22.
		activity.onGeocodeSearched(null, 32);
		assertEquals("服务器异常", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void leavingStopsTheLookups() {
		locationManager().setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		start().onDestroy();
		// Destroying straight after setup must withdraw the pending location request.
		assertTrue(locationManager().getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
		GdNaviLocation activity = locate(null, address());
		shadowOf(Looper.getMainLooper()).runOneTask(); // the fix: geocoding starts
		activity.onDestroy();
		shadowOf(Looper.getMainLooper()).idle();
		// The geocode answer still queued at destroy must not lead on to SimpleViewActivity.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void routeFailureFinishes() {
		GdNaviLocation activity = locate(null, address());
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		looper.runOneTask(); // the fix: geocoding starts
		looper.runOneTask(); // the address: the route is asked for
		// The route stub succeeds for any two points, so failure is injected directly; its code
		// must appear in the toast.
		activity.onCalculateRouteFailure(3);
		assertEquals("规划失败,错误码3", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
