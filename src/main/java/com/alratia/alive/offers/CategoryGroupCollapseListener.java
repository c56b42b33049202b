package com.alratia.alive.offers;

class CategoryGroupCollapseListener implements android.widget.ExpandableListView.OnGroupCollapseListener{
	final LocationMallCategoryActivity activity;
	
	CategoryGroupCollapseListener(final LocationMallCategoryActivity activity) {
		this.activity = activity;
	}

	/**
	 * event handler for group collapse event.
	 * @param groupPosition - position of the group collapsed. 
	 */
	@Override
	public void onGroupCollapse(int groupPosition) {
		
	}
}
