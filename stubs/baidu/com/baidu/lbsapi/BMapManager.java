// Stand-in for Baidu's panorama SDK (not served by any registry here): only the members the app
// calls. No key can be checked here, so init always reports a refused permission.
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {

	public BMapManager(Context context) {
	}

	public boolean init(MKGeneralListener listener) {
		// A non-zero state: the key was not accepted.
		listener.onGetPermissionState(-300);
		return false;
	}
}
