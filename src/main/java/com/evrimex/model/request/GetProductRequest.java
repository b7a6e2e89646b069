/*
 * Gson request body that asks to view a product by label for a package name, with type always set
 * to "view" in the constructor.
 */
package com.evrimex.model.request;

import com.google.gson.annotations.SerializedName;

public final class GetProductRequest {

    @SerializedName("type")
    public final String type;

    @SerializedName("product_label")
    public final String label;

    @SerializedName("package_name")
    public final String packageName;

    public GetProductRequest(String label, String packageName) {
        type = "view";
        this.label = label;
        this.packageName = packageName;
    }

}
