/*
 * Shows a four-page guide: SplashGuide inflates four layouts and hands them, in order, to
 * MyPagerAdapter for the ViewPager. From onCreate until onDestroy the static instance field points
 * at this running activity.
 */
package com.dorrelix.appclient;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;

public class Splash_Activity extends Activity {
	private ViewPager mViewPager;
	public static Splash_Activity instance = null;
	private MyPagerAdapter pagerAdapter;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去除系统标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //加载引导页布局
		setContentView(R.layout.splash_guide);
		// The static field holds the live instance; onDestroy clears it.
		instance = this;
		SplashGuide();
	}
	
	protected void onDestroy() {
		instance = null;
		super.onDestroy();
	}
	
	public void SplashGuide() {
		mViewPager = findViewById(R.id.viewpager);
		// Pages appear in the pager in the order they are added here, starting with item1.
		ArrayList<View> views = new ArrayList<View>();
		views.add(LayoutInflater.from(this).inflate(R.layout.splash_guide_item1, null));
		views.add(LayoutInflater.from(this).inflate(R.layout.splash_guide_item2, null));
		views.add(LayoutInflater.from(this).inflate(R.layout.splash_guide_item3, null));
		views.add(LayoutInflater.from(this).inflate(R.layout.splash_guide_item4, null));
		pagerAdapter = new MyPagerAdapter(this, views);
		mViewPager.setAdapter(pagerAdapter);
	}
}
