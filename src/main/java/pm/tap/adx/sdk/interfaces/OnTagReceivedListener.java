/*
 * Callback that delivers the tag used to build the next ad unit id.
 */
package pm.tap.adx.sdk.interfaces;

public interface OnTagReceivedListener {
    void tagReceived(String result);
}
