package com.galravio.company.monitor;

import static com.galravio.company.main.DetailInfoActivityTest.text;
import static com.galravio.company.main.DetailInfoActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;

import com.galravio.cloud_jx.R;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BaiduPanoramaActivityTest.HostGeocoder.class)
public class BaiduPanoramaActivityTest {

	/** The host's geocoder: it answers with the point it was asked for. */
	@Implements(Geocoder.class)
	public static class HostGeocoder {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address address = new Address(Locale.CHINA);
			address.setAddressLine(0, "贵阳市 " + latitude + "," + longitude);
			address.setPostalCode("550001");
			return Collections.singletonList(address);
		}
	}

	private BaiduPanoramaActivity start(String lon, String lat) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaiduPanoramaActivity.class)
				.putExtra("plate", "贵A12345").putExtra("lon", lon).putExtra("lat", lat);
		return Robolectric.buildActivity(BaiduPanoramaActivity.class, intent).setup().get();
	}

	@Test
	public void showsPlateAddressAndPanorama() throws Exception {
		final BaiduPanoramaActivity activity = start("106.63", "26.64");
		assertEquals("街景", text(activity, R.id.title_text));
		assertEquals("车牌:贵A12345", text(activity, R.id.activity_baidu_panorama_vehicle_plate));
		waitFor(() -> !text(activity, R.id.activity_baidu_panorama_vehicle_address)
				.equals("地址:加载中..."));
		assertEquals("地址:贵阳市 26.64,106.63",
				text(activity, R.id.activity_baidu_panorama_vehicle_address));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_baidu_panorama_pv).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.activity_baidu_panorama_img_bg).getVisibility());
		activity.findViewById(R.id.title_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noPanoramaShowsTheImage() {
		BaiduPanoramaActivity activity = start("200", "100");
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.GONE, activity.findViewById(R.id.activity_baidu_panorama_pv).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_baidu_panorama_img_bg).getVisibility());
	}
}
