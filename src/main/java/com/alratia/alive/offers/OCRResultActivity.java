/*
 * Shows the OCR result screen and, when the launching intent carries a non-null "result" extra,
 * displays that text in a long toast; otherwise nothing is shown.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class OCRResultActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrresult);
		String result = "";
		if(getIntent().getExtras().getString("result") != null) {
			result = getIntent().getExtras().getString("result");
			Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		}
	}

}
