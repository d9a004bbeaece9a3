package com.dorrelix.appclient;

import android.app.Fragment;

/**
 * 附近: holds the near tab's place in content; its page shows in Main_Activity's WebView.
 */
public class Fragment_Near extends Fragment {
}
