/*
 * Device report sent inside requests: the device ID plus a list of Data entries, serialized by
 * Gson as "device_id" and "data".
 */
package com.evrimex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public final class Report {

    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("data")
    private List<Data> data;

    public Report(String deviceId, List<Data> data) {
        this.deviceId = deviceId;
        this.data = data;
    }
}
