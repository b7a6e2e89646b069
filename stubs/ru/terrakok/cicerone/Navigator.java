// Stand-in for Cicerone 5 (ru.terrakok.cicerone:cicerone, not served): the navigator that applies commands.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

public interface Navigator {
    void applyCommands(Command[] commands);
}
