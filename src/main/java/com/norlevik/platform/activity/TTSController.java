/*
 * Reads navigation guidance aloud through one shared instance tied to the application context.
 * startSpeaking creates the TextToSpeech engine and registers the instance with the navigation
 * engine; from then on each guidance text is queued for speech and every other callback is
 * ignored. startSpeaking must come first, since only it sets mTts, which onGetNavigationText
 * reads.
 */
package com.norlevik.platform.activity;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;

/**
 * 语音播报：朗读导航回调的每条导航文字
 */
public class TTSController implements AMapNaviListener {

	private static TTSController ttsManager;
	private Context mContext;
	private TextToSpeech mTts;

	private TTSController(Context context) {
		mContext = context;
	}

	public static synchronized TTSController getInstance(Context context) {
		// The contexts are compared by identity; a different application context replaces the
		// instance, and its speech engine, with a fresh one.
		if (ttsManager == null || ttsManager.mContext != context.getApplicationContext()) {
			ttsManager = new TTSController(context.getApplicationContext());
		}
		return ttsManager;
	}

	public void startSpeaking() {
		if (mTts == null) {
			mTts = new TextToSpeech(mContext, null);
		}
		AMapNavi.getInstance(mContext).setAMapNaviListener(this);
	}

	@Override
	public void onGetNavigationText(int type, String text) {
		// QUEUE_ADD puts each text behind any still being spoken, so prompts are not cut short;
		// the type argument is ignored.
		mTts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
	}

	@Override
	public void onInitNaviFailure() {
	}
	@Override
	public void onInitNaviSuccess() {
	}
	@Override
	public void onStartNavi(int type) {
	}
	@Override
	public void onTrafficStatusUpdate() {
	}
	@Override
	public void onLocationChange(AMapNaviLocation location) {
	}
	@Override
	public void onEndEmulatorNavi() {
	}
	@Override
	public void onArriveDestination() {
	}
	@Override
	public void onCalculateRouteSuccess() {
	}
	@Override
	public void onCalculateRouteFailure(int errorCode) {
	}
	@Override
	public void onReCalculateRouteForYaw() {
	}
	@Override
	public void onReCalculateRouteForTrafficJam() {
	}
	@Override
	public void onArrivedWayPoint(int wayID) {
	}
	@Override
	public void onGpsOpenStatus(boolean enabled) {
	}
	@Override
	public void onNaviInfoUpdate(NaviInfo naviInfo) {
	}
}
