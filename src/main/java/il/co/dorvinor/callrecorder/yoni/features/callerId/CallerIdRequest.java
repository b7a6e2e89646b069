/*
 * Gson payload for a caller-ID lookup. prefix and number are written under those JSON keys.
 * originalNumber is transient, so Gson leaves it out and it stays only on the client object.
 */
package il.co.dorvinor.callrecorder.yoni.features.callerId;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class CallerIdRequest {

    @SerializedName("prefix")
    public final String prefix;

    @SerializedName("number")
    public final String number;

    public final transient String originalNumber;

    public CallerIdRequest(String prefix, String number, String originalNumber) {
        this.prefix = prefix;
        this.number = number;
        this.originalNumber = originalNumber;
    }
}
