/*
 * Holds the preference key names for the user status flag and the last purchase record, along with
 * names for event requests.
 */
package com.evrimex.data.local;

public final class IAPKeys {

  //status
  public static final String SIMPLE_USER = "simple_user";

  public static final String EVENT_REQUEST_GET_PRODUCT = "event_get_product";
  public static final String EVENT_REQUEST_AFTER_PURCHASE = "event_after_purchase";
  public static final String EVENT_REQUEST_REPORT_158 = "event_report_158";

  public static final String PRODUCT_ID = "product_id";
  public static final String ORDER_ID = "order_id";
  public static final String PURCHASE_TOKEN = "pur_tok";
  public static final String PURCHASE_TIME = "pur_time";
}
