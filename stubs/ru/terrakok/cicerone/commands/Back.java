// Stand-in for Cicerone (ru.terrakok.cicerone:cicerone, the Screen-based API), class
// ru.terrakok.cicerone.commands.Back: goes back one screen.
package ru.terrakok.cicerone.commands;

public class Back implements Command {
}
