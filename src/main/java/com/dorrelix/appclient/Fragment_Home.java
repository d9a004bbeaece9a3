/*
 * Builds the home tab's search bar and buttons and routes their clicks through one onClick switch.
 * Search, "shake" and share all act on a WebView with id webView that is looked up in the host
 * activity rather than in this fragment's view, so the host layout must contain it. Search and
 * shake add a random number from getRandomNum to the address they load.
 */
package com.dorrelix.appclient;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dorrelix.service.LinkWebSite;

public class Fragment_Home extends Fragment implements View.OnClickListener {

	private EditText search_content;
	private TextView home_search;
	private TextView home_shake;
	private LinkWebSite linkWebSite;
	private WebView webView;
	public int REQUEST_CODE_FHOME=1;
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null root means the layout's own root layout params are ignored.
		view = inflater.inflate(R.layout.fragment_home, null);
		home_search = view.findViewById(R.id.home_search);
		home_shake=view.findViewById(R.id.home_shake);
		search_content=view.findViewById(R.id.search_content);
		search_content.clearFocus();
		home_search.setOnClickListener(this);
		home_shake.setOnClickListener(this);
		TextView fx = view.findViewById(R.id.home_fx);
		fx.setOnClickListener(this);
		ImageView iv_about = view.findViewById(R.id.iv_about);
		iv_about.setOnClickListener(this);

		return view;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_about:
			Intent intent = new Intent(getActivity(), AboutActivity.class);
            // The activity's startActivityForResult is called, so the result with code 1 reaches
            // the activity's onActivityResult, not this fragment's.
            getActivity().startActivityForResult(intent, REQUEST_CODE_FHOME);
			break;
		case R.id.home_search:
			connectToSearchPage();
			break;
		case R.id.home_shake:
			webView= getActivity().findViewById(R.id.webView);
			// The WebView is looked up again on every tap rather than cached from onCreateView.
			webView.loadUrl("http://www.appserver.example/m/cnxh.aspx?r="+getRandomNum());
			break;
		case R.id.home_fx:
			showShare();
			break;
		default:
			break;
		}
		
	}
	
	public void connectToSearchPage() {
		String getSearch_content=search_content.getText().toString().trim();
		// Whitespace-only input such as "   " trims to empty, so it shows the toast and loads
		// nothing.
		if (TextUtils.isEmpty(getSearch_content)) {
			Toast.makeText(view.getContext(), "请输入你要查找的内容", Toast.LENGTH_SHORT).show();
			return;
		}
		else {
			linkWebSite = new LinkWebSite();
			String addres = linkWebSite.toSearch(getRandomNum(),getSearch_content);

			webView = getActivity().findViewById(R.id.webView);
			webView.loadUrl(addres);
		}
	}

	public String getRandomNum() {
		// Math.random() is in [0,1), so the value lies in [1,11) and truncates to 1–10. For
		// example, 0.37 gives 4.7, which becomes 4.
		return String.valueOf((int) (Math.random() * 10 + 1));
	}
	private void showShare() {
		// Runs on every share tap, just before the share sheet is built.
		ShareSDK.initSDK(getActivity());
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize(); 

		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
		// title标题
		oks.setTitle(getString(R.string.share));
		// titleUrl是标题的网络链接
		webView = getActivity().findViewById(R.id.webView);
		// Title and address come from whatever page the WebView shows at the moment of the tap.
		String getTitle = webView.getTitle();
		oks.setTitleUrl(webView.getUrl());
		// text是分享文本
		oks.setText(getTitle);
		oks.setUrl(webView.getUrl());
		// comment是对这条分享的评论
		oks.setComment(getTitle);
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(webView.getUrl());

		// 启动分享GUI
		oks.show(getActivity());
	}
}
