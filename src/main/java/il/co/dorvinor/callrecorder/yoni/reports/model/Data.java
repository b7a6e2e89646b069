package il.co.dorvinor.callrecorder.yoni.reports.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One named device detail inside a Report, serialized as {"name": ..., "value": ...}.
 */
@Keep
public final class Data {

    @SerializedName("name")
    public final String name;

    @SerializedName("value")
    public final String value;

    public Data(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
