// Stand-in for Cicerone (ru.terrakok.cicerone:cicerone, the Screen-based API), class
// ru.terrakok.cicerone.commands.BackTo: goes back to the screen in the chain, or to the root when the screen is null.
package ru.terrakok.cicerone.commands;

import ru.terrakok.cicerone.Screen;

public class BackTo implements Command {

    private final Screen screen;

    public BackTo(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }
}
