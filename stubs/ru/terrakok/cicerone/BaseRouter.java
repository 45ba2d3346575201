// Stand-in for Cicerone (ru.terrakok.cicerone:cicerone, the Screen-based API), class
// ru.terrakok.cicerone.BaseRouter: base of the app's routers; sends commands to its navigator holder.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

public abstract class BaseRouter {

    private final CommandBuffer commandBuffer;

    public BaseRouter() {
        this.commandBuffer = new CommandBuffer();
    }

    CommandBuffer getCommandBuffer() {
        return commandBuffer;
    }

    protected void executeCommands(Command... commands) {
        commandBuffer.executeCommands(commands);
    }
}
