/*
 * Base class for windows built from a context, a tag and a navigator. create() gets an inflater
 * and runs three hooks in fixed order: onCreateView, onViewCreated, then onWindowInitialized.
 * Subclasses override the hooks and must assign view themselves, because getView returns null
 * until they do. destroy() only calls onDestroyView and leaves view in place.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import il.co.dorvinor.callrecorder.yoni.features.windows.repository.WindowNavigator;

public abstract class WindowView {

    protected final Context context;
    protected ViewGroup view;
    protected final WindowNavigator windowNavigator;
    protected final String windowTag;

    public abstract boolean isFloating();

    public WindowView(Context context, String windowTag, WindowNavigator windowNavigator) {
        this.context = context;
        this.windowTag = windowTag;
        this.windowNavigator = windowNavigator;
    }


    /**
     * Final, so subclasses cannot reorder the hooks. onViewCreated can rely on work done in
     * onCreateView.
     */
    protected final void create() {
        LayoutInflater inflater = LayoutInflater.from(context);

        onCreateView(inflater);
        onViewCreated();
        onWindowInitialized();
    }

    protected void onWindowInitialized() {
    }

    protected void onViewCreated() {
    }

    protected void onCreateView(LayoutInflater inflater) {
    }

    public View getView() {
        return view;
    }

    public final void destroy() {
        onDestroyView();
    }

    protected void onDestroyView() {
    }

}
