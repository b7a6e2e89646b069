// Stand-in for Cicerone 5 (ru.terrakok.cicerone:cicerone, not served): navigator that opens activities for screens.
package ru.terrakok.cicerone.android.support;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.Screen;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;

public class SupportAppNavigator implements Navigator {
    protected final FragmentActivity activity;
    protected final int containerId;

    public SupportAppNavigator(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    @Override
    public void applyCommands(Command[] commands) {
        for (Command command : commands) {
            applyCommand(command);
        }
    }

    protected void applyCommand(Command command) {
        if (command instanceof Forward) {
            Intent intent = createActivityIntent(((Forward) command).getScreen());
            if (intent != null) activity.startActivity(intent);
        } else if (command instanceof Back) {
            activity.finish();
        }
    }

    /** Screens opened as activities give their intent here; others have none. */
    protected Intent createActivityIntent(Screen screen) {
        return null;
    }
}
