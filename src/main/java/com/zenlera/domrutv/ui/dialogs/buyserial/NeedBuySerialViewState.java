/*
 * Stands between the presenter and the attached payment dialogs, turning each view call into a
 * command object. Each call first records its command in the queue through beforeApply. Then, only
 * if at least one view is attached, it runs the command on every view and calls afterApply. With
 * no view attached, the command stays queued for a view that attaches later. Each command class
 * carries the call's arguments and a strategy that decides whether it is replayed to later views
 * or run just once.
 */
package com.zenlera.domrutv.ui.dialogs.buyserial;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.model.ResourceRef;

public class NeedBuySerialViewState extends MvpViewState<NeedBuySerialView>
        implements NeedBuySerialView  {

  @Override
  public void setSerialInfo(String serialTitle, String serialDescription) {
    SetSerialInfoCommand command = new SetSerialInfoCommand(serialTitle, serialDescription);
    mViewCommands.beforeApply(command);
    // With no views, afterApply is skipped, so even a one-execution command stays queued and runs
    // once a view attaches.
    if (mViews != null && !mViews.isEmpty()) {
      for (NeedBuySerialView view: mViews) {
        view.setSerialInfo(serialTitle, serialDescription);
      }
      // afterApply lets the command's strategy decide whether it stays in the queue now that every
      // attached view has run it.
      mViewCommands.afterApply(command);
    }
  }

  public class SetSerialInfoCommand extends ViewCommand<NeedBuySerialView> {
    public final java.lang.String title;
    public final java.lang.String description;
    SetSerialInfoCommand(java.lang.String title,java.lang.String description) {
      // One-execution strategy: once applied, this command leaves the queue, so views attaching
      // later do not receive it.
      super("setSerialInfo", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.title = title;
      this.description = description;
    }
    @Override
    public void apply(NeedBuySerialView mvpView) {
      mvpView.setSerialInfo(title, description);
    }
  }

  @Override
  public void showPurchaseDialog(MediaItem asset) {
    // The command is built and queued before the check for views, so the request is kept even when
    // no dialog is attached.
    PurchaseShowcaseItemCommand command = new PurchaseShowcaseItemCommand(asset);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (NeedBuySerialView view: mViews) {
        view.showPurchaseDialog(asset);
      }
      mViewCommands.afterApply(command);
    }
  }

  public class PurchaseShowcaseItemCommand extends ViewCommand<NeedBuySerialView> {
    public final MediaItem asset;
    PurchaseShowcaseItemCommand(MediaItem asset) {
      // Uses the tag purchaseShowcaseItem and the add-to-end strategy, so the purchase request
      // stays in the queue and is applied again to each view that attaches later.
      super("purchaseShowcaseItem", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
      this.asset = asset;
    }
    @Override
    public void apply(NeedBuySerialView mvpView) {
      mvpView.showPurchaseDialog(this.asset);
    }
  }

  @Override
  public void setPoster(ResourceRef poster) {
    SetPosterCommand command = new SetPosterCommand(poster);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (NeedBuySerialView view: mViews) {
        view.setPoster(poster);
      }
      mViewCommands.afterApply(command);
    }
  }

  public class SetPosterCommand extends ViewCommand<NeedBuySerialView> {
    public final ResourceRef poster;
    SetPosterCommand(ResourceRef poster) {
      // Add-to-end keeps every poster command in the queue, so a view attaching later gets each
      // poster in order and ends on the most recent.
      super("setPoster", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
      this.poster = poster;
    }
    @Override
    public void apply(NeedBuySerialView mvpView) {
      mvpView.setPoster(this.poster);
    }
  }

  @Override
  public void enableInteractions() {
    // Enable and disable come from DialogView; both run once and are not replayed.
    EnableInteractionsCommand command = new EnableInteractionsCommand();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (NeedBuySerialView view: mViews) {
        view.enableInteractions();
      }
      mViewCommands.afterApply(command);
    }
  }

  public class EnableInteractionsCommand extends ViewCommand<NeedBuySerialView> {
    EnableInteractionsCommand() {
      super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }
    @Override
    public void apply(NeedBuySerialView mvpView) {
      mvpView.enableInteractions();
    }
  }

  @Override
  public void disableInteractions() {
    DisableInteractionsCommand command = new DisableInteractionsCommand();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (NeedBuySerialView view: mViews) {
        view.disableInteractions();
      }
      mViewCommands.afterApply(command);
    }
  }

  public class DisableInteractionsCommand extends ViewCommand<NeedBuySerialView> {
    DisableInteractionsCommand() {
      super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }
    @Override
    public void apply(NeedBuySerialView mvpView) {
      mvpView.disableInteractions();
    }
  }

  @Override
  public void showToastResource(int resId) {
    // The resource-id and text toast commands share the tag showToast, and each is applied once.
    ShowToastResIdCommand command = new ShowToastResIdCommand(resId);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (NeedBuySerialView view: mViews) {
        view.showToastResource(resId);
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showToast(String text) {
    ShowToastCommand command = new ShowToastCommand(text);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (NeedBuySerialView view: mViews) {
        view.showToast(text);
      }
      mViewCommands.afterApply(command);
    }
  }

  /**
   * Holds the literal text; ShowToastResIdCommand below is its resource-id counterpart.
   */
  public class ShowToastCommand extends ViewCommand<NeedBuySerialView> {
    public final java.lang.String message;
    ShowToastCommand(java.lang.String message) {
      super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.message = message;

    }
    @Override
    public void apply(NeedBuySerialView mvpView) {
      mvpView.showToast(this.message);
    }
  }

  public class ShowToastResIdCommand extends ViewCommand<NeedBuySerialView> {
    public final int resId;
    ShowToastResIdCommand(int resId) {
      super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.resId = resId;
    }
    @Override
    public void apply(NeedBuySerialView mvpView) {
      mvpView.showToastResource(this.resId);
    }
  }
}
