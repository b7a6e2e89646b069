/*
 * Immutable holder that bundles a license key, a product string and its ProductDetails, all set
 * once in the constructor and exposed as final fields.
 */
package com.evrimex.model;

import com.evrimex.model.response.ProductDetails;

public final class DefaultSettings {

    public final String licenseKey;

    public final String product;

    public final ProductDetails productDetails;

    public DefaultSettings(String licenseKey, String product, ProductDetails productDetails) {
        this.licenseKey = licenseKey;
        this.product = product;
        this.productDetails = productDetails;
    }

}
