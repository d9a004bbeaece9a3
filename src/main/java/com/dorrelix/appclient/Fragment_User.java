/*
 * Shows the user tab, whose "more" entry opens More_Activity.
 */
package com.dorrelix.appclient;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Fragment_User extends Fragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_user, null);
		TextView more = view.findViewById(R.id.user_more);
		more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This is a plain startActivity with no request code, so no result comes back.
				Intent intent = new Intent(getActivity(), More_Activity.class);
				startActivity(intent);
			}
		});

		return view;
	}
}
