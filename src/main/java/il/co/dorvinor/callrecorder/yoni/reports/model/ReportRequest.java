/*
 * Request body that Gson serializes with type, package_name and device_details fields. The type is
 * always "report", and toString shows the package name and the wrapped report's list.
 */
package il.co.dorvinor.callrecorder.yoni.reports.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
@Keep
public final class ReportRequest {

    @SerializedName("type")
    public final String type;

    @SerializedName("package_name")
    public final String packageName;

    @SerializedName("device_details")
    public final Report deviceDetails;

    public ReportRequest(String packageName, Report deviceDetails) {
        this.type = "report";
        this.packageName = packageName;
        this.deviceDetails = deviceDetails;
    }

    @Override
    public String toString() {
        return "Report [" + packageName + ":" + deviceDetails + "]";
    }

}
