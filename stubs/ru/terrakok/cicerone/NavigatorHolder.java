// Stand-in for Cicerone 5 (ru.terrakok.cicerone:cicerone, not served): holds the active navigator.
package ru.terrakok.cicerone;

public interface NavigatorHolder {
    void setNavigator(Navigator navigator);

    void removeNavigator();
}
