/*
 * Gson-mapped pricing of a product, holding a pack number under the JSON key "package", a price
 * and a currency, read back through getters.
 */
package com.evrimex.model.response;

import com.google.gson.annotations.SerializedName;

public final class ProductDetails {

    /**
     * This sentinel pack number is used by createDefault, so comparing getPackNumber() with it
     * tells default details apart.
     */
    public static final int DEFAULT_PACK_NUMBER = -1;

    @SerializedName("package")
    private int packNumber;

    @SerializedName("price")
    private float price;

    @SerializedName("currency")
    private String currency;

    public ProductDetails(int packNumber, float price, String currency) {
        this.packNumber = packNumber;
        this.price = price;
        this.currency = currency;
    }

    public static ProductDetails createDefault(float price, String currency) {
        return new ProductDetails(DEFAULT_PACK_NUMBER, price, currency);
    }

    public int getPackNumber() {
        return packNumber;
    }

    public float getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

}
