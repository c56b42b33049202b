package com.alratia.alive.iar.util;

// Receives check state changes of list items
public interface CheckStateListener {
  /**
   * Called when every item is checked.
   */
  public void onAllChecked();

  public void onAnyUnchecked();
}
