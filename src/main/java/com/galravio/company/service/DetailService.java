package com.galravio.company.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.galravio.company.interfas.DetailResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.xutils.common.util.LogUtil;

/**
 * Asks the platform's TCP server (loginTcp, "host:port") for one vehicle's detail: it sends the
 * vehicle id as one line and reads one line back, a JSON array of the vehicle, location, state and
 * alarm arrays.
 */
public class DetailService extends Service {

	private final IBinder binder = new DetailBinder();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private DetailResult detailResult;

	public class DetailBinder extends Binder {
		public DetailService getService() {
			return DetailService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * setDetailListener(保存监听并请求车辆详细信息)
	 */
	public void setDetailListener(DetailResult result, final String vehicleid,
			final String loginTcp) {
		detailResult = result;
		new Thread(new Runnable() {

			@Override
			public void run() {
				int state = 0;
				String reply;
				try {
					reply = request(vehicleid, loginTcp);
					if (reply == null || reply.length() == 0) {
						state = 1;
						reply = "服务器没有返回数据";
					}
				} catch (Exception e) {
					state = 1;
					reply = e.toString();
				}
				if (state == 1) {
					LogUtil.e("----车辆详细信息请求失败: " + reply);
				}
				final int resultState = state;
				final String content = reply;
				handler.post(new Runnable() {

					@Override
					public void run() {
						detailResult.content(resultState, content);
					}
				});
			}
		}).start();
	}

	private String request(String vehicleid, String loginTcp) throws IOException {
		int colon = loginTcp.lastIndexOf(':');
		Socket socket = new Socket(loginTcp.substring(0, colon),
				Integer.parseInt(loginTcp.substring(colon + 1)));
		try {
			socket.setSoTimeout(30000);
			OutputStream out = socket.getOutputStream();
			out.write((vehicleid + "\n").getBytes(StandardCharsets.UTF_8));
			out.flush();
			return new BufferedReader(new InputStreamReader(socket.getInputStream(),
					StandardCharsets.UTF_8)).readLine();
		} finally {
			socket.close();
		}
	}
}
