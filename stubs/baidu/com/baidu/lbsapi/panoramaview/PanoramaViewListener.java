// Stand-in for Baidu's panorama SDK (not served by any registry here): only the members the app
// calls.
package com.baidu.lbsapi.panoramaview;

public interface PanoramaViewListener {

	void onCustomMarkerClick(String key);

	void onDescriptionLoadEnd(String json);

	void onLoadPanoramaBegin();

	void onLoadPanoramaEnd(String json);

	void onLoadPanoramaError(String error);

	void onMessage(String msgName, int msgType);
}
