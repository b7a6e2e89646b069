// Stand-in for Cicerone 5 (ru.terrakok.cicerone:cicerone, not served): opens a new screen.
package ru.terrakok.cicerone.commands;

import ru.terrakok.cicerone.Screen;

public class Forward implements Command {
    private final Screen screen;

    public Forward(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }
}
