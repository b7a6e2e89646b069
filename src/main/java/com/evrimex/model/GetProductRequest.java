/*
 * Request body for viewing a product, serialized with Gson under the given keys. The constructor
 * fixes type to "view", which sets it apart from the purchase request, and nests the device
 * Report.
 */
package com.evrimex.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public final class GetProductRequest {

    @SerializedName("type")
    public final String type;
    @SerializedName("product_label")
    public final String label;
    @SerializedName("package_name")
    public final String packageName;
    @SerializedName("device_details")
    public final Report deviceDetails;

    public GetProductRequest(String label, String packageName, Report deviceDetails) {
        this.type = "view";
        this.label = label;
        this.packageName = packageName;
        this.deviceDetails = deviceDetails;
    }
}
