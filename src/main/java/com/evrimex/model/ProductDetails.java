/*
 * Holds a product's price and currency plus a pack number, mapped by Gson from the "package",
 * "price" and "currency" keys.
 */
package com.evrimex.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public final class ProductDetails {

    /**
     * Pack number stamped by createDefault, so callers can tell a default entry by comparing
     * getPackNumber() with this value.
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
