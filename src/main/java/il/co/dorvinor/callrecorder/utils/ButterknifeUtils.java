/*
 * Applies one visibility value to every view in a list through Butterknife's ViewCollections, and
 * does nothing when the list is null.
 */
package il.co.dorvinor.callrecorder.utils;

import android.view.View;

import butterknife.ViewCollections;

import java.util.List;

public class ButterknifeUtils
{
	public static void setVisibility(List<View> views, int visibility)
	{
		if(views == null)
		{
			return;
		}

		ViewCollections.run(views, (view, index) -> view.setVisibility(visibility));
	}
}
