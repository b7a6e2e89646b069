/*
 * Pairs a product label with whether it has been purchased; both are fixed at construction.
 */
package com.evrimex.model;

public class ProductStatus {
    public final String productLabel;
    public final boolean purchased;

    public ProductStatus(String productLabel, boolean purchased) {
        this.productLabel = productLabel;
        this.purchased = purchased;
    }
}
