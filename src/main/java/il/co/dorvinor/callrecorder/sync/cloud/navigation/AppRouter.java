/*
 * Cicerone router with one added command: showMessage wraps a string resource id in a
 * SystemLocalizedMessage and hands it to executeCommands.
 */
package il.co.dorvinor.callrecorder.sync.cloud.navigation;

import androidx.annotation.StringRes;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.terrakok.cicerone.Router;

@Singleton
public class AppRouter extends Router {

    @Inject
    public AppRouter() {
    }

    public void showMessage(@StringRes int message) {
        executeCommands(new SystemLocalizedMessage(message));
    }
}
