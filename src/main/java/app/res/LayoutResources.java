/*
 * Exposes the main layout's resource id as a static field.
 */
package app.res;

import il.co.dorvinor.callrecorder.yoni.R;

public abstract class LayoutResources {
  public static int mainLayoutId = R.layout.main_layout_view;
}
