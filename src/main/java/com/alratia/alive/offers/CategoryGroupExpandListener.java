package com.alratia.alive.offers;

class CategoryGroupExpandListener implements android.widget.ExpandableListView.OnGroupExpandListener{
	final LocationMallCategoryActivity activity;
	
	CategoryGroupExpandListener(final LocationMallCategoryActivity activity) {
		this.activity = activity;
	}

	/**
	 * event handler for group expand event.
	 * @param groupPosition - position of the group expanded. 
	 */
	@Override
	public void onGroupExpand(int groupPosition) {
		 
	}
}
