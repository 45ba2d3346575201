/*
 * Sits between the filters presenter and its views. Each FiltersView method wraps its arguments in
 * a command object, passes that object to the shared mViewCommands queue, then makes the same call
 * on every attached view. A command's apply method repeats the original call with the stored
 * arguments, and the library uses it when it replays the command to a view. The strategy class
 * given to each command's constructor decides how long the queue keeps that command.
 */
package com.zenlera.domrutv.ui.activities.filters;

/**
 * Records every view command and replays it to the currently attached views.
 */
public class FiltersViewProxy extends com.arellomobile.mvp.viewstate.MvpViewState<FiltersView> implements FiltersView {

  /**
   * The command for this method carries the tag "init", so the tag does not match the name of the
   * method it wraps.
   */
  @Override
  public void showContent() {
    // Every method below follows this order. The command always goes to mViewCommands.beforeApply
    // first, even when mViews is
    // null or empty. The call then goes to each view in mViews, and
    // mViewCommands.afterApply(command) runs only if mViews held at
    // least one view.
    InitCommand command = new InitCommand();
    mViewCommands.beforeApply(command);
    // A null mViews is handled the same as an empty one: no view is called and
    // mViewCommands.afterApply is skipped.
    if (mViews != null && !mViews.isEmpty()) {
      for (FiltersView value : mViews) {
        value.showContent();
      }
      mViewCommands.afterApply(command);
    }
  }

  /**
   * Under the library's OneExecutionStateStrategy, beforeApply adds the command to the queue and
   * afterApply removes it. As a result, a view that attaches later gets it only if no view was
   * attached when the method was called.
   */
  public class InitCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FiltersView> {
    InitCommand() {
      super("init", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(FiltersView mvpView) {
      mvpView.showContent();
    }
  }

  /**
   * Tagged "showReconnectionDialog" although it calls showConnectionError; anything that looks up
   * commands by tag must use that string.
   */
  @Override
  public void showConnectionError() {
    ShowReconnectionDialogCommand command = new ShowReconnectionDialogCommand();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (FiltersView value : mViews) {
        value.showConnectionError();
      }
      mViewCommands.afterApply(command);
    }
  }

  /**
   * Carries no arguments, so replaying it simply calls showConnectionError again.
   */
  public class ShowReconnectionDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FiltersView> {
    ShowReconnectionDialogCommand() {
      super("showReconnectionDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(FiltersView mvpView) {
      mvpView.showConnectionError();
    }
  }

  /**
   * showRetry is queued under the tag "showNoConnectionDialog", not under its own method name.
   */
  @Override
  public void showRetry() {
    ShowNoConnectionDialogCommand command = new ShowNoConnectionDialogCommand();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (FiltersView value : mViews) {
        value.showRetry();
      }
      mViewCommands.afterApply(command);
    }
  }

  public class ShowNoConnectionDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FiltersView> {
    ShowNoConnectionDialogCommand() {
      super("showNoConnectionDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(FiltersView mvpView) {
      mvpView.showRetry();
    }
  }

  /**
   * The title and message are stored in the command when this method is called, so a later replay
   * passes the same two values.
   */
  @Override
  public void showErrorDialog(String title, String message) {
    ShowServerErrorDialogCommand command = new ShowServerErrorDialogCommand(title, message);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (FiltersView value : mViews) {
        value.showErrorDialog(title, message);
      }
      mViewCommands.afterApply(command);
    }
  }

  /**
   * Both fields are final and set only in the constructor; apply passes them back in their
   * original order, title first.
   */
  public class ShowServerErrorDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FiltersView> {
    public final String errorTitle;

    public final String errorMessage;

    ShowServerErrorDialogCommand(String errorTitle, String errorMessage) {
      super("showServerErrorDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.errorTitle = errorTitle;
      this.errorMessage = errorMessage;
    }

    @Override
    public void apply(FiltersView mvpView) {
      mvpView.showErrorDialog(errorTitle, errorMessage);
    }
  }

  /**
   * Tagged "enableInteractions"; its counterpart showLoading is tagged "disableInteractions".
   */
  @Override
  public void hideLoading() {
    EnableInteractionsCommand command = new EnableInteractionsCommand();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (FiltersView value : mViews) {
        value.hideLoading();
      }
      mViewCommands.afterApply(command);
    }
  }

  public class EnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FiltersView> {
    EnableInteractionsCommand() {
      super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(FiltersView mvpView) {
      mvpView.hideLoading();
    }
  }

  @Override
  public void showLoading() {
    DisableInteractionsCommand command = new DisableInteractionsCommand();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (FiltersView value : mViews) {
        value.showLoading();
      }
      mViewCommands.afterApply(command);
    }
  }

  /**
   * Both loading commands use OneExecutionStateStrategy, so once either has run on an attached
   * view, a view that attaches later is not told whether loading was last shown or hidden.
   */
  public class DisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FiltersView> {
    DisableInteractionsCommand() {
      super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(FiltersView mvpView) {
      mvpView.showLoading();
    }
  }

  /**
   * showResource and showText both use the tag "showToast", even though their commands carry
   * different argument types.
   */
  @Override
  public void showResource(int messageRes) {
    ShowToastResCommand command = new ShowToastResCommand(messageRes);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (FiltersView value : mViews) {
        value.showResource(messageRes);
      }
      mViewCommands.afterApply(command);
    }
  }

  /**
   * Keeps the int resource id exactly as given, with no range check; apply hands that same id to
   * showResource.
   */
  public class ShowToastResCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FiltersView> {
    public final int messageRes;

    ShowToastResCommand(int messageRes) {
      super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.messageRes = messageRes;
    }

    @Override
    public void apply(FiltersView mvpView) {
      mvpView.showResource(messageRes);
    }
  }

  @Override
  public void showText(String message) {
    ShowToastCommand command = new ShowToastCommand(message);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (FiltersView value : mViews) {
        value.showText(message);
      }
      mViewCommands.afterApply(command);
    }
  }

  /**
   * Same tag as ShowToastResCommand but carries raw text; the message, including null, is stored
   * and passed through unchanged.
   */
  public class ShowToastCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FiltersView> {
    public final String message;

    ShowToastCommand(String message) {
      super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(FiltersView mvpView) {
      mvpView.showText(message);
    }
  }

  /**
   * onReady is queued under the tag "restartFragment" and follows the same run-once rule as the
   * commands above.
   */
  @Override
  public void onReady() {
    RestartFragmentCommand command = new RestartFragmentCommand();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (FiltersView value : mViews) {
        value.onReady();
      }
      mViewCommands.afterApply(command);
    }
  }

  public class RestartFragmentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FiltersView> {
    RestartFragmentCommand() {
      super("restartFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(FiltersView mvpView) {
      mvpView.onReady();
    }
  }

  /**
   * Under AddToEndSingleStrategy, the library keeps only the newest command of this class in the
   * queue and does not remove it after applying, so each view that attaches later receives the
   * latest previous-page name.
   */
  @Override
  public void setPreviousPageName(String pageName) {
    SetPreviousPageNameCommand command = new SetPreviousPageNameCommand(pageName);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (FiltersView value : mViews) {
        value.setPreviousPageName(pageName);
      }
      mViewCommands.afterApply(command);
    }
  }

  public class SetPreviousPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FiltersView> {
    public final String previousPageName;

    SetPreviousPageNameCommand(String previousPageName) {
      // Both page-name commands pass com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy here, where every other command passes
      // com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.
      super("setPreviousPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.previousPageName = previousPageName;
    }

    @Override
    public void apply(FiltersView mvpView) {
      mvpView.setPreviousPageName(previousPageName);
    }
  }

  /**
   * Same keep-latest behaviour as setPreviousPageName, for the current page name: calling it with
   * "a" and then "b" leaves one command holding "b" for views that attach later.
   */
  @Override
  public void setPageName(String pageName) {
    SetPageNameCommand command = new SetPageNameCommand(pageName);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (FiltersView value : mViews) {
        value.setPageName(pageName);
      }
      mViewCommands.afterApply(command);
    }
  }

  /**
   * The page name is stored as passed, including null, and apply forwards it unchanged.
   */
  public class SetPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FiltersView> {
    public final String pageName;

    SetPageNameCommand(String pageName) {
      super("setPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.pageName = pageName;
    }

    @Override
    public void apply(FiltersView mvpView) {
      mvpView.setPageName(pageName);
    }
  }
}
