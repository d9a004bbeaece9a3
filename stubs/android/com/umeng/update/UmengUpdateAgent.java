// Stand-in for Umeng's update service, which is not rebuilt here: it never offers an update.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	public static void update(Context context) {
	}
}
