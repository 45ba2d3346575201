package com.zenlera.domrutv.ui.activities.filters;

/**
 * Records every view command and replays it to the currently attached views.
 */
public class FiltersViewProxy extends com.b.a.b.a_2<FiltersView> implements FiltersView {

  @Override
  public void showContent() {
    // Every method below follows this order. The command always goes to a.a first, even when b is
    // null or empty. The call then goes to each view in b, and a.b(command) runs only if b held at
    // least one view.
    InitCommand command = new InitCommand();
    a.a(command);
    // A null b is handled the same as an empty one: no view is called and a.b is skipped.
    if (b != null && !b.isEmpty()) {
      for (FiltersView value : b) {
        value.showContent();
      }
      a.b(command);
    }
  }

  /**
   * Replays showContent(), although its tag is "init".
   */
  public class InitCommand extends com.b.a.b.b_2<FiltersView> {
    InitCommand() {
      super("init", com.b.a.b.a.c.class);
    }

    @Override
    public void a(FiltersView mvpView) {
      mvpView.showContent();
    }
  }

  @Override
  public void showConnectionError() {
    ShowReconnectionDialogCommand command = new ShowReconnectionDialogCommand();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (FiltersView value : b) {
        value.showConnectionError();
      }
      a.b(command);
    }
  }

  /**
   * Replays showConnectionError(); its tag is "showReconnectionDialog".
   */
  public class ShowReconnectionDialogCommand extends com.b.a.b.b_2<FiltersView> {
    ShowReconnectionDialogCommand() {
      super("showReconnectionDialog", com.b.a.b.a.c.class);
    }

    @Override
    public void a(FiltersView mvpView) {
      mvpView.showConnectionError();
    }
  }

  @Override
  public void showRetry() {
    ShowNoConnectionDialogCommand command = new ShowNoConnectionDialogCommand();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (FiltersView value : b) {
        value.showRetry();
      }
      a.b(command);
    }
  }

  /**
   * Replays showRetry(); its tag is "showNoConnectionDialog".
   */
  public class ShowNoConnectionDialogCommand extends com.b.a.b.b_2<FiltersView> {
    ShowNoConnectionDialogCommand() {
      super("showNoConnectionDialog", com.b.a.b.a.c.class);
    }

    @Override
    public void a(FiltersView mvpView) {
      mvpView.showRetry();
    }
  }

  @Override
  public void showErrorDialog(String title, String message) {
    ShowServerErrorDialogCommand command = new ShowServerErrorDialogCommand(title, message);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (FiltersView value : b) {
        value.showErrorDialog(title, message);
      }
      a.b(command);
    }
  }

  /**
   * Stores title and message so a later replay shows the same text.
   */
  public class ShowServerErrorDialogCommand extends com.b.a.b.b_2<FiltersView> {
    public final String errorTitle;

    public final String errorMessage;

    ShowServerErrorDialogCommand(String errorTitle, String errorMessage) {
      super("showServerErrorDialog", com.b.a.b.a.c.class);
      this.errorTitle = errorTitle;
      this.errorMessage = errorMessage;
    }

    @Override
    public void a(FiltersView mvpView) {
      mvpView.showErrorDialog(errorTitle, errorMessage);
    }
  }

  @Override
  public void hideLoading() {
    EnableInteractionsCommand command = new EnableInteractionsCommand();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (FiltersView value : b) {
        value.hideLoading();
      }
      a.b(command);
    }
  }

  /**
   * Replays hideLoading(); DisableInteractionsCommand is its counterpart and replays
   * showLoading().
   */
  public class EnableInteractionsCommand extends com.b.a.b.b_2<FiltersView> {
    EnableInteractionsCommand() {
      super("enableInteractions", com.b.a.b.a.c.class);
    }

    @Override
    public void a(FiltersView mvpView) {
      mvpView.hideLoading();
    }
  }

  @Override
  public void showLoading() {
    DisableInteractionsCommand command = new DisableInteractionsCommand();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (FiltersView value : b) {
        value.showLoading();
      }
      a.b(command);
    }
  }

  public class DisableInteractionsCommand extends com.b.a.b.b_2<FiltersView> {
    DisableInteractionsCommand() {
      super("disableInteractions", com.b.a.b.a.c.class);
    }

    @Override
    public void a(FiltersView mvpView) {
      mvpView.showLoading();
    }
  }

  @Override
  public void showResource(int messageRes) {
    ShowToastResCommand command = new ShowToastResCommand(messageRes);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (FiltersView value : b) {
        value.showResource(messageRes);
      }
      a.b(command);
    }
  }

  /**
   * Replays showResource() with the stored resource id.
   */
  public class ShowToastResCommand extends com.b.a.b.b_2<FiltersView> {
    public final int messageRes;

    ShowToastResCommand(int messageRes) {
      super("showToast", com.b.a.b.a.c.class);
      this.messageRes = messageRes;
    }

    @Override
    public void a(FiltersView mvpView) {
      mvpView.showResource(messageRes);
    }
  }

  @Override
  public void showText(String message) {
    ShowToastCommand command = new ShowToastCommand(message);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (FiltersView value : b) {
        value.showText(message);
      }
      a.b(command);
    }
  }

  /**
   * Replays showText() with the stored message string.
   */
  public class ShowToastCommand extends com.b.a.b.b_2<FiltersView> {
    public final String message;

    ShowToastCommand(String message) {
      super("showToast", com.b.a.b.a.c.class);
      this.message = message;
    }

    @Override
    public void a(FiltersView mvpView) {
      mvpView.showText(message);
    }
  }

  @Override
  public void onReady() {
    RestartFragmentCommand command = new RestartFragmentCommand();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (FiltersView value : b) {
        value.onReady();
      }
      a.b(command);
    }
  }

  /**
   * Replays onReady(); its tag is "restartFragment".
   */
  public class RestartFragmentCommand extends com.b.a.b.b_2<FiltersView> {
    RestartFragmentCommand() {
      super("restartFragment", com.b.a.b.a.c.class);
    }

    @Override
    public void a(FiltersView mvpView) {
      mvpView.onReady();
    }
  }

  @Override
  public void setPreviousPageName(String pageName) {
    SetPreviousPageNameCommand command = new SetPreviousPageNameCommand(pageName);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (FiltersView value : b) {
        value.setPreviousPageName(pageName);
      }
      a.b(command);
    }
  }

  public class SetPreviousPageNameCommand extends com.b.a.b.b_2<FiltersView> {
    public final String previousPageName;

    SetPreviousPageNameCommand(String previousPageName) {
      // Both page-name commands pass com.b.a.b.a.a_2 here, where every other command passes
      // com.b.a.b.a.c.
      super("setPreviousPageName", com.b.a.b.a.a_2.class);
      this.previousPageName = previousPageName;
    }

    @Override
    public void a(FiltersView mvpView) {
      mvpView.setPreviousPageName(previousPageName);
    }
  }

  @Override
  public void setPageName(String pageName) {
    SetPageNameCommand command = new SetPageNameCommand(pageName);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (FiltersView value : b) {
        value.setPageName(pageName);
      }
      a.b(command);
    }
  }

  public class SetPageNameCommand extends com.b.a.b.b_2<FiltersView> {
    /**
     * Stores the page name so a later replay passes the same value.
     */
    public final String pageName;

    SetPageNameCommand(String pageName) {
      super("setPageName", com.b.a.b.a.a_2.class);
      this.pageName = pageName;
    }

    @Override
    public void a(FiltersView mvpView) {
      mvpView.setPageName(pageName);
    }
  }
}
