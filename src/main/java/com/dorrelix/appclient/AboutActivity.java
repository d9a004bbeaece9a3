/*
 * Shows the About screen without a title bar and fills about_version with the installed package's
 * versionName from PackageManager, prefixed by 版本.
 */
package com.dorrelix.appclient;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

/**
 * 关于: the app's name and version.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去除系统标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Follows requestWindowFeature because Android refuses a feature request once content has
		// been set.
		setContentView(R.layout.about_activity);
		try {
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			((TextView) findViewById(R.id.about_version)).setText("版本 " + version);
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the trace is printed and the version view keeps its
			// layout text.
			e.printStackTrace();
		}
	}
}
