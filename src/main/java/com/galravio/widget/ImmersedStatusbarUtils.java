package com.galravio.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.WindowManager;

public class ImmersedStatusbarUtils {

	/**
	 * initAfterSetContentView(透明状态栏, 把标题移到状态栏下面)
	 */
	public static void initAfterSetContentView(Activity activity, View view) {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		Resources res = activity.getResources();
		int id = res.getIdentifier("status_bar_height", "dimen", "android");
		int stateBar = id > 0 ? res.getDimensionPixelSize(id) : 0;
		view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + stateBar,
				view.getPaddingRight(), view.getPaddingBottom());
	}
}
