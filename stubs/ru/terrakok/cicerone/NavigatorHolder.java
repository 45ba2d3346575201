// Stand-in for Cicerone (ru.terrakok.cicerone:cicerone, the Screen-based API), interface
// ru.terrakok.cicerone.NavigatorHolder: where the screen that can navigate now sets its navigator,
// and removes it when it can no longer navigate.
package ru.terrakok.cicerone;

public interface NavigatorHolder {

    void setNavigator(Navigator navigator);

    void removeNavigator();
}
