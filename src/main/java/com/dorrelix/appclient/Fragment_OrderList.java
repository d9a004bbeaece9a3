package com.dorrelix.appclient;

import android.app.Fragment;

/**
 * 订单: holds the order tab's place in content; its page shows in Main_Activity's WebView.
 */
public class Fragment_OrderList extends Fragment {
}
