// Stand-in for Moxy 1.5 (com.arellomobile:moxy), interface
// com.arellomobile.mvp.viewstate.strategy.StateStrategy: decides how a view command is kept in the
// queue of a view state, before and after it is applied to the attached views.
package com.arellomobile.mvp.viewstate.strategy;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.List;

public interface StateStrategy {

    <View extends MvpView> void beforeApply(List<ViewCommand<View>> currentState, ViewCommand<View> incomingCommand);

    <View extends MvpView> void afterApply(List<ViewCommand<View>> currentState, ViewCommand<View> incomingCommand);
}
