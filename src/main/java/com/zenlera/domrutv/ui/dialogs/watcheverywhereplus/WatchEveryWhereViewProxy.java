package com.zenlera.domrutv.ui.dialogs.watcheverywhereplus;

import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.zenlera.core.utils.purchase.items.PurchaseItem;

/**
 * Turns each view call into a command object. Every method keeps the same order: pass the command
 * to this.a.a, return early if this.b is null or empty, call each view in this.b, then pass the
 * same command to this.a.b.
 */
public class WatchEveryWhereViewProxy extends a_2<WatchEveryWhereView> implements WatchEveryWhereView {
  @Override public void showDevicesAndPrice(int devices, int price) {
    PrepareViewsCommand PrepareViewsCommand = new PrepareViewsCommand(devices, price);
    this.a.a(PrepareViewsCommand);
    // With no views the command still went to this.a.a, but this.a.b is skipped for it.
    if (this.b == null || this.b.isEmpty()) {
      return;
    }
    for (WatchEveryWhereView view : this.b) {
      view.showDevicesAndPrice(devices, price);
    }
    this.a.b(PrepareViewsCommand);
  }

  @Override public void startPurchase(PurchaseItem purchaseItem) {
    PayCommand PayCommand = new PayCommand(purchaseItem);
    this.a.a(PayCommand);
    if (this.b == null || this.b.isEmpty()) {
      return;
    }
    for (WatchEveryWhereView view : this.b) {
      view.startPurchase(purchaseItem);
    }
    this.a.b(PayCommand);
  }

  @Override public void showPaymentDone(boolean isActivation, String info) {
    PaymentDoneCommand PaymentDoneCommand = new PaymentDoneCommand(isActivation, info);
    this.a.a(PaymentDoneCommand);
    if (this.b == null || this.b.isEmpty()) {
      return;
    }
    for (WatchEveryWhereView view : this.b) {
      view.showPaymentDone(isActivation, info);
    }
    this.a.b(PaymentDoneCommand);
  }

  @Override public void showPaymentError(String reason, boolean showManual) {
    PaymentErrorCommand PaymentErrorCommand = new PaymentErrorCommand(reason, showManual);
    this.a.a(PaymentErrorCommand);
    if (this.b == null || this.b.isEmpty()) {
      return;
    }
    for (WatchEveryWhereView view : this.b) {
      view.showPaymentError(reason, showManual);
    }
    this.a.b(PaymentErrorCommand);
  }

  @Override public void onPaymentCancelled() {
    PaymentCancelCommand PaymentCancelCommand = new PaymentCancelCommand();
    this.a.a(PaymentCancelCommand);
    if (this.b == null || this.b.isEmpty()) {
      return;
    }
    for (WatchEveryWhereView view : this.b) {
      view.onPaymentCancelled();
    }
    this.a.b(PaymentCancelCommand);
  }

  @Override public void enableInteractions() {
    EnableInteractionsCommand EnableInteractionsCommand = new EnableInteractionsCommand();
    this.a.a(EnableInteractionsCommand);
    if (this.b == null || this.b.isEmpty()) {
      return;
    }
    for (WatchEveryWhereView view : this.b) {
      view.enableInteractions();
    }
    this.a.b(EnableInteractionsCommand);
  }

  @Override public void disableInteractions() {
    DisableInteractionsCommand DisableInteractionsCommand = new DisableInteractionsCommand();
    this.a.a(DisableInteractionsCommand);
    if (this.b == null || this.b.isEmpty()) {
      return;
    }
    for (WatchEveryWhereView view : this.b) {
      view.disableInteractions();
    }
    this.a.b(DisableInteractionsCommand);
  }

  @Override public void showToastResource(int messageRes) {
    ShowToastCodeCommand ShowToastCodeCommand = new ShowToastCodeCommand(messageRes);
    this.a.a(ShowToastCodeCommand);
    if (this.b == null || this.b.isEmpty()) {
      return;
    }
    for (WatchEveryWhereView view : this.b) {
      view.showToastResource(messageRes);
    }
    this.a.b(ShowToastCodeCommand);
  }

  @Override public void showToast(String message) {
    ShowToastCommand ShowToastCommand = new ShowToastCommand(message);
    this.a.a(ShowToastCommand);
    if (this.b == null || this.b.isEmpty()) {
      return;
    }
    for (WatchEveryWhereView view : this.b) {
      view.showToast(message);
    }
    this.a.b(ShowToastCommand);
  }

  /**
   * The tag "prepareViews" differs from the method name showDevicesAndPrice. a() replays the call
   * with the stored devices and price.
   */
  public class PrepareViewsCommand extends b_2<WatchEveryWhereView> {
    public final int devices;
    public final int price;

    PrepareViewsCommand(int devices, int price) {
      // This is the only command whose second argument is com.b.a.b.a.a_2.
      super("prepareViews", com.b.a.b.a.a_2.class);
      this.devices = devices;
      this.price = price;
    }

    @Override
    public void a(WatchEveryWhereView mvpView) {
      mvpView.showDevicesAndPrice(this.devices, this.price);
    }
  }

  public class PayCommand extends b_2<WatchEveryWhereView> {
    public final PurchaseItem purchaseItem;

    PayCommand(PurchaseItem purchaseItem) {
      // pay, paymentDone, paymentError and paymentCancel all pass com.b.a.b.a.b_2.
      super("pay", com.b.a.b.a.b_2.class);
      this.purchaseItem = purchaseItem;
    }

    @Override
    public void a(WatchEveryWhereView mvpView) {
      mvpView.startPurchase(this.purchaseItem);
    }
  }

  public class PaymentDoneCommand extends b_2<WatchEveryWhereView> {
    public final boolean isActivation;
    public final String info;

    PaymentDoneCommand(boolean isActivation, String info) {
      super("paymentDone", com.b.a.b.a.b_2.class);
      this.isActivation = isActivation;
      this.info = info;
    }

    @Override
    public void a(WatchEveryWhereView mvpView) {
      mvpView.showPaymentDone(this.isActivation, this.info);
    }
  }

  public class PaymentErrorCommand extends b_2<WatchEveryWhereView> {
    public final String reason;
    public final boolean showManual;

    PaymentErrorCommand(String reason, boolean showManual) {
      super("paymentError", com.b.a.b.a.b_2.class);
      this.reason = reason;
      this.showManual = showManual;
    }

    @Override
    public void a(WatchEveryWhereView mvpView) {
      mvpView.showPaymentError(this.reason, this.showManual);
    }
  }

  public class PaymentCancelCommand extends b_2<WatchEveryWhereView> {

    PaymentCancelCommand() {
      super("paymentCancel", com.b.a.b.a.b_2.class);
    }

    @Override
    public void a(WatchEveryWhereView mvpView) {
      mvpView.onPaymentCancelled();
    }
  }

  public class EnableInteractionsCommand extends b_2<WatchEveryWhereView> {

    EnableInteractionsCommand() {
      // Both interaction commands and both toast commands pass com.b.a.b.a.c.
      super("enableInteractions", com.b.a.b.a.c.class);
    }

    @Override
    public void a(WatchEveryWhereView mvpView) {
      mvpView.enableInteractions();
    }
  }

  public class DisableInteractionsCommand extends b_2<WatchEveryWhereView> {

    DisableInteractionsCommand() {
      super("disableInteractions", com.b.a.b.a.c.class);
    }

    @Override
    public void a(WatchEveryWhereView mvpView) {
      mvpView.disableInteractions();
    }
  }

  public class ShowToastCodeCommand extends b_2<WatchEveryWhereView> {
    public final int messageRes;

    ShowToastCodeCommand(int messageRes) {
      // Both toast commands use the tag "showToast", even though one carries a resource id and the
      // other a string.
      super("showToast", com.b.a.b.a.c.class);
      this.messageRes = messageRes;
    }

    @Override
    public void a(WatchEveryWhereView mvpView) {
      mvpView.showToastResource(this.messageRes);
    }
  }

  public class ShowToastCommand extends b_2<WatchEveryWhereView> {
    public final String message;

    ShowToastCommand(String message) {
      super("showToast", com.b.a.b.a.c.class);
      this.message = message;
    }

    @Override
    public void a(WatchEveryWhereView mvpView) {
      mvpView.showToast(this.message);
    }
  }
}
