/*
 * Reports whether the device's default locale lays text out right to left.
 */
package il.co.dorvinor.callrecorder.utils;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public class DirectionUtils
{
	public static boolean isRtl()
	{
		return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
	}
}
