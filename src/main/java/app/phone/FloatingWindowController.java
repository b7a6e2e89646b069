/*
 * Sets up the pieces of a floating overlay. Construction reads a margin dimension, creates a
 * FloatingViewManager with this controller as its listener and disables it, then resolves the
 * system WindowManager. The window manager is looked up only while no instance is cached, so later
 * calls reuse it.
 */
package app.phone;

import android.content.Context;
import android.view.WindowManager;

import app.callerid.CallerIdResolver;
import app.di.DimensionIds;

import floating.FloatingViewListener;

import il.co.dorvinor.callrecorder.yoni.features.windows.presentation.floatingview.FloatingViewManager;

import java.util.HashMap;
import java.util.Map;

import storage.Store;

public class FloatingWindowController implements FloatingViewListener {

  private final Context context;
  private final Store store;
  private final ContactNumberChecker numberMatcher;
  private final CallerIdResolver preferences;

  private final int margin;
  private WindowManager windowManager;
  private FloatingViewManager floatingView;
  private final Map listeners = new HashMap<>();

  public FloatingWindowController(
      final Context context,
      final Store store,
      final ContactNumberChecker numberMatcher,
      final CallerIdResolver preferences) {
    this.context = context;
    this.store = store;
    this.numberMatcher = numberMatcher;
    this.preferences = preferences;

    // getDimension returns pixels as a float, and the cast truncates toward zero, so 12.75 becomes
    // 12.
    this.margin = (int) context.getResources().getDimension(DimensionIds.windowMargin);
    this.floatingView = new FloatingViewManager(context, this);
    // The floating view stays disabled from the start, even though this controller is already
    // registered as its listener.
    this.floatingView.setEnabled(false);
    ensureWindowManager();
  }

  /**
   * Fetches WINDOW_SERVICE only while the cached manager is null, so repeated calls reuse the
   * first non-null result. It returns false when the service could not be obtained.
   */
  private boolean ensureWindowManager() {
    if (null == windowManager) {
      windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    if (null == windowManager) {
      return false;
    }

    return true;
  }
}
