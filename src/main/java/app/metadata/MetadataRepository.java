package app.metadata;

/**
 * Keeps the caller's metadata (screen / source) per product id until the purchase result comes back.
 */
public interface MetadataRepository {
    void saveMetadata(String productId, String metadata);

    String getMetadata(String productId);
}
