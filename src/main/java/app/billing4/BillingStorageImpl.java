/*
 * Stores per-product metadata strings and a premium flag through one PreferenceStorage, serving as
 * the LocalCache, BehaviorStorage and PremiumStorage at once.
 */
package app.billing4;

import java.util.Arrays;

import iap.BehaviorStorage;
import iap.LocalCache;
import iap.PremiumStorage;

public final class BillingStorageImpl implements LocalCache, BehaviorStorage, PremiumStorage {
  private final PreferenceStorage storage;

  public BillingStorageImpl(PreferenceStorage storage) {
    this.storage = storage;
  }

  @Override
  public String getMetadata(String productId) {
    PreferenceStorage preferenceStorage = this.storage;
    // The key is "meta_" plus the product id, so "gold" maps to "meta_gold" and a null id becomes
    // "meta_null"; reads and writes must build it the same way.
    String key = String.format("meta_%s", Arrays.copyOf(new Object[]{productId}, 1));
    // Mask 2 swaps the null default for "", so a product never stored reads as an empty string,
    // not null.
    return PreferenceStorage.getString$default(preferenceStorage, key, null, 2, null);
  }

  @Override
  public void setMetadata(String productId, String metadata) {
    PreferenceStorage preferenceStorage = this.storage;
    String key = String.format("meta_%s", Arrays.copyOf(new Object[]{productId}, 1));
    preferenceStorage.putString(key, metadata);
  }

  @Override
  public void setPremium(boolean enabled) {
    this.storage.putBoolean("user_premium", enabled);
  }

  @Override
  public boolean isPremium() {
    // A flag that was never set reads as false.
    return PreferenceStorage.getBoolean$default(this.storage, "user_premium", false, 2, null);
  }
}
