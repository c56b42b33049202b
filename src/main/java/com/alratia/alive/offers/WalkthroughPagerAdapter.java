/*
 * Supplies walkthrough pages to a ViewPager, one for each drawable in AliveApi.walkthroughImages.
 * Each page inflates the walkthruitem layout, shows its image stretched to fill, and is added to
 * the pager; destroyItem removes it again. The page view itself serves as the key object, so
 * isViewFromObject is an identity check.
 */
package com.alratia.alive.offers;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

public class WalkthroughPagerAdapter extends PagerAdapter {

	boolean enabled=false;
	
	public WalkthroughPagerAdapter(Context context,boolean enabled) {
		this.context = context;
		this.enabled=enabled;
	}

	private Context context;

	@Override
	public int getCount() {
		return AliveApi.walkthroughImages.length;
	}

	@Override
	public Object instantiateItem(View collection, int position) {
		View view = null;
		// Positions at or past the count add nothing and return null.
		if (position < getCount()) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.walkthruitem,
					null);
			ImageView imageView = (ImageView)view.findViewById(R.id.imageView1);
			imageView.setImageResource(AliveApi.walkthroughImages[position]);
			// FIT_XY scales width and height independently, so the image can be distorted to fill
			// the page.
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			((ViewPager) collection).addView(view);
		}
		return view;
	}

	@Override
	public void destroyItem(View collection, int position, Object object) {
		((ViewPager) collection).removeView((View) object);

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so the key and the view are the same
		// object.
		return view == object;
	}

}
