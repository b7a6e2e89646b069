package il.co.dorvinor.callrecorder.yoni.reports.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Maps the active connection to a coarse code: 0 unknown, 1 Wi-Fi, and 2, 3 or 4 for 2G, 3G or 4G
 * mobile.
 */
public final class NetworkUtils {

    /**
     * Gives information about current Active Network state.
     *
     * @param context current context
     * @return NetworkInfo object
     */
    private static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null means either no connectivity service or no active network. Callers treat both as no
        // connection.
        return connectivity != null ? connectivity.getActiveNetworkInfo() : null;
    }

    private static final int UNKNOWN = 0;

    private static final int WIFI = 1;

    private static final int _2G = 2;

    private static final int _3G = 3;

    private static final int _4G = 4;

    /**
     * Maps a connectivity type and its subtype to one of the network type constants.
     *
     * @param type    connectivity type of the network
     * @param subType subtype of the network (mobile network type)
     * @return int value of enum
     */
    private static int getNetworkType(int type, int subType) {
        // Any other type, such as Ethernet or Bluetooth, falls through to UNKNOWN.
        if(type == ConnectivityManager.TYPE_WIFI) {
            return WIFI;
        } else if(type == ConnectivityManager.TYPE_MOBILE) {
            switch(subType) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    return _2G;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return _3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return _4G;
                // Mobile subtypes not listed here, including newer generations, give UNKNOWN (0),
                // not the caller's unknownId.
                default:
                    return UNKNOWN;
            }
        }
        return UNKNOWN;
    }

    /**
     * Gives numeric representation of current Active Network type. (according {@link #getNetworkType(int, int)})
     *
     * @param context   current context
     * @param unknownId id value which is used when NetworkInfo is null or there is no connection
     * @return current Network type as a numeric value
     */
    public static int getNetworkType(Context context, int unknownId) {
        NetworkInfo networkInfo = getNetworkInfo(context);
        // unknownId is returned only when no network is connected. A connected network that can't
        // be classified gives UNKNOWN (0), so callers can tell the two apart only if unknownId is
        // not 0.
        return (networkInfo != null && networkInfo.isConnected()) ?
                getNetworkType(networkInfo.getType(), networkInfo.getSubtype()) :
                unknownId;
    }
}
