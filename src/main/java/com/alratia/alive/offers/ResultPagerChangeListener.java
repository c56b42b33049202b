/*
 * Watches the result pager and starts a new SearchResultLoadTask each time the page labeled
 * "Stories", in any case, is selected. Other pages and scroll events do nothing.
 */
package com.alratia.alive.offers;

import android.support.v4.view.ViewPager;

class ResultPagerChangeListener implements ViewPager.OnPageChangeListener 
{
	final SearchResultActivity activity;
	
	ResultPagerChangeListener(SearchResultActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
    public void onPageScrollStateChanged(int arg0) {}
    
	@Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {}
    
	@Override
    public void onPageSelected(int position) 
	{
    	// Assumes categories lines up with the pager's pages, one label per position.
    	String category = activity.categories.get(position);
    	
    	if(category.equalsIgnoreCase("Stories"))
    	{
    		new SearchResultLoadTask(activity).execute();
    	}
    }
};
