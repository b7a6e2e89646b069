/*
 * Holds a device ID and a list of Data entries that Gson writes under the JSON keys "device_id"
 * and "data"; toString renders both fields for logging.
 */
package com.evrimex.model.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Report {

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("data")
    private List<Data> data;

    public Report(String deviceId, List<Data> data) {
        this.deviceId = deviceId;
        this.data = data;
    }

    @Override
    public String toString() {
        return "Report{" +
                "deviceId='" + deviceId + '\'' +
                ", data=" + data +
                '}';
    }
}
