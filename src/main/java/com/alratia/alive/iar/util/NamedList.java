/*
 * A changeable title plus a string list that starts empty and whose reference never changes.
 */
package com.alratia.alive.iar.util;

import java.util.ArrayList;
import java.util.List;

public class NamedList  {
  public String title;
  public final List<String> items = new ArrayList<String>();

  public NamedList(final String title) {
    this.title = title;
  }
}
