/*
 * Saves product details as JSON under a per-product key and keeps one record of the latest
 * purchase, both through IAPKeyStorage. Details read back can fall back to the defaults from
 * DefaultSettings, and the purchase record is written and cleared as a group of four keys.
 */
package com.evrimex.data.local;

import android.text.TextUtils;

import com.evrimex.model.DefaultSettings;
import com.evrimex.model.response.ProductDetails;
import com.google.gson.Gson;

import timber.log.Timber;

import static com.evrimex.data.local.IAPKeys.ORDER_ID;
import static com.evrimex.data.local.IAPKeys.PRODUCT_ID;
import static com.evrimex.data.local.IAPKeys.PURCHASE_TIME;
import static com.evrimex.data.local.IAPKeys.PURCHASE_TOKEN;

public final class ProductStorage {

  /**
   * The prefix keeps product detail keys apart from the fixed purchase keys; product pro is stored
   * under label_pro.
   */
  private static final String LABEL_PREFIX = "label_";

  private final IAPKeyStorage keyStorage;
  private final Gson gson;
  private final ProductDetails defaultProductDetails;

  public ProductStorage(IAPKeyStorage keyStorage, Gson gson, DefaultSettings settings) {
    this.keyStorage = keyStorage;
    this.gson = gson;
    this.defaultProductDetails = settings.productDetails;
  }

  // product details

  public ProductDetails getProductDetails(String productId, boolean useDefault) {
    // A missing entry, or JSON that fails to parse, leaves this null; the caller then gets the
    // settings default only if useDefault is set, and otherwise null.
    ProductDetails storedDetails = null;
    try {
      String productDetails = keyStorage.getString(LABEL_PREFIX + productId);
      storedDetails = gson.fromJson(productDetails, ProductDetails.class);
    } catch (Exception e) {
      Timber.e(e);
    }
    if (storedDetails != null) {
      return storedDetails;
    } else if (useDefault) {
      return defaultProductDetails;
    }
    return null;
  }

  public boolean saveProductDetails(String productId, ProductDetails details) {
    return saveProductDetails(productId, gson.toJson(details));
  }

  public boolean saveProductDetails(String productId, String productDetails) {
    // Null or empty text is refused with false, so an existing entry is never overwritten with
    // nothing.
    if (TextUtils.isEmpty(productDetails)) {
      return false;
    }

    keyStorage.saveString(LABEL_PREFIX + productId, productDetails);
    return true;
  }

  // data for purchase methods

  public String getProductId() {
    return keyStorage.getString(PRODUCT_ID);
  }

  public String getOrderId() {
    return keyStorage.getString(ORDER_ID);
  }

  public String getPurchaseToken() {
    return keyStorage.getString(PURCHASE_TOKEN);
  }

  /**
   * Returns -1 when no purchase time was saved.
   */
  public long getPurchaseTime() {
    return keyStorage.getLong(PURCHASE_TIME);
  }

  public void saveRequestAfterPurchase(String productId, String orderId,
                                   String purchaseToken, long purchaseTime) {
    // The four values are saved as separate asynchronous writes, not as one transaction.
    keyStorage.saveString(PRODUCT_ID, productId);
    keyStorage.saveString(ORDER_ID, orderId);
    keyStorage.saveString(PURCHASE_TOKEN, purchaseToken);
    keyStorage.saveLong(PURCHASE_TIME, purchaseTime);
  }

  public void clearRequestAfterPurchase() {
    // Writes the same empty and -1 values that the getters return for missing keys, so a cleared
    // record reads like one that was never saved.
    saveRequestAfterPurchase("", "", "", -1L);
  }
}
