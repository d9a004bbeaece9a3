// Stand-in for the share SDK's entry point, which is not rebuilt here: it needs no set-up.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
