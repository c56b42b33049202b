/*
 * Loads five typefaces from the app assets once and shares them through a lazily created single
 * instance; three of them are exposed through getters.
 */
package com.alratia.alive.iar.util;

import android.content.Context;
import android.graphics.Typeface;

public class FontCache {
  private static FontCache instance = null;
  private Typeface mediumTypeface;
  private Typeface regularTypeface;
  private Typeface lightTypeface;
  private Typeface bebasTypeface;
  private Typeface boldTypeface;

  /**
   * Calling the public constructor directly loads all five files again, separately from the shared
   * instance.
   */
  public FontCache(Context context) {
    regularTypeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
    lightTypeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Light.ttf");
    mediumTypeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Medium.ttf");
    bebasTypeface = Typeface.createFromAsset(context.getAssets(), "BEBAS.TTF");
    boldTypeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Bold.ttf");
  }

  /**
   * Only the first call's context is used; later calls get the same instance whatever context they
   * pass.
   */
  public static FontCache getInstance(Context context) {
    if (instance == null) {
      instance = new FontCache(context);
    }
    return instance;
  }

  public Typeface getBoldTypeface() {
    return this.boldTypeface;
  }

  public Typeface getLightTypeface() {
    return this.lightTypeface;
  }

  public Typeface getBebasTypeface() {
    return this.bebasTypeface;
  }
}
