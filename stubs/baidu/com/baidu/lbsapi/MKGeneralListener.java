// Stand-in for Baidu's panorama SDK (not served by any registry here): only the members the app
// calls.
package com.baidu.lbsapi;

public interface MKGeneralListener {

	void onGetPermissionState(int iError);
}
