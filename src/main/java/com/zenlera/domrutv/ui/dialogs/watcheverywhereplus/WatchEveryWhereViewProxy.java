/*
 * Stands between the presenter and the attached dialogs. Each call is stored as a command in
 * mViewCommands and forwarded to every view in mViews. The strategy class given to each command
 * decides what stays stored and is replayed to a view that attaches later. AddToEndSingleStrategy
 * keeps only the newest command of its kind, AddToEndStrategy keeps every command in call order,
 * and OneExecutionStateStrategy drops a command once it has run.
 */
package com.zenlera.domrutv.ui.dialogs.watcheverywhereplus;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.zenlera.core.utils.purchase.items.PurchaseItem;

/**
 * Turns each view call into a command object. Every method keeps the same order: pass the command
 * to this.mViewCommands.beforeApply, return early if this.b is null or empty, call each view in
 * this.b, then pass the
 * same command to this.mViewCommands.afterApply.
 */
public class WatchEveryWhereViewProxy extends MvpViewState<WatchEveryWhereView> implements WatchEveryWhereView {
  /**
   * Called from attachView. If the price is shown twice, say with 3 devices and 299 and then 3 and
   * 349, only the second command stays stored, so a view that attaches later sees 349.
   */
  @Override public void showDevicesAndPrice(int devices, int price) {
    PrepareViewsCommand PrepareViewsCommand = new PrepareViewsCommand(devices, price);
    this.mViewCommands.beforeApply(PrepareViewsCommand);
    // With no views the command still went to this.mViewCommands.beforeApply, but
    // this.mViewCommands.afterApply is skipped for it.
    if (this.mViews == null || this.mViews.isEmpty()) {
      return;
    }
    // Every attached view gets the same arguments, in the order mViews yields them.
    for (WatchEveryWhereView view : this.mViews) {
      view.showDevicesAndPrice(devices, price);
    }
    this.mViewCommands.afterApply(PrepareViewsCommand);
  }

  /**
   * Stored with AddToEndStrategy, so the command is kept after it runs and is applied again to any
   * view that attaches later.
   */
  @Override public void startPurchase(PurchaseItem purchaseItem) {
    PayCommand PayCommand = new PayCommand(purchaseItem);
    this.mViewCommands.beforeApply(PayCommand);
    if (this.mViews == null || this.mViews.isEmpty()) {
      return;
    }
    for (WatchEveryWhereView view : this.mViews) {
      view.startPurchase(purchaseItem);
    }
    this.mViewCommands.afterApply(PayCommand);
  }

  /**
   * Stored after the pay command that preceded it, so a view that attaches later gets both calls
   * in that order.
   */
  @Override public void showPaymentDone(boolean isActivation, String info) {
    PaymentDoneCommand PaymentDoneCommand = new PaymentDoneCommand(isActivation, info);
    this.mViewCommands.beforeApply(PaymentDoneCommand);
    if (this.mViews == null || this.mViews.isEmpty()) {
      return;
    }
    for (WatchEveryWhereView view : this.mViews) {
      view.showPaymentDone(isActivation, info);
    }
    this.mViewCommands.afterApply(PaymentDoneCommand);
  }

  /**
   * With no view attached, the error stays stored and is shown to the next view that attaches,
   * because AddToEndStrategy keeps it.
   */
  @Override public void showPaymentError(String reason, boolean showManual) {
    PaymentErrorCommand PaymentErrorCommand = new PaymentErrorCommand(reason, showManual);
    this.mViewCommands.beforeApply(PaymentErrorCommand);
    if (this.mViews == null || this.mViews.isEmpty()) {
      return;
    }
    for (WatchEveryWhereView view : this.mViews) {
      view.showPaymentError(reason, showManual);
    }
    this.mViewCommands.afterApply(PaymentErrorCommand);
  }

  /**
   * Carries no data, so the stored command only repeats the call.
   */
  @Override public void onPaymentCancelled() {
    PaymentCancelCommand PaymentCancelCommand = new PaymentCancelCommand();
    this.mViewCommands.beforeApply(PaymentCancelCommand);
    if (this.mViews == null || this.mViews.isEmpty()) {
      return;
    }
    for (WatchEveryWhereView view : this.mViews) {
      view.onPaymentCancelled();
    }
    this.mViewCommands.afterApply(PaymentCancelCommand);
  }

  /**
   * With no view attached, the command stays stored because afterApply is skipped, and it runs
   * once when a view attaches.
   */
  @Override public void enableInteractions() {
    EnableInteractionsCommand EnableInteractionsCommand = new EnableInteractionsCommand();
    this.mViewCommands.beforeApply(EnableInteractionsCommand);
    if (this.mViews == null || this.mViews.isEmpty()) {
      return;
    }
    for (WatchEveryWhereView view : this.mViews) {
      view.enableInteractions();
    }
    this.mViewCommands.afterApply(EnableInteractionsCommand);
  }

  /**
   * Behaves like enableInteractions: after it runs on the attached views, afterApply removes it
   * from the stored commands.
   */
  @Override public void disableInteractions() {
    DisableInteractionsCommand DisableInteractionsCommand = new DisableInteractionsCommand();
    this.mViewCommands.beforeApply(DisableInteractionsCommand);
    if (this.mViews == null || this.mViews.isEmpty()) {
      return;
    }
    for (WatchEveryWhereView view : this.mViews) {
      view.disableInteractions();
    }
    this.mViewCommands.afterApply(DisableInteractionsCommand);
  }

  /**
   * Both toast commands use the tag showToast; they differ in class and in carrying either a
   * resource id or a string.
   */
  @Override public void showToastResource(int messageRes) {
    ShowToastCodeCommand ShowToastCodeCommand = new ShowToastCodeCommand(messageRes);
    this.mViewCommands.beforeApply(ShowToastCodeCommand);
    if (this.mViews == null || this.mViews.isEmpty()) {
      return;
    }
    for (WatchEveryWhereView view : this.mViews) {
      view.showToastResource(messageRes);
    }
    this.mViewCommands.afterApply(ShowToastCodeCommand);
  }

  /**
   * The message is given as text rather than as a resource id, and like the resource version it
   * runs once.
   */
  @Override public void showToast(String message) {
    ShowToastCommand ShowToastCommand = new ShowToastCommand(message);
    this.mViewCommands.beforeApply(ShowToastCommand);
    if (this.mViews == null || this.mViews.isEmpty()) {
      return;
    }
    for (WatchEveryWhereView view : this.mViews) {
      view.showToast(message);
    }
    this.mViewCommands.afterApply(ShowToastCommand);
  }

  /**
   * The tag "prepareViews" differs from the method name showDevicesAndPrice. apply() replays the
   * call
   * with the stored devices and price.
   */
  public class PrepareViewsCommand extends ViewCommand<WatchEveryWhereView> {
    /**
     * Public final fields keep the arguments so that apply can repeat the call later.
     */
    public final int devices;
    public final int price;

    /**
     * Example: new PrepareViewsCommand(3, 299).apply(view) calls view.showDevicesAndPrice(3, 299).
     */
    PrepareViewsCommand(int devices, int price) {
      // This is the only command whose second argument is com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.
      super("prepareViews", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.devices = devices;
      this.price = price;
    }

    @Override
    public void apply(WatchEveryWhereView mvpView) {
      mvpView.showDevicesAndPrice(this.devices, this.price);
    }
  }

  public class PayCommand extends ViewCommand<WatchEveryWhereView> {
    /**
     * The same PurchaseItem object is passed again on each replay.
     */
    public final PurchaseItem purchaseItem;

    PayCommand(PurchaseItem purchaseItem) {
      // pay, paymentDone, paymentError and paymentCancel all pass com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.
      super("pay", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
      this.purchaseItem = purchaseItem;
    }

    @Override
    public void apply(WatchEveryWhereView mvpView) {
      mvpView.startPurchase(this.purchaseItem);
    }
  }

  public class PaymentDoneCommand extends ViewCommand<WatchEveryWhereView> {
    /**
     * isActivation and info are replayed unchanged to a later view.
     */
    public final boolean isActivation;
    public final String info;

    PaymentDoneCommand(boolean isActivation, String info) {
      super("paymentDone", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
      this.isActivation = isActivation;
      this.info = info;
    }

    @Override
    public void apply(WatchEveryWhereView mvpView) {
      mvpView.showPaymentDone(this.isActivation, this.info);
    }
  }

  public class PaymentErrorCommand extends ViewCommand<WatchEveryWhereView> {
    /**
     * reason and showManual are replayed unchanged to a later view.
     */
    public final String reason;
    public final boolean showManual;

    PaymentErrorCommand(String reason, boolean showManual) {
      super("paymentError", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
      this.reason = reason;
      this.showManual = showManual;
    }

    @Override
    public void apply(WatchEveryWhereView mvpView) {
      mvpView.showPaymentError(this.reason, this.showManual);
    }
  }

  public class PaymentCancelCommand extends ViewCommand<WatchEveryWhereView> {

    /**
     * Has no fields, so every instance repeats the same call.
     */
    PaymentCancelCommand() {
      super("paymentCancel", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
    }

    @Override
    public void apply(WatchEveryWhereView mvpView) {
      mvpView.onPaymentCancelled();
    }
  }

  public class EnableInteractionsCommand extends ViewCommand<WatchEveryWhereView> {

    EnableInteractionsCommand() {
      // Both interaction commands and both toast commands pass com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.
      super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    /**
     * Runs enableInteractions on a single view when the stored commands are applied to it.
     */
    @Override
    public void apply(WatchEveryWhereView mvpView) {
      mvpView.enableInteractions();
    }
  }

  public class DisableInteractionsCommand extends ViewCommand<WatchEveryWhereView> {

    /**
     * In the fragment, this turns on the ProgressButton's progress state.
     */
    DisableInteractionsCommand() {
      super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(WatchEveryWhereView mvpView) {
      mvpView.disableInteractions();
    }
  }

  public class ShowToastCodeCommand extends ViewCommand<WatchEveryWhereView> {
    /**
     * A string resource id, passed unchanged to showToastResource.
     */
    public final int messageRes;

    ShowToastCodeCommand(int messageRes) {
      super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.messageRes = messageRes;
    }

    @Override
    public void apply(WatchEveryWhereView mvpView) {
      mvpView.showToastResource(this.messageRes);
    }
  }

  public class ShowToastCommand extends ViewCommand<WatchEveryWhereView> {
    /**
     * The message text, replayed unchanged.
     */
    public final String message;

    ShowToastCommand(String message) {
      super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(WatchEveryWhereView mvpView) {
      mvpView.showToast(this.message);
    }
  }
}
