// Stand-in for ViewPagerIndicator's IconPagerAdapter: a pager adapter that can give each tab an icon
// (0 = no icon); TabPageIndicator reads it.
package com.viewpagerindicator;

/**
 * The real interface also declares getCount.
 */
public interface IconPagerAdapter {

	int getIconResId(int index);
}
