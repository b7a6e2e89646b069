package iap;

/**
 * Device-side store the billing facade keeps its state in.
 */
public interface BehaviorStorage {
}
