/*
 * Builds product ids by prefixing the app's package name: package a.b, product pro and number 2
 * give a.b.pro.pack2, and the default form gives a.b.pro.
 */
package com.evrimex.data;

import android.content.Context;

public class IAPConverter {

  private final Context context;

  public IAPConverter(Context context) {
    this.context = context;
  }

  public String getProductPackage(String clientProduct, int productNumber) {
    return String.format("%s.%s.pack%s", context.getPackageName(), clientProduct, productNumber);
  }

  public String getDefaultProductPackage(String clientProduct) {
    return String.format("%s.%s", context.getPackageName(), clientProduct);
  }
}
