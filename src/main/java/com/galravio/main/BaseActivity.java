package com.galravio.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravio.cloud_jx.R;

import org.xutils.x;

/**
 * Base of the app's screens: xUtils injection, the shared title bar (layout_title), the loading
 * dialog and the backward transition.
 */
public class BaseActivity extends Activity {

	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the @ContentView layout and the @ViewInject fields of the subclass.
		x.view().inject(this);
	}

	/**
	 * init(填充标题栏)
	 */
	public void init(boolean back, String title, String right) {
		ImageView titleBack = (ImageView) findViewById(R.id.title_back);
		titleBack.setVisibility(back ? View.VISIBLE : View.INVISIBLE);
		titleBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				showBackwardAnim();
			}
		});
		((TextView) findViewById(R.id.title_text)).setText(title);
		if (right != null && right.length() > 0) {
			TextView titleRight = (TextView) findViewById(R.id.title_right);
			titleRight.setText(right);
			titleRight.setVisibility(View.VISIBLE);
		}
	}

	public void showProgressBar() {
		progressDialog = ProgressDialog.show(this, null, "加载中...");
	}

	public void disMissProgressBar() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public void showBackwardAnim() {
		overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
	}
}
