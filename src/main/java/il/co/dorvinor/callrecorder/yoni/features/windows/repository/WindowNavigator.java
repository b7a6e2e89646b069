/*
 * Shows, replaces and tears down the call-start, call-end and block overlays. A show request first
 * checks the contacts setting, then builds the view for the tag and disposes of any view already
 * held under that tag. It then draws the new view either full-screen through WindowManager or as a
 * bar through FloatingViewManager. The tag-to-view map is the state every show and clear method
 * shares, and FloatingViewManager calls back into clearFloating when its floating view finishes.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows.repository;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import il.co.dorvinor.callrecorder.utils.AppCrashlytics;
import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.features.callerId.ContactsCollector;
import il.co.dorvinor.callrecorder.yoni.features.windows.ContactUtil;
import il.co.dorvinor.callrecorder.yoni.features.windows.WindowUtil;
import il.co.dorvinor.callrecorder.yoni.features.windows.data.WindowsStorage;
import il.co.dorvinor.callrecorder.yoni.features.windows.models.CallsGroup;
import il.co.dorvinor.callrecorder.yoni.features.windows.models.EndWindow;
import il.co.dorvinor.callrecorder.yoni.features.windows.models.StartWindow;
import il.co.dorvinor.callrecorder.yoni.features.windows.presentation.BlockDialogWindow;
import il.co.dorvinor.callrecorder.yoni.features.windows.presentation.EndCallWindow;
import il.co.dorvinor.callrecorder.yoni.features.windows.presentation.StartCallWindow;
import il.co.dorvinor.callrecorder.yoni.features.windows.presentation.WindowView;
import il.co.dorvinor.callrecorder.yoni.features.windows.presentation.floatingview.FloatingViewListener;
import il.co.dorvinor.callrecorder.yoni.features.windows.presentation.floatingview.FloatingViewManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Tracks one overlay view per tag; showing a tag again removes the earlier view from the window
 * before drawing the new one.
 */
@Singleton
public class WindowNavigator implements FloatingViewListener {
	/**
	 * Holds the current view per tag; a tag missing here has nothing on screen that this class
	 * will remove.
	 */
	private final Map<String, WindowView> windows = new HashMap<>();
	private final Context context;
	private final WindowsStorage settingsStorage;
	private final BlockedRepository blockedRepository;
	private final ContactsCollector contactsCollector;
	private final int startWindowHeight;
	private WindowManager windowManager;
	private FloatingViewManager floatingViewManager;

	@Inject
	public WindowNavigator(Context context,
			WindowsStorage settingsStorage,
			BlockedRepository blockedRepository,
			ContactsCollector contactsCollector) {

		this.context = context;
		this.settingsStorage = settingsStorage;
		this.blockedRepository = blockedRepository;
		this.contactsCollector = contactsCollector;

		// Height of the floating start-call bar, read once in pixels from the dimension resource.
		startWindowHeight = (int) context.getResources().getDimension(R.dimen.height_window_call_start);

		// This navigator is passed as the listener, so finishing the floating view ends in
		// clearFloating.
		floatingViewManager = new FloatingViewManager(context, this);
		floatingViewManager.setTrashViewEnabled(false);

		initializeWindowManager();
	}

	@Override
	public void onTouchFinished(boolean isFinishing, int x, int y) {
		// no op
	}

	@Override
	public void onFinishFloatingView() {
		clearFloating();
	}

	public void showWindow(String windowTag, Object params) {
		if (isBlockedBySettings(windowTag, params)) {
			return;
		}

		WindowView view = getWindow(windowTag, params);
		if (view == null) {
			// Unknown tags pass the settings check, which returns false for them, and end here,
			// which throws.
			unknownWindow();
			return;
		}

		// Map.put returns the view previously held under this tag, which is destroyed and detached
		// before the new one, already built, is added.
		remove(windows.put(windowTag, view));

		drawWindow(view);
	}

	public void showFloatingWindow(String windowTag, Object params) {
		if (isBlockedBySettings(windowTag, params)) {
			return;
		}

		WindowView view = getWindow(windowTag, params);
		if (view == null) {
			unknownWindow();
			return;
		}

		remove(windows.put(windowTag, view));

		drawFloatingWindow(view);
	}

	public void clear(String windowTag) {
		remove(windows.remove(windowTag));
	}

	public void clearAll() {
		// remove only detaches views and does not touch the map, so iterating the key set here is
		// allowed; the map is emptied afterwards.
		for (String windowTag : windows.keySet()) {
			remove(windows.get(windowTag));
		}
		windows.clear();
	}

	public void clearFloating() {
		// Tags are gathered first and dropped after the loop, because removing keys while
		// iterating the HashMap's key set would throw ConcurrentModificationException.
		List<String> tagsToRemove = new ArrayList<>();
		for (String tag : windows.keySet()) {
			WindowView view = windows.get(tag);
			if (view != null && view.isFloating()) {
				tagsToRemove.add(tag);
				remove(view);
			}
		}

		floatingViewManager.removeAllViewToWindow();

		for (String tag : tagsToRemove) {
			windows.remove(tag);
		}
	}

	private void unknownWindow() {
		throw new RuntimeException("Can't create a windowTag for passed windowKey.");
	}

	private void drawWindow(WindowView view) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		initializeWindowManager();
		getMetrics(displayMetrics, windowManager);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();

		// The window is sized to the whole display in pixels and anchored at the bottom-start
		// corner.
		params.width = displayMetrics.widthPixels;
		params.height = displayMetrics.heightPixels;

		params.type = WindowUtil.getType();
		// FLAG_NOT_TOUCH_MODAL lets touches outside the view's bounds reach the windows behind it.
		params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		params.format = PixelFormat.TRANSLUCENT;
		params.gravity = Gravity.START | Gravity.BOTTOM;

		windowManager.addView(view.getView(), params);
	}

	private void drawFloatingWindow(WindowView view) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		initializeWindowManager();
		getMetrics(displayMetrics, windowManager);
		FloatingViewManager.Options options = new FloatingViewManager.Options();
		options.overMargin = 0;
		options.floatingViewHeight = startWindowHeight;
		// With overMargin 0 the bar spans the full width and sits flush with the bottom edge. On a
		// 1080x2340 display with a 300 px bar, width is 1080 and Y is 2340 - 300 = 2040.
		options.floatingViewWidth = displayMetrics.widthPixels - 2 * options.overMargin;
		options.floatingViewY = displayMetrics.heightPixels - options.floatingViewHeight;
		floatingViewManager.addViewToWindow(view.getView(), options);
	}

	/**
	 * Only start_call and end_call can be suppressed: the window is skipped when its caller is a
	 * contact and showing contacts is turned off. params must be the matching model type, or the
	 * cast throws ClassCastException.
	 */
	private boolean isBlockedBySettings(String windowTag, Object params) {
		CallsGroup contact;
		switch (windowTag) {
			case "start_call":
				contact = ((StartWindow) params).contact;
				break;
			case "end_call":
				contact = ((EndWindow) params).contact;
				break;
			case "block":
				return false;
			default:
				return false;
		}

		return ContactUtil.isContact(contact) && !settingsStorage.getShowContacts();
	}

	/**
	 * Maps each tag to a new view, taking params as a StartWindow, an EndWindow or a plain
	 * phone-number string; any other tag yields null.
	 */
	private WindowView getWindow(String windowTag, Object params) {
		switch (windowTag) {
			case "start_call": {
				StartWindow windowModel = ((StartWindow) params);
				return new StartCallWindow(context, this, windowModel.contact, contactsCollector, windowModel.number,
						windowModel.effect);
			}
			case "end_call": {
				EndWindow windowModel = ((EndWindow) params);
				return new EndCallWindow(context, this, windowModel.number,
						windowModel.blocked, windowModel.contact, contactsCollector);
			}
			case "block": {
				String phoneNumber = (String) params;
				return new BlockDialogWindow(context, this, phoneNumber, blockedRepository, contactsCollector);
			}
			default: {
				return null;
			}
		}
	}

	/**
	 * Null is ignored so callers can pass Map.put or Map.remove results directly. The view is
	 * destroyed before it is detached, and a failing removeView, such as for a view not attached
	 * to the window, is only logged.
	 */
	private void remove(WindowView view) {
		if (view == null) {
			return;
		}

		view.destroy();

		if (initializeWindowManager()) {
			try {
				windowManager.removeView(view.getView());
			} catch (Exception e) {
				Timber.w(e);
			}
		}
	}

	/**
	 * Returns whether a WindowManager is available, caching the first non-null lookup.
	 */
	private boolean initializeWindowManager() {
		if (windowManager == null) {
			windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		}
		return windowManager != null;
	}

	private void getMetrics(DisplayMetrics metrics, WindowManager windowManager) {
		if (windowManager == null) {
			AppCrashlytics.logException(new Throwable("Window manger is null"));
			return;
		}
		windowManager.getDefaultDisplay().getMetrics(metrics);
	}
}
