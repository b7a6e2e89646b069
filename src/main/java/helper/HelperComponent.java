package helper;

/**
 * Process-wide component of the helper features; built once from the dependencies the main graph
 * supplies.
 */
public final class HelperComponent {
    /**
     * What the helper features take from the app graph.
     */
    public interface HelperDependencies {
    }

    private static volatile HelperComponent instance;

    private final HelperDependencies dependencies;

    private HelperComponent(HelperDependencies dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * Only the first call builds the component; later calls return it and ignore their argument.
     */
    public static HelperComponent initAndGet(HelperDependencies dependencies) {
        if (instance == null) {
            synchronized (HelperComponent.class) {
                if (instance == null) {
                    instance = new HelperComponent(dependencies);
                }
            }
        }
        return instance;
    }
}
