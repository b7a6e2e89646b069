// Stand-in for Cicerone 5 (ru.terrakok.cicerone:cicerone, not served): the router screens are opened through.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.Forward;

public class Router extends BaseRouter {
    public void navigateTo(Screen screen) {
        executeCommands(new Forward(screen));
    }

    public void exit() {
        executeCommands(new Back());
    }
}
