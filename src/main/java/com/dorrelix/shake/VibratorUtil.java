/*
 * Vibrates the device for the given number of milliseconds through the activity's Vibrator system
 * service.
 */
package com.dorrelix.shake;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * 震动工具类
 */
public class VibratorUtil {

	//震动milliseconds毫秒
	public void Vibrate(Activity activity, long milliseconds) {
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(milliseconds);
	}
}
