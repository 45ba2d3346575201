// Stand-in for Moxy 1.5 (com.arellomobile:moxy), class com.arellomobile.mvp.viewstate.ViewCommands:
// the command queue of a view state. Each command's strategy updates the queue before and after the
// command is applied; views that attach later get the queued commands replayed.
package com.arellomobile.mvp.viewstate;

import com.arellomobile.mvp.MoxyReflector;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.StateStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ViewCommands<View extends MvpView> {

    private final List<ViewCommand<View>> state = new ArrayList<>();

    public void beforeApply(ViewCommand<View> viewCommand) {
        StateStrategy strategy = MoxyReflector.getStrategy(viewCommand.getStrategyType());
        strategy.beforeApply(state, viewCommand);
    }

    public void afterApply(ViewCommand<View> viewCommand) {
        StateStrategy strategy = MoxyReflector.getStrategy(viewCommand.getStrategyType());
        strategy.afterApply(state, viewCommand);
    }

    public boolean isEmpty() {
        return state.isEmpty();
    }

    public List<ViewCommand<View>> getCurrentState() {
        return new ArrayList<>(state);
    }

    /**
     * Applies the queued commands to the view, skipping those it already had when it was detached.
     */
    public void reapply(View view, Set<ViewCommand<View>> currentState) {
        for (ViewCommand<View> command : new ArrayList<>(state)) {
            if (currentState.contains(command)) {
                continue;
            }
            command.apply(view);
            afterApply(command);
        }
    }
}
