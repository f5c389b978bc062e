package com.galravio.application;

import android.app.Application;

import com.baidu.lbsapi.BMapManager;

public class TrackingApplication extends Application {

	/** The panorama SDK's manager, made once per process by BaiduPanoramaActivity. */
	public BMapManager mBMapManager;
}
