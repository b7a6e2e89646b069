package helper;

import android.content.Context;

import app.di2.AppComponent;

import dagger.internal.Preconditions;

import listeners.CallEventListener;

/**
 * Builds the helper dependencies from the app components that serve them.
 */
public final class DaggerHelperComponent {
    private DaggerHelperComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent appComponent;
        private AppComponent sharedComponent;
        private AppComponent parentComponent;

        private Builder() {
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setSharedComponent(AppComponent sharedComponent) {
            this.sharedComponent = Preconditions.checkNotNull(sharedComponent);
            return this;
        }

        public Builder setParentComponent(AppComponent parentComponent) {
            this.parentComponent = Preconditions.checkNotNull(parentComponent);
            return this;
        }

        public HelperComponent.HelperDependencies build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(sharedComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(parentComponent, AppComponent.class);
            return new HelperDependenciesImpl(appComponent, sharedComponent, parentComponent);
        }
    }

    private static final class HelperDependenciesImpl implements HelperComponent.HelperDependencies {
        private final AppComponent appComponent;
        private final AppComponent sharedComponent;
        private final AppComponent parentComponent;

        private HelperDependenciesImpl(AppComponent appComponent, AppComponent sharedComponent, AppComponent parentComponent) {
            this.appComponent = appComponent;
            this.sharedComponent = sharedComponent;
            this.parentComponent = parentComponent;
        }

        @Override
        public Context getContext() {
            return Preconditions.checkNotNullFromComponent(appComponent.getContext());
        }

        @Override
        public CallEventListener getCallEventListener() {
            return Preconditions.checkNotNullFromComponent(appComponent.getCallEventListener());
        }
    }
}
