package com.galravio.widget;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.galravio.util.CommonUtil;

public class ImmersedStatusbarUtils {

	/**
	 * initAfterSetContentView(透明状态栏, 把标题移到状态栏下面)
	 */
	public static void initAfterSetContentView(Activity activity, View view) {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		view.setPadding(view.getPaddingLeft(),
				view.getPaddingTop() + CommonUtil.getStateBarHeight(activity),
				view.getPaddingRight(), view.getPaddingBottom());
	}
}
