package model

/**
 * Where a purchase was started from (analytics source and paywall screen); its text form travels with
 * the purchase request as metadata.
 */
data class PurchaseInfo(val source: String?, val screen: String)
