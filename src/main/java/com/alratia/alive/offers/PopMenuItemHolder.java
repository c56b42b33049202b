/*
 * Holds one popup menu row's container and label; the row keeps it as its tag.
 */
package com.alratia.alive.offers;

import android.view.ViewGroup;
import android.widget.TextView;

class PopMenuItemHolder {
	ViewGroup container=null;
	TextView label=null;
}
