/*
 * Shows the simple_view layout and starts GPS navigation on the app-wide engine, which must
 * already hold a calculated route.
 */
package com.norlevik.platform.activity;

import android.app.Activity;
import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.norlevik.m.hbyule.R;

/**
 * 导航界面，按已规划的路线开始导航
 */
public class SimpleViewActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_view);
		AMapNavi.getInstance(this).startNavi(AMapNavi.GPSNaviMode);
	}
}
