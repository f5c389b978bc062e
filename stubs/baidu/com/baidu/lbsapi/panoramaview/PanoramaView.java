// Stand-in for Baidu's panorama SDK (not served by any registry here): only the members the app
// calls. It renders no panorama: it shows a plain placeholder colour and reports the load of a
// position to its listener, ending for valid coordinates and failing for others.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PanoramaView extends View {

	public enum ImageDefinition {
		ImageDefinitionHigh
	}

	private PanoramaViewListener listener;

	public PanoramaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFF546E7A);
	}

	public void setPanoramaViewListener(PanoramaViewListener listener) {
		this.listener = listener;
	}

	public void setPanoramaImageLevel(ImageDefinition definition) {
	}

	public void setPanorama(double lon, double lat, int coordType) {
		listener.onLoadPanoramaBegin();
		if (lon >= -180 && lon <= 180 && lat >= -90 && lat <= 90) {
			listener.onLoadPanoramaEnd("{\"x\":" + lon + ",\"y\":" + lat + "}");
		} else {
			listener.onLoadPanoramaError("no panorama at " + lon + "," + lat);
		}
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
		listener = null;
	}
}
