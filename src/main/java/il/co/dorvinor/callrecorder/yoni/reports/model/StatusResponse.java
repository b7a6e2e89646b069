/*
 * Gson-mapped response carrying one status string from the "status" JSON field.
 */
package il.co.dorvinor.callrecorder.yoni.reports.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class StatusResponse {

    @SerializedName("status")
    public final String status;
    public StatusResponse(String status) {
        this.status = status;
    }
}
