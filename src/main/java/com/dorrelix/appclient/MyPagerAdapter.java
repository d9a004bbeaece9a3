/*
 * Feeds a fixed list of guide page views to a ViewPager, adding each page to the container when
 * asked and removing it when released, with the view itself as the page key. The constructor wires
 * the last page's guide_start button to start Ad_Activity and finish the splash screen.
 */
package com.dorrelix.appclient;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 引导页适配器: shows the given pages; the last page's button goes on to the ad screen.
 */
public class MyPagerAdapter extends PagerAdapter {
	private final ArrayList<View> views;

	public MyPagerAdapter(final Context context, ArrayList<View> views) {
		// The list must be non-empty and its last view must contain guide_start, or the
		// constructor throws.
		this.views = views;
		//最后一页的按钮进入广告页
		views.get(views.size() - 1).findViewById(R.id.guide_start).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, Ad_Activity.class));
				// Splash_Activity.instance must be set by the time of the click, as it is used
				// here without a check.
				Splash_Activity.instance.finish();
			}
		});
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
