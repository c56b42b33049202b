/*
 * Shows the scanned keywords one row per tick, then asks OpService for the next scan step. Each
 * onTick inflates a keyword_item row into foundKeyLayout and fills it from labels[count]. onFinish
 * starts OpService with the "camfindertwo" opcode, a Messenger on messageHandler, the scan token
 * and the lowercased search type.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.widget.TextView;

public class KeywordCountDownTimer extends CountDownTimer {
    final CategoryActivity activity;

    public KeywordCountDownTimer(CategoryActivity categoryActivity, long j, long j2) {
        super(j, j2);
        this.activity = categoryActivity;
    }

    @Override
    public void onFinish() {
        Intent intent = new Intent(this.activity, OpService.class);
        intent.putExtra("OP_OPCODE", "camfindertwo");
        intent.putExtra("messenger", new Messenger(this.activity.messageHandler));
        intent.putExtra("tokenId", ScanStatus.getInstance().getToken());
        intent.putExtra("searchType", this.activity.searchType.toLowerCase());
        this.activity.startService(intent);
    }

    @Override
    public void onTick(long j) {
        LayoutInflater from = LayoutInflater.from(this.activity);
        this.activity.keywordRow = from.inflate(R.layout.keyword_item, null);
        this.activity.foundKeyLayout.addView(this.activity.keywordRow);
        TextView textView = (TextView) this.activity.keywordRow.findViewById(R.id.textKeyword);
        textView.setTextColor(this.activity.getResources().getColor(R.color.white));
        // Rows get text only while count is below labels.length. For example, two labels with the
        // handler's 4000 ms at 1000 ms steps can give four ticks, so rows three and four stay
        // blank.
        if (this.activity.count < this.activity.labels.length) {
            textView.setText(this.activity.labels[this.activity.count].toUpperCase());
        }
        this.activity.count++;
    }
}
