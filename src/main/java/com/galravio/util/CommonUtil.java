package com.galravio.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class CommonUtil {

	/**
	 * getDisplayPxWithoutStateBar(屏幕宽度和除去状态栏的高度, 像素)
	 */
	public int[] getDisplayPxWithoutStateBar(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new int[] { metrics.widthPixels,
				metrics.heightPixels - getStateBarHeight(context) };
	}

	/**
	 * getStateBarHeight(状态栏的高度, 像素)
	 */
	public static int getStateBarHeight(Context context) {
		Resources res = context.getResources();
		int id = res.getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}

	/**
	 * getRotateAnimation(加载图片的无限旋转)
	 */
	public static Animation getRotateAnimation(Context context) {
		RotateAnimation animation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(1000);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setInterpolator(new LinearInterpolator());
		return animation;
	}
}
