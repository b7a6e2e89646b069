package il.co.dorvinor.callrecorder.yoni.features.windows.presentation;

import overlay.BaseWindow;

/**
 * A BaseWindow subclass that adds no fields or methods of its own.
 */
public class StartCallWindow extends BaseWindow {
}
