package com.galravio.company.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galravio.cloud_jx.R;
import com.galravio.company.service.DetailService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Runs against the detail server stand-in in stubs/server, started as a child process. */
@RunWith(RobolectricTestRunner.class)
public class DetailInfoActivityTest {

	private static Process server;
	private static String loginTcp;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/server/DetailServer.java", "0", "stubs/server/vehicles.txt")
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		loginTcp = "127.0.0.1:" + line.substring(line.lastIndexOf(' ') + 1);
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
	}

	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	private ActivityController<DetailInfoActivity> start(String vehicleid, String tcp) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailInfoActivity.class)
				.putExtra("plate", "贵A12345").putExtra("vehicleid", vehicleid)
				.putExtra("loginTcp", tcp);
		return Robolectric.buildActivity(DetailInfoActivity.class, intent).setup();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static boolean loading(Activity activity) {
		return activity.findViewById(R.id.activity_detail_img_loading).getVisibility() == View.VISIBLE;
	}

	@Test
	public void knownVehicleFillsTheViews() throws Exception {
		final DetailInfoActivity activity = start("1001", loginTcp).get();
		assertEquals("贵A12345", text(activity, R.id.detail_plate));
		waitFor(() -> !loading(activity));
		assertEquals("1001", text(activity, R.id.detail_vehicle_number));
		assertEquals("13800000001", text(activity, R.id.detail_termainl_number));
		assertEquals("2026-12-01 08:30:00", text(activity, R.id.detail_location_time));
		assertEquals("12345Km", text(activity, R.id.detail_location_mileage));
		assertEquals("行驶", text(activity, R.id.detail_location_drivingstate));
		assertEquals("开", text(activity, R.id.detail_state_acc));
		assertEquals("80%", text(activity, R.id.detail_state_location_ele));
		assertEquals(" 超速报警 停留报警", text(activity, R.id.detail_alarm_info));
		assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void emptyValuesShowDashes() throws Exception {
		final DetailInfoActivity activity = start("1002", loginTcp).get();
		waitFor(() -> !loading(activity));
		assertEquals("--", text(activity, R.id.detail_vehicle_name));
		assertEquals("--", text(activity, R.id.detail_location_mileage));
		assertEquals("--", text(activity, R.id.detail_location_altitude));
		assertEquals("停车", text(activity, R.id.detail_location_drivingstate));
		assertEquals("--", text(activity, R.id.detail_alarm_info));
	}

	@Test
	public void unknownVehicleOffersRetryAndBack() throws Exception {
		final DetailInfoActivity activity = start("9999", loginTcp).get();
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		final Dialog first = ShadowDialog.getLatestDialog();
		assertFalse(loading(activity));
		assertEquals(Color.BLACK, ((ColorDrawable) first.findViewById(R.id.line).getBackground()).getColor());
		assertEquals("重新加载", ((TextView) first.findViewById(R.id.prompt_request)).getText().toString());
		first.findViewById(R.id.prompt_request).performClick();
		assertFalse(first.isShowing());
		assertTrue(loading(activity));
		waitFor(() -> ShadowDialog.getLatestDialog() != first);
		Dialog second = ShadowDialog.getLatestDialog();
		assertTrue(second.isShowing());
		second.findViewById(R.id.prompt_goback).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noServerShowsTheRetryDialog() throws Exception {
		start("1001", "127.0.0.1:1");
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void backFinishesAndReleasesTheService() throws Exception {
		ActivityController<DetailInfoActivity> controller = start("1001", loginTcp);
		DetailInfoActivity activity = controller.get();
		activity.findViewById(R.id.detail_textview_back).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(android.R.anim.slide_out_right,
				shadowOf(activity).getPendingTransitionExitAnimationResourceId());
		controller.pause().stop().destroy();
		Application app = RuntimeEnvironment.getApplication();
		assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
		Intent stopped = shadowOf(app).getNextStoppedService();
		assertNotNull(stopped);
		assertEquals(DetailService.class.getName(), stopped.getComponent().getClassName());
	}
}
