/* Stand-in for the AMap SDK's navigation map view: the renderer is not rebuilt; it shows one solid colour. */
package com.amap.api.navi;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AMapNaviView extends View {
	public AMapNaviView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(0x4A, 0x90, 0x7A));
	}
}
