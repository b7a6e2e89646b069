/*
 * Gson request body for a completed purchase: the constructor fixes type to "buy" and stores
 * product, order, token and time under their snake_case JSON keys.
 */
package com.evrimex.model.request;

import com.google.gson.annotations.SerializedName;

public final class AfterPurchaseRequest {

    @SerializedName("type")
    public final String type;

    @SerializedName("product_id")
    private String productId;

    @SerializedName("order_id")
    private String orderId;

    @SerializedName("purchase_token")
    private String purchaseToken;

    /**
     * This is a boxed Long, so the time may be null, and Gson's default settings leave null fields
     * out of the JSON.
     */
    @SerializedName("purchase_time")
    private Long purchaseTime;

    public AfterPurchaseRequest(String productId, String orderId, String purchaseToken, Long purchaseTime) {
        type = "buy";
        this.productId = productId;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
    }

}
