/*
 * On click, puts the content string on the system clipboard as plain text and shows a short
 * confirmation toast.
 */
package com.alratia.alive.iar.qrcode;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.alratia.alive.offers.R;

class CopyClickListener implements View.OnClickListener {
  final ZBarScannerActivity activity;
  final String content;

  CopyClickListener(final ZBarScannerActivity activity, final String content) {
    this.activity = activity;
    this.content = content;
  }

  @Override
  public void onClick(final View view) {
    @SuppressWarnings("deprecation")
    final ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    // The first argument is only the clip's label; content is the text that gets pasted.
    final ClipData clip = ClipData.newPlainText("url", content);
    clipboard.setPrimaryClip(clip);
    // The toast follows setPrimaryClip, so it appears only if that call did not throw.
    Toast.makeText(activity, activity.getString(R.string.text_copied_on_clipboard), Toast.LENGTH_SHORT).show();
  }
}
