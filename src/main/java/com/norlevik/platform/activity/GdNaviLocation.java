/*
 * Runs a one-shot driving navigation setup: it takes a destination address and city from the
 * launching intent, gets the current position from a network location fix, geocodes the address,
 * and asks AMapNavi for a driving route between the two points. Control moves only through
 * callbacks: onCreate calls calculateRoute, the location listener calls getLatlon,
 * onGeocodeSearched starts route calculation, and the route callbacks either open
 * SimpleViewActivity or finish. Every failure along this chain shows a toast and finishes the
 * activity, so the user never stays on a half-set-up screen.
 */
package com.norlevik.platform.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.norlevik.m.hbyule.R;

import java.util.ArrayList;

/**
 * Registers itself as the navigation, navigation-view and geocode listener; only the route result
 * callbacks and onGeocodeSearched do work, and the other overrides are left empty.
 */
public class GdNaviLocation extends Activity implements AMapNaviListener,AMapNaviViewListener,
							OnGeocodeSearchListener {

	private ProgressDialog progDialog = null;
	/**
	 * Set true by the location listener after a good fix; calculateRoute reads it to decide
	 * whether to request a fix.
	 */
	private boolean mIsGetGPS = false;// 是否定位成功
	/**
	 * The start is replaced by the location fix and the end by the first geocode result, before
	 * either is added to the point lists.
	 */
	private NaviLatLng mNaviStart = new NaviLatLng();// 起点
	private NaviLatLng mNaviEnd = new NaviLatLng();// 终点
	// 起点列表
	private ArrayList<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
	// 终点列表
	private ArrayList<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();
	// 地图定位资源
	private LocationManagerProxy mLocationManger;
	private ProgressDialog mGPSProgressDialog;// 开始导航前需要先Gps定位

	private ProgressDialog mRouteCalculatorProgressDialog;// 路径规算进度条
	private GeocodeSearch geocoderSearch;//根据地址查找经纬度用
	private Context context;
	/**
	 * These defaults are always overwritten in onCreate, with null if the intent lacks the extra.
	 */
	private String locationString="天安门";
	private String city="北京";
	private TextView jwdTextView;
	/**
	 * Both are only built as display or log text: weizhi from the fix, addressName from the
	 * geocode result.
	 */
	private String weizhi,addressName;
	
	/**
	 * Only the AMapLocation overload does anything; it is the step that links the location fix to
	 * the address lookup.
	 */
	private AMapLocationListener mLocationListener = new AMapLocationListener() {

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onLocationChanged(Location location) {
			
		}

		@Override
		public void onLocationChanged(AMapLocation location) {
			// A fix counts only when it is non-null and its error code is 0; anything else ends
			// the activity, because no route can be planned without a start point.
			if (location != null&&location.getAMapException().getErrorCode() == 0) {
				mIsGetGPS = true;
				mNaviStart = new NaviLatLng(location.getLatitude(),
						location.getLongitude());
				// For example, latitude 39.9 and longitude 116.4 give the prefix followed by
				// "39.9116.4", with no separator between the two numbers.
				weizhi="位置"+mNaviStart.getLatitude()+""+mNaviStart.getLongitude();
				
				// The geocode is started only after mNaviStart is set, so the start point is in
				// place when onGeocodeSearched adds both points to the lists.
				getLatlon(locationString);
				
			} else {
				showToast("定位出现异常,无法导航");
				finish();
			}
		}
	};
	
	   private void calculateRoute() {
			if (!mIsGetGPS) {
				// The manager is kept in a field so onDestroy can stop updates and destroy it.
				mLocationManger = LocationManagerProxy.getInstance(this);
				mLocationManger.requestLocationData(
						LocationProviderProxy.AMapNetwork, -1, 15,
						mLocationListener);
			} else {
				// With a fix already taken, the call only clears the flag and requests nothing.
				mIsGetGPS = false;
			}
		}
		
		
	/**
	 * Needs progDialog, which onCreate creates; calling this earlier would hit a null dialog.
	 */
	public void showDialog() {
		
		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDialog.setIndeterminate(false);
		progDialog.setCancelable(true);
		progDialog.setMessage("正在获取地址");
		progDialog.show();
		
	}

	public void dismissDialog() {
		if (progDialog != null) {
			progDialog.dismiss();
		}
	}
	

	private void showGPSProgressDialog() {
		// Created lazily on first use and reused on later calls.
		if (mGPSProgressDialog == null) {
			mGPSProgressDialog = new ProgressDialog(this);
		}
		mGPSProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mGPSProgressDialog.setIndeterminate(false);
		mGPSProgressDialog.setCancelable(true);
		mGPSProgressDialog.setMessage("定位中...");
		mGPSProgressDialog.show();

	}

	private void dissmissGPSProgressDialog() {
		if (mGPSProgressDialog != null) {
			mGPSProgressDialog.dismiss();
		}
	}
	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 通过intent获得搜索地址和城市，定位后据此规划驾车路线
	 */
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		Intent intent=getIntent();
		// The intent must carry "location" and "city"; the city also scopes the geocode query in
		// getLatlon.
		locationString=intent.getStringExtra("location");
		city=intent.getStringExtra("city");
		geocoderSearch = new GeocodeSearch(this);
		// The listener is registered before calculateRoute, so the geocode callback started from
		// the location fix reaches this activity.
		geocoderSearch.setOnGeocodeSearchListener(this);
	
		progDialog = new ProgressDialog(this);
		context = this;
		setContentView(R.layout.test);
		calculateRoute();
		TTSController.getInstance(this).startSpeaking();
		
	}
	@Override
	public void onNaviInfoUpdate(NaviInfo naviInfo) {
	}

	@Override
	public void onLocationChange(AMapNaviLocation location) {
	}

	@Override
	public void onGetNavigationText(int type, String text) {
	}

	@Override
	public void onArriveDestination() {
	}

	@Override
	public void onArrivedWayPoint(int wayID) {
	}

	@Override
	public void onStartNavi(int type) {
	}
	
	@Override
	public void onEndEmulatorNavi() {
	}

	
	@Override
	public void onGpsOpenStatus(boolean enabled) {
	}

	/**
	 * 路线计算失败回调
	 */
	@Override
	public void onCalculateRouteFailure(int errorCode) {
		showToast("规划失败,错误码" + errorCode);
		// This dialog is created in onGeocodeSearched just before the route request, so it exists
		// whenever a route callback arrives.
		mRouteCalculatorProgressDialog.dismiss();
		finish();
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
	}

	@Override
	public void onReCalculateRouteForYaw() {
	}

	/**
	 * 路线计算成功回调
	 */
	@Override
	public void onCalculateRouteSuccess() {
		mRouteCalculatorProgressDialog.dismiss();
		// On success, control passes to SimpleViewActivity with no extras, and this activity
		// closes.
		Intent intent = new Intent(GdNaviLocation.this,
				SimpleViewActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onInitNaviFailure() {
	}

	@Override
	public void onInitNaviSuccess() {
	}

	@Override
	public void onTrafficStatusUpdate() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AMapNavi.getInstance(this).removeAMapNaviListener(this);
		// mLocationManger is always assigned here because onCreate runs calculateRoute while
		// mIsGetGPS is still false.
		mLocationManger.removeUpdates(mLocationListener);
		mLocationManger.destroy();
		// Clearing the listener keeps a late geocode result from calling back into the destroyed
		// activity.
		geocoderSearch.setOnGeocodeSearchListener(null);
	}
	@Deprecated
	public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
	}
	/**
	 * 以下方法是View模式下回调
	 */
	public void onLockMap(boolean isLock) {
	}
	public void onNaviCancel() {
	}
	
	public void onNaviMapMode(int isLock) {
	}
	public void onNaviSetting() {
	}
	public void onNaviTurnClick() {
	}
	
	public void onNextRoadClick() {
	}
	public void onScanViewButtonClick() {
	}
	/**
	 * 地址设置
	 * getFromLocationNameAsyn通过描述性地址获取经纬度后回调onGeocodeSearched方法，
	 * getFromLocationAsyn通过经纬度获取地址后回调onRegeocodeSearched方法
	 * GeocodeSearch为地址解析
	 */
		
	public void getLatlon( String name ) {
		GeocodeQuery query=new GeocodeQuery(name, city);
		geocoderSearch.getFromLocationNameAsyn(query); // 设置解析地址的查询参数,开始解析
		}
	@Override
	public void onGeocodeSearched( GeocodeResult result, int rCode) {
		// Code 0 counts as success only if at least one address came back, and then only the first
		// address is used.
		if (rCode == 0) {
		if (result != null && result.getGeocodeAddressList() != null
		&& result.getGeocodeAddressList().size() > 0) {
			
		GeocodeAddress address = result.getGeocodeAddressList().get(0);
		addressName = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
				+ address.getFormatAddress();
		 mNaviEnd = new NaviLatLng(address.getLatLonPoint().getLatitude(), 
				 address.getLatLonPoint().getLongitude());
		 Log.d("获取的位置信息", addressName);
		mStartPoints.add(mNaviStart);
		mEndPoints.add(mNaviEnd);
		Log.d("位置","开始地址"+mNaviStart.getLatitude()+mNaviStart.getLongitude()+"结束地址"+mNaviEnd.getLatitude()+mNaviEnd.getLongitude());
		mRouteCalculatorProgressDialog=new ProgressDialog(context);
		mRouteCalculatorProgressDialog.setCancelable(true);
		// The listener has to be set before calculateDriveRoute so that onCalculateRouteSuccess or
		// onCalculateRouteFailure is called on this activity.
		AMapNavi.getInstance(context).setAMapNaviListener(this);//设置监听
		// Route request with no waypoints (null) and the DrivingDefault strategy, from the single
		// start to the single end.
		AMapNavi.getInstance(context).calculateDriveRoute(mStartPoints, mEndPoints, null, AMapNavi.DrivingDefault);
		mRouteCalculatorProgressDialog.show();
		} else {
		showToast("抱歉，此地址无法导航");
		finish();
		}
		} 
		else if (rCode == 27) {
		 showToast("未知的主机，不能获取地址");
		 finish();
		} else if (rCode == 32) {
		 showToast("服务器异常");
		 finish();
		} else {
		// Each known code maps to its own message and any other code gets a generic one; every
		// non-success path then finishes the activity.
		if (rCode == 21) {
		 showToast("抱歉，操作异常");
		} else if (rCode == 22) {
		 showToast("抱歉，连接存在异常，请检查网络是否通畅");
		} else if (rCode == 23) {
		 showToast("连接超时");
		} else if (rCode == 24) {
		 showToast("抱歉,找不到对应的地址");
		} else if (rCode == 25) {
		 showToast("抱歉，发生异常");
		} else if (rCode == 26) {
		 showToast("抱歉，访问的地址有错误");
		} else if (rCode == 28) {
		 showToast("抱歉，连接服务器失败");
		} else if (rCode == 30) {
		 showToast("抱歉，网络通讯发生异常");
		} else if (rCode == 31) {
		 showToast("抱歉，服务器异常");
		} else if (rCode == 33) {
		 showToast("抱歉，服务返回信息失败");
		} else if (rCode == 34) {
		 showToast("抱歉，服务维护中，请稍后");
		} else if (rCode == 36) {
		 showToast("抱歉，请求有误");
		} else {
		 showToast("抱歉，服务出错");
		}
		finish();
		}
		}
	@Override
	public void onRegeocodeSearched( RegeocodeResult result, int rCode) {
		
	}
	
}
