/*
 * Auto-complete text field that reports the back key to an optional listener, along with the
 * current text, before the input method consumes the key.
 */
package com.alratia.alive.iar.util;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class ExtendedAutoCompleteTextView extends AppCompatAutoCompleteTextView {

  private OnEditTextImeBackListener imeBackListener;


  public ExtendedAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public ExtendedAutoCompleteTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ExtendedAutoCompleteTextView(Context context) {
    super(context);
  }

  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    // Acting only on ACTION_UP gives one callback per back press rather than one for down and one
    // for up.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
      if (imeBackListener != null)
        imeBackListener.onImeBack(this, getText().toString());
    }
    // The event then goes through normal dispatch, and that result is returned.
    return super.dispatchKeyEvent(event);
  }

  public void setOnEditTextImeBackListener(OnEditTextImeBackListener listener) {
    imeBackListener = listener;
  }
}
