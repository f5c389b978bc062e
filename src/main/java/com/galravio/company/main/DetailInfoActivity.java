/*
 * Shows the details of one vehicle, using the plate, vehicle id and login string passed in the
 * launching intent. It binds DetailService and, once connected, registers detailResult together
 * with the id and login string. Each reply is a JSON array of arrays of "name=value" strings, and
 * content() writes them by position into the four TextView groups built in initView. A state of 1
 * that arrives before any reply has been parsed opens a retry dialog, which registers the listener
 * again. onDestroy unbinds and stops the service.
 */
package com.galravio.company.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galravio.cloud_jx.R;
import com.galravio.company.interfas.DetailResult;
import com.galravio.company.service.DetailService;
import com.galravio.main.BaseActivity;
import com.galravio.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.xutils.common.util.LogUtil;

public class DetailInfoActivity extends BaseActivity implements OnClickListener {

	/**
	 * content() fills these arrays by index, so their order must match the order of values inside
	 * the matching inner JSON array.
	 */
	private TextView[] textVehicle;
	private TextView detail_plate, detail_vehicle_number, detail_vehicle_type,
			detail_vehicle_terminal, detail_vehicle_name,
			detail_termainl_number;

	private TextView[] textLocation;
	private TextView detail_location_time, detail_location_lon,
			detail_location_lat, detail_location_speed,
			detail_location_direction, detail_location_mileage,
			detail_location_altitude, detail_location_drivingstate;
	private TextView detail_state_acc, detail_state_location,
			detail_state_function, detail_state_vehicle,
			detail_state_locationtype, detail_state_vehicleload,
			detail_state_vehicleoil, detail_state_vehiclecircuit,
			detail_state_location_ele;
	private TextView[] textState;
	private TextView[] textAlarm;

	private TextView detail_alarm_info;
	private ImageView detail_textview_back;
	/**
	 * Holds the last reply that parsed; it stays null until then, and content() relies on that to
	 * decide whether a state of 1 shows the retry dialog.
	 */
	JSONArray jsonArray;
	private DetailService detailService;
	/**
	 * The result of bindService; onDestroy unbinds only when this is true.
	 */
	private boolean isBindDetailService;
	private String loginTcp;
	/**
	 * Outer index matches the outer JSON index: 0 vehicle, 1 location, 2 state, 3 alarm.
	 */
	private List<TextView[]> group;
	private Context context;
	/**
	 * Filled once in initView; index 1 sizes the prompt dialog and its text.
	 */
	private int[] displayPx;
	private ImageView imgLoading;
	private TextView prompt_goback, prompt_request, prompt, prompt_content;
	private String ele;
	private String vehicleid;
	private String plate;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		context = this;
		setContentView(R.layout.activity_detail);
		initView();
		// The extras are read before getBindService so that onServiceConnected can pass vehicleid
		// and loginTcp to the service.
		loginTcp = getIntent().getStringExtra("loginTcp");
		vehicleid = getIntent().getStringExtra("vehicleid");
		plate = getIntent().getStringExtra("plate");
		detail_plate.setText(plate);
		getBindService();
	}

	private void getBindService() {
		Intent intentVehicle = new Intent(context, DetailService.class);
		// BIND_AUTO_CREATE creates the service if needed; the returned flag is kept so that
		// onDestroy unbinds only a successful binding.
		isBindDetailService = context.bindService(intentVehicle,
				detailConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * initView(初始化视图)
	 */
	private void initView() {
		// promptDialog depends on this value, so initView must run before any dialog can open.
		displayPx = new CommonUtil().getDisplayPxWithoutStateBar(context);
		imgLoading = (ImageView) findViewById(R.id.activity_detail_img_loading);
		// The spinner runs until the first DetailResult callback hides it.
		imgLoading
				.setAnimation(CommonUtil.getRotateAnimation(context));
		imgLoading.animate();
		detail_textview_back = (ImageView) findViewById(R.id.detail_textview_back);
		detail_textview_back.setOnClickListener(this);
		detail_plate = (TextView) findViewById(R.id.detail_plate);
		detail_vehicle_number = (TextView) findViewById(R.id.detail_vehicle_number);
		detail_vehicle_type = (TextView) findViewById(R.id.detail_vehicle_type);
		detail_vehicle_terminal = (TextView) findViewById(R.id.detail_vehicle_terminal);
		detail_vehicle_name = (TextView) findViewById(R.id.detail_vehicle_name);
		detail_termainl_number = (TextView) findViewById(R.id.detail_termainl_number);

		detail_location_time = (TextView) findViewById(R.id.detail_location_time);
		detail_location_lon = (TextView) findViewById(R.id.detail_location_lon);
		detail_location_lat = (TextView) findViewById(R.id.detail_location_lat);
		detail_location_speed = (TextView) findViewById(R.id.detail_location_speed);
		detail_location_direction = (TextView) findViewById(R.id.detail_location_direction);
		detail_location_mileage = (TextView) findViewById(R.id.detail_location_mileage);
		detail_location_altitude = (TextView) findViewById(R.id.detail_location_altitude);
		detail_location_drivingstate = (TextView) findViewById(R.id.detail_location_drivingstate);

		detail_state_acc = (TextView) findViewById(R.id.detail_state_acc);
		detail_state_location = (TextView) findViewById(R.id.detail_state_location);
		detail_state_function = (TextView) findViewById(R.id.detail_state_function);
		detail_state_vehicle = (TextView) findViewById(R.id.detail_state_vehicle);
		detail_state_locationtype = (TextView) findViewById(R.id.detail_state_locationtype);
		detail_state_vehicleload = (TextView) findViewById(R.id.detail_state_vehicleload);
		detail_state_vehicleoil = (TextView) findViewById(R.id.detail_state_vehicleoil);
		detail_state_vehiclecircuit = (TextView) findViewById(R.id.detail_state_vehiclecircuit);
		detail_state_location_ele = (TextView) findViewById(R.id.detail_state_location_ele);

		detail_alarm_info = (TextView) findViewById(R.id.detail_alarm_info);

		textVehicle = new TextView[] { detail_vehicle_number,
				detail_vehicle_type, detail_vehicle_terminal,
				detail_vehicle_name, detail_termainl_number };
		textLocation = new TextView[] { detail_location_time,
				detail_location_lon, detail_location_lat, detail_location_speed,
				detail_location_direction, detail_location_mileage,
				detail_location_altitude, detail_location_drivingstate };
		textState = new TextView[] { detail_state_acc, detail_state_location,
				detail_state_function, detail_state_vehicle,
				detail_state_locationtype, detail_state_vehicleload,
				detail_state_vehicleoil, detail_state_vehiclecircuit,
				detail_state_location_ele };
		// The alarm group has a single view that receives every alarm value joined together.
		textAlarm = new TextView[] { detail_alarm_info };
		group = new ArrayList<TextView[]>();
		group.add(textVehicle);
		group.add(textLocation);
		group.add(textState);
		group.add(textAlarm);
	}

	/**
	 * detailConnection(监听详细信息类是否关闭或打开)
	 */
	private ServiceConnection detailConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// The retry button in promptDialog calls detailService, which is cleared here.
			detailService = null;
			LogUtil.v("----DetailService已断开");
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The binder from DetailService is a DetailBinder, which hands back the service
			// instance itself.
			detailService = ((DetailService.DetailBinder) service).getService();
			// Registers this activity's callback for the given vehicle; results arrive in
			// detailResult.content.
			detailService.setDetailListener(detailResult, vehicleid, loginTcp);
			LogUtil.v("----DetailService已绑定");
		}
	};

	@SuppressLint("NewApi")
	DetailResult detailResult = new DetailResult() {

		@Override
		public void content(int state, final String content) {
			// The spinner is stopped on every callback, whatever the state.
			imgLoading.clearAnimation();
			imgLoading.setVisibility(View.GONE);
			if (state == 0) {
				try {

					// Example inner entry "speed=60km/h" splits into ["speed", "60km/h"], and
					// "60km/h" is shown.
					jsonArray = new JSONArray(content);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONArray mArray = jsonArray.getJSONArray(i);
						// The last inner array is treated as the alarm list and written to the
						// first view of the group at that same index, which is textAlarm when four
						// arrays arrive.
						if (i == jsonArray.length() - 1) {
							String alarm = "";

							// Each value is appended after a space, and entries without '=' are
							// skipped: ["x=A","y=B"] gives " A B".
							for (int k = 0; k < mArray.length(); k++) {
								String[] divisionAlarm = mArray.getString(k)
										.split("=");
								if (divisionAlarm.length > 1) {
									alarm = alarm + " " + divisionAlarm[1];
								}
							}
							if (alarm.length() > 0) {
								group.get(i)[0].setText(alarm);
							} else {
								group.get(i)[0].setText("--");
							}
						} else {

							// Loops over the view count, not the array length. A shorter inner
							// array makes getString throw, and the catch below ends every
							// remaining update.
							for (int j = 0; j < group.get(i).length; j++) {
								String[] divisionStr = mArray.getString(j)
										.split("=");

								// String.split drops trailing empty strings, so "speed=" yields
								// one element and shows "--".
								if (divisionStr.length == 1) {
									group.get(i)[j].setText("--");
								} else if(divisionStr[1].equals("-1Km")){
									group.get(i)[j].setText("--");
								}else{
									// Only the second piece is used: "a=b=c" shows "b".
									group.get(i)[j].setText(divisionStr[1]);
								}
							}
						}
					}
				} catch (Exception e) {
					// Views filled before the error keep their new text.
					e.printStackTrace();
				}
			} else if (state == 1) {
				// Once any reply has parsed, later state-1 callbacks are ignored and the shown
				// data stays.
				if (jsonArray == null) {
					promptDialog();
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (isBindDetailService) {
			context.unbindService(detailConnection);
		}
		// stopService is called as well as unbindService, so a started instance is stopped with
		// this screen.
		stopService(new Intent(context, DetailService.class));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detail_textview_back:
			finish();
			showBackwardAnim();
			break;
		default:
			break;
		}
	}

	/**
	 * promptDialog(加载失败重新再次请求数据)
	 */
	@SuppressLint("InflateParams")
	private void promptDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setView(this.getLayoutInflater().inflate(R.layout.layout_prompt,
				null));
		// Not cancelable, so only the two buttons close the dialog.
		dialog.setCancelable(false);
		dialog.show();
		Window window = dialog.getWindow();
		// The window content is replaced after show(), and the buttons are looked up in this
		// layout.
		window.setContentView(R.layout.layout_prompt);
		// With displayPx[1] = 1920 this gives 800 by 384 px.
		window.setLayout((int) (displayPx[1] / 2.4), displayPx[1] / 5);
		View line = window.findViewById(R.id.line);
		// The divider is as wide as the dialog and 1 px tall.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(int) (displayPx[1] / 2.4), 1);
		line.setLayoutParams(params);
		line.setBackgroundColor(getResources().getColor(R.color.black));
		prompt_goback = (TextView) window.findViewById(R.id.prompt_goback);
		prompt_request = (TextView) window.findViewById(R.id.prompt_request);
		prompt = (TextView) window.findViewById(R.id.prompt);
		prompt_content = (TextView) window.findViewById(R.id.prompt_content);
		// With integer division, 1920/18/2 = 53 px.
		prompt_goback.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayPx[1] / 18 / 2);
		prompt_request.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayPx[1] / 18 / 2);
		// With 1920: title 1920/12/2 = 80 px and content 1920/20/2 = 48 px.
		prompt.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayPx[1] / 12 / 2);
		prompt_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayPx[1] / 20 / 2);
		prompt_goback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Going back closes this screen too, so onDestroy unbinds the service.
				finish();
			}
		});
		prompt_request.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The spinner is restored because the next callback hides it again.
				imgLoading.setVisibility(View.VISIBLE);
				imgLoading
						.setAnimation(CommonUtil.getRotateAnimation(context));
				imgLoading.animate();
				// Registers the same callback, id and login string again.
				detailService.setDetailListener(detailResult, vehicleid,
						loginTcp);
			}
		});
	}
}
