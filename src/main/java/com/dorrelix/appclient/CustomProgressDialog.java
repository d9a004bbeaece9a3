/*
 * A Dialog whose content is the custom_progress_dialog layout; build it through createDialog,
 * because setMessage looks up loading_msg and needs that layout set first.
 */
package com.dorrelix.appclient;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * 加载进度框: a spinner with a message.
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context) {
		super(context);
	}

	public static CustomProgressDialog createDialog(Context context) {
		CustomProgressDialog dialog = new CustomProgressDialog(context);
		dialog.setContentView(R.layout.custom_progress_dialog);
		return dialog;
	}

	public void setMessage(String message) {
		((TextView) findViewById(R.id.loading_msg)).setText(message);
	}
}
