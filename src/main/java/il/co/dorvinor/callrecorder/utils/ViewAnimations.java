/*
 * Fades views in and out with view animations that set the final visibility when they end, and
 * starts or stops an endlessly pulsing alpha animation. fadeIn and fadeOut use the legacy
 * Animation API, which does not change the view's alpha property, while makeAlphaAnim drives the
 * real alpha value.
 */
package il.co.dorvinor.callrecorder.utils;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class ViewAnimations
{
	public static final int LONG_LENGTH = 1500;
	public static final int SHOW_FIRST_LONG_CAPTURE_MODE = 2000;

	private static void alpha(final View view, int length, float from, float to, Animation.AnimationListener listener)
	{
		AlphaAnimation animation = new AlphaAnimation(from, to);
		animation.setDuration(length);
		animation.setAnimationListener(listener);
		view.startAnimation(animation);
	}

	/**
	 * The view is set INVISIBLE before the fade starts and is made VISIBLE only when the animation
	 * ends.
	 */
	public static void fadeIn(final View v, int length)
	{
		v.setVisibility(View.INVISIBLE);
		alpha(v, length, 0, 1, new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				v.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * The fade ends with GONE, so the view also stops taking layout space.
	 */
	public static void fadeOut(final View v, int length)
	{
		v.setVisibility(View.VISIBLE);
		alpha(v, length, 1, 0, new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				v.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Starts at once and reverses forever between from and to, so keep the returned animator to
	 * pass to stopAlphaAnim. Cancelling leaves alpha at whatever value it had reached.
	 */
	public static ObjectAnimator makeAlphaAnim(View v, long duration, float from, float to)
	{
		ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", from, to);
		alpha.setDuration(duration);
		alpha.setRepeatCount(ObjectAnimator.INFINITE);
		alpha.setRepeatMode(ObjectAnimator.REVERSE);
		alpha.start();
		return alpha;
	}

	public static void stopAlphaAnim(ObjectAnimator anim)
	{
		if(anim != null)
		{
			anim.cancel();
		}
	}
}
