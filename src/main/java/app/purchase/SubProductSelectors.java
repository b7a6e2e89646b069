package app.purchase;

import de.m_2;
import de.q_2;
import qf.n_2;

/**
 * Shared selectors over the state stream; both take only the first matching state.
 */
public abstract class SubProductSelectors {
    public static final q_2 toSingleDetails(m_2 observable) {
        return toSingleSuccessDetails(observable);
    }

    public static final q_2 toLoadedProducts(m_2 observable) {
        return toLoadedPackages(observable);
    }

    private static final q_2 toSingleSuccessDetails(m_2 observable) {
        // Stops at the first Ready state, so any later details are ignored.
        q_2 s = observable.t(PackageLoadedFilter.INSTANCE).u().s(PackageLoadedMapper.INSTANCE);
        n_2.e(s, "toSingleSuccessDetails");
        return s;
    }

    private static final q_2 toLoadedPackages(m_2 observable) {
        // The first LoadingDetails or Ready state decides the product; NoneState is skipped.
        q_2 s = observable.t(SubProductStateFilter.INSTANCE).u().s(ProductStateMapper.INSTANCE);
        n_2.e(s, "filter { it is SubProduc….PackageLoaded).product }");
        return s;
    }
}
