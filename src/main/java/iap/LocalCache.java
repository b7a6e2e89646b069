package iap;

/**
 * Per-product purchase metadata kept on the device.
 */
public interface LocalCache {
    String getMetadata(String productId);

    void setMetadata(String productId, String metadata);
}
