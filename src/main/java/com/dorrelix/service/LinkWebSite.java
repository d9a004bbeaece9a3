/*
 * Builds the app server's mobile page URLs by appending a page name and query parameters to one
 * fixed site root. Only the search key is URL-encoded; r and the coordinates are concatenated as
 * given.
 */
package com.dorrelix.service;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 网页链接工具类: the app server's page URLs, r being the random number.
 */
public class LinkWebSite {
	//网站地址
	private static final String SITE = "http://www.appserver.example/m/";

	//首页
	public String toHome(String r) {
		return SITE + "index.aspx?r=" + r;
	}

	//搜索
	public String toSearch(String r, String key) {
		try {
			// URLEncoder encodes as form data, so "麻辣 香锅" becomes UTF-8 %XX bytes with the space
			// as +.
			return SITE + "search.aspx?r=" + r + "&key=" + URLEncoder.encode(key, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	//附近（无坐标）
	public String toNear(String r) {
		return SITE + "near.aspx?r=" + r;
	}

	//附近
	public String toNear(String r, Double lat, Double lng) {
		// A Double is appended through its toString, so 42.5 gives lat=42.5 and null gives
		// lat=null.
		return toNear(r) + "&lat=" + lat + "&lng=" + lng;
	}

	//摇一摇
	public String toShake(String r, Double lat, Double lng) {
		return SITE + "shake.aspx?r=" + r + "&lat=" + lat + "&lng=" + lng;
	}

	//订单
	public String toOrderList(String r) {
		return SITE + "orderlist.aspx?r=" + r;
	}

	//我
	public String toUser(String r) {
		return SITE + "user.aspx?r=" + r;
	}
}
