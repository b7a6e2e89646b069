package app.timing;

/**
 * Small wrapper for [IapScreenType]
 */
public interface IapTypeSpec {
    String getKey();

    /**
     * Typed as Object; IapType returns an IapScreenType.
     */
    Object getMode();
}
