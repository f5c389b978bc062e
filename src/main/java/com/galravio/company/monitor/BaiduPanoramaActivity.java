/*
 * Shows a street-level panorama at the position passed in the intent as "lon" and "lat" strings,
 * next to the plate and an address from GeoCoder. The application-wide BMapManager is set up
 * before the layout is inflated. Panorama load callbacks post 1002 on success and 1001 on error to
 * a handler, which hides the progress bar and, on error, swaps the panorama for a placeholder
 * image. Pause, resume and destroy are forwarded to the PanoramaView.
 */
package com.galravio.company.monitor;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.galravio.application.TrackingApplication;
import com.galravio.cloud_jx.R;
import com.galravio.main.BaseActivity;

import org.xutils.common.util.LogUtil;

public class BaiduPanoramaActivity extends BaseActivity {

	private PanoramaView mPanoView;
	private TextView mTvPlate, mTvAddress;

	private ImageView mIvNoDetail;

	private LatLng addresslatlng;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView, which inflates the PanoramaView.
		initBMapManager();
		setContentView(R.layout.activity_baidu_panorama_activity);
		super.init(true, "街景", null);
		init();
	}

	private void init() {
		showProgressBar();
		mPanoView = (PanoramaView) findViewById(R.id.activity_baidu_panorama_pv);
		mTvPlate = (TextView) findViewById(R.id.activity_baidu_panorama_vehicle_plate);
		mTvAddress = (TextView) findViewById(R.id.activity_baidu_panorama_vehicle_address);
		mIvNoDetail = (ImageView) findViewById(R.id.activity_baidu_panorama_img_bg);
		mTvPlate.setText("车牌:" + getIntent().getStringExtra("plate"));
		mTvAddress.setText("地址:加载中...");
		// A missing extra throws NullPointerException and a non-numeric one throws
		// NumberFormatException.
		double lon = Double.parseDouble(getIntent().getStringExtra("lon"));
		double lat = Double.parseDouble(getIntent().getStringExtra("lat"));
		// LatLng takes latitude first, while setPanorama below takes longitude first.
		addresslatlng = new LatLng(lat, lon);

		getAddress();
		mPanoView.setPanoramaViewListener(new PanoramaViewListener() {

			@Override
			public void onCustomMarkerClick(String key) {
			}

			@Override
			public void onDescriptionLoadEnd(String json) {
				LogUtil.i("onDescriptionLoadEnd : " + json);
			}

			@Override
			public void onLoadPanoramaBegin() {
				LogUtil.i("onLoadPanoramaStart...");
			}

			@Override
			public void onLoadPanoramaEnd(String json) {
				LogUtil.i("onLoadPanoramaEnd : " + json);
				// The listener posts to the handler, which was created on the main thread, so view
				// changes happen there.
				handler.sendEmptyMessage(1002);
			}

			@Override
			public void onLoadPanoramaError(String error) {
				LogUtil.i("onLoadPanoramaError : " + error);
				handler.sendEmptyMessage(1001);
			}

			@Override
			public void onMessage(String msgName, int msgType) {
			}

		});
		mPanoView.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionHigh);
		mPanoView.setPanorama(lon, lat, 1);
	}

	/**
	 * getAddress(根据经纬度获取地址)
	 */
	public void getAddress() {
		new GeoCoder(this, addresslatlng, new CoderResult() {

			@Override
			public void address(String content, String code) {
				// The code argument is ignored, and only the address text is shown.
				mTvAddress.setText("地址" + ":" + content);
			}
		});
	}

	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1001:
				try {
					mPanoView.setVisibility(View.GONE);
					mIvNoDetail.setVisibility(View.VISIBLE);
					disMissProgressBar();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 1002:
				disMissProgressBar();
				break;
			default:
				break;
			}
			// Returning false lets the Handler's own handleMessage run as well.
			return false;
		}
	});

	// 初始化BMapManager
	private void initBMapManager() {
		TrackingApplication app = (TrackingApplication) this.getApplication();
		// The manager lives on the application, so it is created once and reused by later panorama
		// screens.
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(app);
			app.mBMapManager.init(new MyGeneralListener());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mPanoView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mPanoView.onResume();
	}

	@Override
	protected void onDestroy() {
		// The panorama is destroyed before the base class teardown.
		mPanoView.destroy();
		super.onDestroy();
	}

	class MyGeneralListener implements MKGeneralListener {
		@Override
		public void onGetPermissionState(int iError) {
			// A non-zero code only logs an authorization key error.
			if (iError != 0) {
				// 授权Key错误：
				LogUtil.e("授权Key错误");
			}
		}
	}
}
