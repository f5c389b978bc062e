package com.galravio.company.monitor;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;

import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * Reverse-geocodes one point with the host's Geocoder off the main thread, and hands the first
 * result's address line and postal code to the CoderResult on the main thread.
 */
public class GeoCoder {

	public GeoCoder(final Context context, final LatLng latLng, final CoderResult result) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {

			@Override
			public void run() {
				String content = "";
				String code = "";
				try {
					List<Address> list = new Geocoder(context).getFromLocation(
							latLng.latitude, latLng.longitude, 1);
					if (list != null && list.size() > 0) {
						content = list.get(0).getAddressLine(0);
						code = list.get(0).getPostalCode();
					}
				} catch (Exception e) {
					LogUtil.e("----地址解析失败: " + e);
				}
				final String address = content;
				final String postalCode = code;
				handler.post(new Runnable() {

					@Override
					public void run() {
						result.address(address, postalCode);
					}
				});
			}
		}).start();
	}
}
