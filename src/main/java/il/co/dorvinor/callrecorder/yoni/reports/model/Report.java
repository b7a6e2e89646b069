/*
 * Wraps a list of Data objects that Gson serializes under "data"; its string form is the list's
 * own toString.
 */
package il.co.dorvinor.callrecorder.yoni.reports.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
@Keep
public final class Report {

    @SerializedName("data")
    private List<Data> data;

    public Report(List<Data> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return data.toString();
    }

}
