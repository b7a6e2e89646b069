/*
 * Holds view id constants from the app's R class in public static fields, which remain assignable
 * at run time.
 */
package app.res;

import il.co.dorvinor.callrecorder.yoni.R;

public abstract class IdResources {
  public static int primaryIconId          = R.id.primary_icon_view;
  public static int secondaryIconId        = R.id.secondary_icon_view;
  public static int titleTextId            = R.id.title_text_view;
  public static int subtitleTextId         = R.id.subtitle_text_view;
  public static int footerViewId           = R.id.footer_view;
}
