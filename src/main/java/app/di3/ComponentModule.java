/*
 * Static providers for navigation: one wraps an AppRouter in a Cicerone, the other takes the
 * NavigatorHolder out of one.
 */
package app.di3;

import il.co.dorvinor.callrecorder.sync.cloud.navigation.AppRouter;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Cicerone;

public abstract class ComponentModule {

    public static Cicerone<AppRouter> provideComponent(AppRouter appContext) {
        return Cicerone.create(appContext);
    }

    /**
     * Returns the holder of the given Cicerone, so it pairs with that Cicerone's router.
     */
    public static NavigatorHolder provideService(Cicerone<AppRouter> component) {
        return component.getNavigatorHolder();
    }

}
