/*
 * Request body sent after a purchase, serialized with Gson under the snake_case keys given by each
 * SerializedName. The constructor fixes type to "buy", so every instance marks itself as a
 * purchase, and deviceDetails nests a Report object inside the body.
 */
package com.evrimex.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public final class AfterPurchaseRequest {

    @SerializedName("type")
    public final String type;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("purchase_token")
    private String purchaseToken;
    @SerializedName("purchase_time")
    private Long purchaseTime;
    @SerializedName("device_details")
    public final Report deviceDetails;

    public AfterPurchaseRequest(String productId, String orderId, String purchaseToken, Long purchaseTime, Report deviceDetails) {
        this.type = "buy";
        this.productId = productId;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.deviceDetails = deviceDetails;
    }
}
