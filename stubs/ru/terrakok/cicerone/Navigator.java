// Stand-in for Cicerone (ru.terrakok.cicerone:cicerone, the Screen-based API), interface
// ru.terrakok.cicerone.Navigator: carries out the commands of a router.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

public interface Navigator {

    void applyCommands(Command[] commands);
}
