// Stand-in for Cicerone (ru.terrakok.cicerone:cicerone, the Screen-based API), interface
// ru.terrakok.cicerone.commands.Command: a navigation command that a router sends to the navigator.
package ru.terrakok.cicerone.commands;

public interface Command {
}
