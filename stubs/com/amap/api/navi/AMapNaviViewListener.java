/* Stand-in for the AMap SDK's navigation view listener. */
package com.amap.api.navi;

public interface AMapNaviViewListener {
	void onNaviSetting();

	void onNaviCancel();

	void onNaviTurnClick();

	void onNextRoadClick();

	void onScanViewButtonClick();

	void onLockMap(boolean isLock);

	void onNaviMapMode(int mode);
}
