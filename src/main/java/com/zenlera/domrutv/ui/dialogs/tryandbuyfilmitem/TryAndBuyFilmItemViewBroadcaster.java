/*
 * Relays calls from the try-and-buy presenter to its dialogs. Each view method builds a command
 * holding its arguments, registers it with mViewCommands, calls the method on every attached view,
 * and then reports the command applied. The command classes replay one call on a given view
 * through apply. All five commands pass OneExecutionStateStrategy and a tag to ViewCommand, and
 * the two toast commands share the tag "showToast".
 */
package com.zenlera.domrutv.ui.dialogs.tryandbuyfilmitem;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.zenlera.domrutv.ui.dialogs.PackageTryState;

/**
 * Each call wraps its arguments in a command and calls every view in mViews directly. The same
 * command
 * can later call the method again on a view.
 */
public class TryAndBuyFilmItemViewBroadcaster extends MvpViewState<TryAndBuyFilmItemView> implements TryAndBuyFilmItemView {
  @Override
  public void showFilm(double price, String title, String description, String imageUrl, PackageTryState canTry) {
    SetItemInfoCommand command;
    command = new SetItemInfoCommand(price, title, description, imageUrl, canTry);
    // mViewCommands.beforeApply runs before the view check, so it happens even when mViews is null
    // or empty. mViewCommands.afterApply runs only
    // after every view in mViews was called.
    mViewCommands.beforeApply(command);
    // Returning here skips afterApply, so the command stays in whatever state beforeApply left it.
    if (mViews == null || mViews.isEmpty()) return;

    // Each attached view gets the call directly, in the iteration order of mViews.
    for (TryAndBuyFilmItemView v : mViews) {
      v.showFilm(price, title, description, imageUrl, canTry);
    }

    // Reached only after the loop finishes; if a view throws, afterApply is not called for this
    // command.
    mViewCommands.afterApply(command);
  }

  @Override
  public void enableInteractions() {
    EnableInteractionsCommand command;
    command = new EnableInteractionsCommand();
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;

    for (TryAndBuyFilmItemView v : mViews) {
      v.enableInteractions();
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void disableInteractions() {
    DisableInteractionsCommand command;
    command = new DisableInteractionsCommand();
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;

    for (TryAndBuyFilmItemView v : mViews) {
      v.disableInteractions();
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void showToastResource(int resId) {
    ShowToastResourceCommand command;
    command = new ShowToastResourceCommand(resId);
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;

    for (TryAndBuyFilmItemView v : mViews) {
      v.showToastResource(resId);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void showToast(String message) {
    ShowToastMessageCommand command;
    command = new ShowToastMessageCommand(message);
    // The message is stored as given, and a null message is passed on to each view unchanged.
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;

    for (TryAndBuyFilmItemView v : mViews) {
      v.showToast(message);
    }

    mViewCommands.afterApply(command);
  }

  /**
   * Command for showFilm, registered under the tag "setItemInfo" rather than the method's name.
   */
  public class SetItemInfoCommand extends ViewCommand<TryAndBuyFilmItemView> {
    public final double price;

    public final String description;

    public final PackageTryState canTry;

    public final String title;

    public final String imageUrl;

    /**
     * Arguments are captured in final fields at call time, so a later apply(v) replays exactly
     * these
     * values.
     */
    SetItemInfoCommand(double price, String title, String description, String imageUrl, PackageTryState canTry) {
      // The strategy class decides what mViewCommands.beforeApply and afterApply do with this
      // command.
      super("setItemInfo", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.price = price;
      this.description = description;
      this.canTry = canTry;
      this.title = title;
      this.imageUrl = imageUrl;
    }

    @Override
    public void apply(TryAndBuyFilmItemView v) {
      v.showFilm(price, title, description, imageUrl, canTry);
    }
  }

  /**
   * Carries no arguments, so apply just repeats enableInteractions on the given view.
   */
  public class EnableInteractionsCommand extends ViewCommand<TryAndBuyFilmItemView> {
    EnableInteractionsCommand() {
      super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(TryAndBuyFilmItemView v) {
      v.enableInteractions();
    }
  }

  /**
   * Carries no arguments; apply repeats disableInteractions on the given view.
   */
  public class DisableInteractionsCommand extends ViewCommand<TryAndBuyFilmItemView> {
    DisableInteractionsCommand() {
      super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(TryAndBuyFilmItemView v) {
      v.disableInteractions();
    }
  }

  /**
   * Keeps the resource id so that apply shows the same toast resource on a later view.
   */
  public class ShowToastResourceCommand extends ViewCommand<TryAndBuyFilmItemView> {
    public final int resId;

    ShowToastResourceCommand(int resId) {
      // Same tag as ShowToastMessageCommand; only the class and the stored argument tell the two
      // apart.
      super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.resId = resId;
    }

    @Override
    public void apply(TryAndBuyFilmItemView v) {
      v.showToastResource(resId);
    }
  }

  /**
   * Keeps the message string so that apply passes it on unchanged.
   */
  public class ShowToastMessageCommand extends ViewCommand<TryAndBuyFilmItemView> {
    public final String message;

    ShowToastMessageCommand(String message) {
      super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(TryAndBuyFilmItemView v) {
      v.showToast(message);
    }
  }
}
