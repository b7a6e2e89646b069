/*
 * Exposes the message string's resource id as a static field.
 */
package app.res;

import il.co.dorvinor.callrecorder.yoni.R;

public abstract class StringResources {
  public static int messageStringId = R.string.message;
}
