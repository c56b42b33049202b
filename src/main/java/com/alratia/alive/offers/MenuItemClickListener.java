/*
 * Maps a tapped menu row to an Intent chosen by the row's position, starts it if one was built,
 * and always closes the slide menu afterwards. Some rows first write shared AliveApi fields
 * (historyMode, scrollPosition), so those writes happen before the screen is started.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alratia.alive.iar.qrcode.ZBarScannerActivity;

/**
 * Opens the screen of a slide-out menu row (position = index in AliveApi.menuItems). Wallet (8),
 * My Transactions (9), Help (10), Support (11: settings, the id StickyClickListener opens as its
 * settingsIntent) and Promotions (12) go to MenuAllItemActivity with that index as "id". Rows no
 * screen belongs to (Services, Shop By Store) only close the menu.
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final MenuFragment fragment;

	MenuItemClickListener(MenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Activity activity = fragment.getActivity();
		// Stays null for positions with no case (0, 4 and anything past 12), so those taps only
		// close the menu.
		Intent intent = null;
		switch (position) {
		case 1:
			intent = new Intent(activity, FinderActivity.class);
			// If a FinderActivity is already in the task, the activities above it are closed and
			// that instance receives the intent, so no second finder is stacked.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			break;
		case 2:
			intent = new Intent(activity, ZBarScannerActivity.class);
			break;
		case 3:
			// When logged out, the row opens LoginActivity with type "login" and stores 8 in
			// AliveApi.scrollPosition; row 7 does the same but stores 6.
			if (PreferenceStore.getInstance().isLoggedIn(activity)) {
				AliveApi.historyMode = AliveApi.modeFavorites;
				intent = new Intent(activity, ReferActivty.class);
			} else {
				AliveApi.scrollPosition = 8;
				intent = new Intent(activity, LoginActivity.class);
				intent.putExtra("type", "login");
			}
			break;
		case 5:
			intent = new Intent(activity, CatalougeActivity.class);
			intent.putExtra("tabScreen", "");
			break;
		case 6:
			AliveApi.historyMode = AliveApi.modeHistory;
			intent = new Intent(activity, HistoryActivity.class);
			intent.putExtra("screen", "");
			break;
		case 7:
			// Favorites need a login, as from the finder's favorites button.
			if (PreferenceStore.getInstance().isLoggedIn(activity)) {
				AliveApi.historyMode = AliveApi.modeFavorites;
				intent = new Intent(activity, HistoryActivity.class);
				intent.putExtra("screen", "");
			} else {
				AliveApi.scrollPosition = 6;
				intent = new Intent(activity, LoginActivity.class);
				intent.putExtra("type", "login");
			}
			break;
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
			intent = new Intent(activity, MenuAllItemActivity.class);
			// The row position itself is sent as "id", so a tap on row 10 sends id 10; reordering
			// AliveApi.menuItems would change these ids.
			intent.putExtra("id", position);
			intent.putExtra("screen", "");
			break;
		default:
			break;
		}
		if (intent != null) {
			activity.startActivity(intent);
		}
		// Runs for every tap, including rows that start no screen.
		MenuActivity.closeSlideMenu();
	}
}
