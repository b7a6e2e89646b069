// Stand-in for Cicerone 5 (ru.terrakok.cicerone:cicerone, not served): closes the current screen.
package ru.terrakok.cicerone.commands;

public class Back implements Command {
}
