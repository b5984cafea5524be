/*
 * Pages through a list of image strings, inflating a fresh gallery page for each position and
 * loading it with Glide. Each page's close button finishes the host activity. Pages are added to
 * and removed from the ViewPager container directly, and the page view itself serves as the key
 * object.
 */
package com.draravio.akhborrus.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.draravio.akhborrus.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

	Activity activity;
	ArrayList<String> imageArray;

	public ViewPagerAdapter(Activity mActivity, ArrayList<String> imageUrlArray) {

		imageArray = imageUrlArray;
		activity = mActivity;
	}

	@Override
	public int getCount() {

		return imageArray.size();
	}

	/**
	 * No view recycling: every call inflates a new page, and destroyItem removes it again.
	 */
	@Override
	public Object instantiateItem(View container, int position) {

		ViewHolder holder = new ViewHolder();
		View itemView = activity.getLayoutInflater().inflate(
				R.layout.gallery_image, null);

		holder.imageView = (ImageView) itemView.findViewById(R.id.img);
		holder.iBtnClose = (ImageButton) itemView.findViewById(R.id.ibtn_close);
		itemView.setTag(holder);

		// Glide loads the string at this position into the page's image view.
		Glide.with(activity).load(imageArray.get(position)).into(holder.imageView);

		// Closing any page finishes the whole activity, not only the pager.
		holder.iBtnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				activity.finish();
			}
		});

		((ViewPager) container).addView(itemView, 0);
		// The returned view is the key that isViewFromObject and destroyItem receive.
		return itemView;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	/**
	 * Identity comparison works because instantiateItem returns the page view as its own key.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {

		return (view == object);

	}

	/**
	 * No pager state is saved across recreation.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}

	class ViewHolder {
		ImageView imageView;
		ImageButton iBtnClose;
	}

}
