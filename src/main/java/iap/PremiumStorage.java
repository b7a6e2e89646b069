package iap;

/**
 * The premium flag kept on the device, so the app knows it before billing connects.
 */
public interface PremiumStorage {
    void setPremium(boolean enabled);

    boolean isPremium();
}
