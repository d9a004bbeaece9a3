/*
 * Shows the More screen without a title bar and puts ConstantValue.KFDH into the more_kfdh text
 * view.
 */
package com.dorrelix.appclient;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

/**
 * 更多: the customer-service number as a phone link.
 */
public class More_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去除系统标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout must be set before the lookup below, since findViewById searches the current
		// content.
		setContentView(R.layout.more_activity);
		((TextView) findViewById(R.id.more_kfdh)).setText(ConstantValue.KFDH);
	}
}
