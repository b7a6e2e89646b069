/*
 * Top-level request body that wraps a Report with the sending package name; the constructor fixes
 * the "type" key to "report", so every instance serializes with it.
 */
package com.evrimex.model.request;

import com.google.gson.annotations.SerializedName;

public final class ReportRequest {

    @SerializedName("type")
    public final String type;

    @SerializedName("package_name")
    public final String packageName;

    @SerializedName("device_details")
    public final Report deviceDetails;

    public ReportRequest(String packageName, Report deviceDetails) {
        type = "report";
        this.packageName = packageName;
        this.deviceDetails = deviceDetails;
    }
}
