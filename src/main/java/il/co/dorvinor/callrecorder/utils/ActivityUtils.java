/*
 * Window helpers for an Android activity: they set immersive fullscreen flags on the decor view,
 * report through a listener whether the display has a cutout, and poll on the calling thread's
 * looper until a caller-supplied check passes before firing a callback. The methods share no
 * state, and each acts only on the activity or handler it is given.
 */
package il.co.dorvinor.callrecorder.utils;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.DisplayCutout;
import android.view.View;

import timber.log.Timber;

public class ActivityUtils
{
	public interface OnCutoutListener
	{
		void onCutout(boolean hasCutout);
	}

	/**
	 * Enables immersive sticky fullscreen, hiding the status and navigation bars.
	 */
	public static void enableFullScreen(Activity activity)
	{
		// The layout flags let content extend under the bars, and the hide flags remove the bars.
		// Sticky immersion lets a swipe show them briefly before they hide again.
		int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //hide navigation bar
				| View.SYSTEM_UI_FLAG_FULLSCREEN //hide status bar
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

		activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
	}

	public static void fixCutout(Activity activity, OnCutoutListener listener)
	{
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
		{
			// This only runs on API 28 and up; below that the listener is never called. The insets
			// listener can run many times, so onCutout may fire repeatedly.
			activity.getWindow().getDecorView().setOnApplyWindowInsetsListener((view, insets) ->
			{
				DisplayCutout displayCutout = insets != null ? insets.getDisplayCutout() : null;
				boolean hasCutout = displayCutout != null && !displayCutout.getBoundingRects().isEmpty();

				listener.onCutout(hasCutout);
				Timber.i("fixCutout %s", hasCutout);

				// Returning the insets unchanged leaves them unconsumed for the views below.
				return insets;
			});
		}
	}

	public static void waitVisibleFor(OnVisibleChecker checker, OnVisibleListener listener)
	{
		// The no-argument Handler binds to the calling thread's Looper, so this must be called on
		// a thread that has one.
		final Handler waiter = new Handler();
		waiter.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// Polls every 32 ms until isVisible returns true, with no limit on attempts, then
				// calls onVisible once after a further 16 ms.
				if(checker.isVisible())
				{
					waiter.postDelayed(listener::onVisible, 16);
				}
				else
				{
					waiter.postDelayed(this, 32);
				}
			}
		}, 32);
	}

	public interface OnVisibleListener
	{
		void onVisible();
	}

	public interface OnVisibleChecker
	{
		boolean isVisible();
	}
}
