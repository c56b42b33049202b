/*
 * Shows a title-less search screen whose text field is wired to touch, text-change and
 * editor-action listeners. runSearch reads the field and records it in AliveApi.lastSearchText. It
 * starts a background search task only for non-blank text, and in every case it refocuses the
 * field with the keyboard and sends an "updatemis" operation to OpService.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.widget.EditText;

public class SearchWordActivity extends Activity {

	EditText searchField;
	boolean searchSucceeded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_search_word);

		searchField = (EditText) findViewById(R.id.editSearch);
		searchField.setOnTouchListener(new SearchWordTouchListener(this));
		searchField.addTextChangedListener(new SearchTextWatcher(this));
		searchField
				.setOnEditorActionListener(new SearchWordEditorActionListener(
						this));
	}

	final void runSearch() {

		String searchText = searchField.getText().toString();
		AliveApi.lastSearchText = searchText;

		// Whitespace-only input such as "   " trims to empty, so no task runs, but the keyboard
		// and service steps below still execute.
		if (!(searchText.trim().equalsIgnoreCase("")) && searchText != null) {

			String serviceId = "";
			// The service id depends only on the stored country code: "IN" or "IND" in any letter
			// case gives "all", and anything else gives "international".
			if (AliveApi.countryCode.equalsIgnoreCase("IN")
					|| AliveApi.countryCode.equalsIgnoreCase("IND")) {

				serviceId = "all";
			} else {
				serviceId = "international";
			}

			SearchWordSearchTask task = new SearchWordSearchTask(this,
					searchText, serviceId);
			task.execute();
		}

		AliveApi.focusAndShowKeyboard(this, searchField);

		Intent i = new Intent(SearchWordActivity.this, OpService.class);
		i.putExtra("OP_OPCODE", "updatemis");
		i.putExtra("targetId", "0");
		i.putExtra("serviceId", AliveApi.codeAd4031);
		i.putExtra("dealerId", "");

		startService(i);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
}
