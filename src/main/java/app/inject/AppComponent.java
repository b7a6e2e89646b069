package app.inject;

import android.content.Context;

import app.billing.di.BillingComponent;
import app.di2.AppModule;

/**
 * A component whose lifetime is the life of the application.
 */
public interface AppComponent extends AppModule, BillingComponent {
    // Factory to create instances of the AppComponent
    interface ComponentBuilder {
        // The context passed in will be available in the graph
        ComponentBuilder setContext(Context context);

        // Builds the AppComponent
        AppComponent build();
    }
}
