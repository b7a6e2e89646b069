/*
 * Holds one constant, the ad loading timeout, in a single place.
 */
package il.co.dorvinor.callrecorder.yoni.model;

public class AppAdSettings {

    public static final int AD_LOADING_TIMEOUT = 7500;

}
