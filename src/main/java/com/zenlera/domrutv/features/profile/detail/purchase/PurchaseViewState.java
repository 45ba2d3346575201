package com.zenlera.domrutv.features.profile.detail.purchase;

import android.os.Parcelable;

import com.zenlera.core.api.showcase.model.Showcase;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode;

import java.util.List;

/**
 * Sits between the presenter and the views. Each PurchaseView call becomes a command holding its
 * arguments. The command is passed to a.a, then delivered to each view in b, then passed to a.b.
 */
public class PurchaseViewState extends com.b.a.b.a_2<PurchaseView> implements PurchaseView {

  /**
   * Each command keeps its arguments in final fields, so a later a(mvpView) repeats the values of
   * the original call.
   */
  public class SetPreviousPageNameCommand extends com.b.a.b.b_2<PurchaseView> {
    public final String previousPageName;

    SetPreviousPageNameCommand(String previousPageName) {
      super("setPreviousPageName", com.b.a.b.a.a_2.class);
      this.previousPageName = previousPageName;
    }

    @Override
    public void a(PurchaseView mvpView) {
      mvpView.setPreviousPageName(previousPageName);
    }
  }

  public class SetPageNameCommand extends com.b.a.b.b_2<PurchaseView> {
    public final String pageName;

    SetPageNameCommand(String pageName) {
      super("setPageName", com.b.a.b.a.a_2.class);
      this.pageName = pageName;
    }

    @Override
    public void a(PurchaseView mvpView) {
      mvpView.setPageName(pageName);
    }
  }

  /**
   * The tag differs from the view method it reaches: "restartFragment" calls onReady.
   */
  public class RestartFragmentCommand extends com.b.a.b.b_2<PurchaseView> {
    RestartFragmentCommand() {
      super("restartFragment", com.b.a.b.a.c.class);
    }

    @Override
    public void a(PurchaseView mvpView) {
      mvpView.onReady();
    }
  }

  /**
   * Shares the "showToast" tag with ShowToastResIdCommand, though this one carries text and the
   * other a resource id.
   */
  public class ShowToastMessageCommand extends com.b.a.b.b_2<PurchaseView> {
    public final String message;

    ShowToastMessageCommand(final String message) {
      super("showToast", com.b.a.b.a.c.class);
      this.message = message;
    }

    @Override
    public void a(PurchaseView mvpView) {
      mvpView.showText(message);
    }
  }

  public class ShowToastResIdCommand extends com.b.a.b.b_2<PurchaseView> {
    public final int messageResId;

    ShowToastResIdCommand(final int messageResId) {
      super("showToast", com.b.a.b.a.c.class);
      this.messageResId = messageResId;
    }

    @Override
    public void a(PurchaseView mvpView) {
      mvpView.showResource(messageResId);
    }
  }

  /**
   * "disableInteractions" calls showLoading, and EnableInteractionsCommand's "enableInteractions"
   * calls hideLoading.
   */
  public class DisableInteractionsCommand extends com.b.a.b.b_2<PurchaseView> {
    DisableInteractionsCommand() {
      super("disableInteractions", com.b.a.b.a.c.class);
    }

    @Override
    public void a(PurchaseView mvpView) {
      mvpView.showLoading();
    }
  }

  public class EnableInteractionsCommand extends com.b.a.b.b_2<PurchaseView> {
    EnableInteractionsCommand() {
      super("enableInteractions", com.b.a.b.a.c.class);
    }

    @Override
    public void a(PurchaseView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class ClearDataCommand extends com.b.a.b.b_2<PurchaseView> {
    ClearDataCommand() {
      super("clearData", com.b.a.b.a.a_2.class);
    }

    @Override
    public void a(PurchaseView mvpView) {
      mvpView.clearShowcase();
    }
  }

  public class UpdateAdultDisplayStateCommand extends com.b.a.b.b_2<PurchaseView> {
    public final AdultFilterMode adultDisplayState;

    UpdateAdultDisplayStateCommand(final AdultFilterMode adultDisplayState) {
      super("updateAdultDisplayState", com.b.a.b.a.a_2.class);
      this.adultDisplayState = adultDisplayState;
    }

    @Override
    public void a(PurchaseView mvpView) {
      mvpView.updateAdultState(adultDisplayState);
    }
  }

  public class SetAdultDisplayStateCommand extends com.b.a.b.b_2<PurchaseView> {
    public final AdultFilterMode adultDisplayState;

    SetAdultDisplayStateCommand(final AdultFilterMode adultDisplayState) {
      super("setAdultDisplayState", com.b.a.b.a.a_2.class);
      this.adultDisplayState = adultDisplayState;
    }

    @Override
    public void a(PurchaseView mvpView) {
      mvpView.setAdultDisplayState(adultDisplayState);
    }
  }

  public class RestoreLayoutManagerCommand extends com.b.a.b.b_2<PurchaseView> {
    public final Parcelable state;

    RestoreLayoutManagerCommand(final Parcelable state) {
      super("restoreLayoutManager", com.b.a.b.a.d.class);
      this.state = state;
    }

    @Override
    public void a(PurchaseView mvpView) {
      mvpView.restoreLayoutState(state);
    }
  }

  public class OnPageDataReceivedCommand extends com.b.a.b.b_2<PurchaseView> {
    public final List<Showcase> items;

    /**
     * Keeps the caller's list instance, so changes made to that list after the call show up when
     * the command runs again.
     */
    OnPageDataReceivedCommand(final List<Showcase> items) {
      super("onPageDataReceived", com.b.a.b.a.a_2.class);
      this.items = items;
    }

    @Override
    public void a(PurchaseView mvpView) {
      mvpView.showItems(items);
    }
  }

  /**
   * "prepareRecycler" calls paginate with the page id unchanged.
   */
  public class PrepareRecyclerCommand extends com.b.a.b.b_2<PurchaseView> {
    public final long pageId;

    PrepareRecyclerCommand(final long pageId) {
      super("prepareRecycler", com.b.a.b.a.a_2.class);
      this.pageId = pageId;
    }

    @Override
    public void a(PurchaseView mvpView) {
      mvpView.paginate(pageId);
    }
  }

  /**
   * "hideTrobber" calls hideAll, and ShowTrobberCommand's "showTrobber" calls showSpinner.
   */
  public class HideTrobberCommand extends com.b.a.b.b_2<PurchaseView> {
    HideTrobberCommand() {
      super("hideTrobber", com.b.a.b.a.a_2.class);
    }

    @Override
    public void a(PurchaseView mvpView) {
      mvpView.hideAll();
    }
  }

  public class ShowTrobberCommand extends com.b.a.b.b_2<PurchaseView> {
    ShowTrobberCommand() {
      super("showTrobber", com.b.a.b.a.a_2.class);
    }

    @Override
    public void a(PurchaseView mvpView) {
      mvpView.showSpinner();
    }
  }

  public class OnShowcaseDataReceivedCommand extends com.b.a.b.b_2<PurchaseView> {
    public final Showcase item;

    OnShowcaseDataReceivedCommand(final Showcase item) {
      super("onShowcaseDataReceived", com.b.a.b.a.a_2.class);
      this.item = item;
    }

    @Override
    public void a(PurchaseView mvpView) {
      mvpView.showShowcase(item);
    }
  }

  public class SetDataStateCommand extends com.b.a.b.b_2<PurchaseView> {
    SetDataStateCommand() {
      super("setDataState", com.b.a.b.a.a_2.class);
    }

    @Override
    public void a(PurchaseView mvpView) {
      mvpView.showDataState();
    }
  }

  public class SetEmptyStateCommand extends com.b.a.b.b_2<PurchaseView> {
    SetEmptyStateCommand() {
      super("setEmptyState", com.b.a.b.a.a_2.class);
    }

    @Override
    public void a(PurchaseView mvpView) {
      mvpView.showEmptyState();
    }
  }

  @Override
  public void showEmptyState() {
    PurchaseViewState.SetEmptyStateCommand command = new PurchaseViewState.SetEmptyStateCommand();
    // Comes first, so the command is handed over even when no view is present.
    a.a(command);

    // When b is null or empty the method ends here. No view method runs and a.b never receives
    // this command.
    if (b == null || b.isEmpty()) {
      return;
    }

    // Views are called in the iteration order of b, each with the same arguments.
    for (PurchaseView view : b) {
      view.showEmptyState();
    }

    // The same command instance given to a.a, handed over only after every view has been called.
    a.b(command);
  }

  /**
   * Same three steps as showEmptyState. Every method below repeats them with its own command type.
   */
  @Override
  public void showDataState() {
    PurchaseViewState.SetDataStateCommand command = new PurchaseViewState.SetDataStateCommand();
    a.a(command);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (PurchaseView view : b) {
      view.showDataState();
    }

    a.b(command);
  }

  @Override
  public void showShowcase(Showcase item) {
    PurchaseViewState.OnShowcaseDataReceivedCommand command = new PurchaseViewState.OnShowcaseDataReceivedCommand(item);
    a.a(command);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (PurchaseView view : b) {
      view.showShowcase(item);
    }

    a.b(command);
  }

  @Override
  public void showSpinner() {
    PurchaseViewState.ShowTrobberCommand command = new PurchaseViewState.ShowTrobberCommand();
    a.a(command);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (PurchaseView view : b) {
      view.showSpinner();
    }

    a.b(command);
  }

  @Override
  public void hideAll() {
    PurchaseViewState.HideTrobberCommand command = new PurchaseViewState.HideTrobberCommand();
    a.a(command);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (PurchaseView view : b) {
      view.hideAll();
    }

    a.b(command);
  }

  @Override
  public void paginate(long pageId) {
    PurchaseViewState.PrepareRecyclerCommand command = new PurchaseViewState.PrepareRecyclerCommand(pageId);
    a.a(command);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (PurchaseView view : b) {
      view.paginate(pageId);
    }

    a.b(command);
  }

  @Override
  public void showItems(List<Showcase> items) {
    PurchaseViewState.OnPageDataReceivedCommand command = new PurchaseViewState.OnPageDataReceivedCommand(items);
    a.a(command);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (PurchaseView view : b) {
      view.showItems(items);
    }

    a.b(command);
  }

  @Override
  public void restoreLayoutState(Parcelable state) {
    PurchaseViewState.RestoreLayoutManagerCommand command = new PurchaseViewState.RestoreLayoutManagerCommand(state);
    a.a(command);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (PurchaseView view : b) {
      view.restoreLayoutState(state);
    }

    a.b(command);
  }

  @Override
  public void setAdultDisplayState(AdultFilterMode adultDisplayState) {
    PurchaseViewState.SetAdultDisplayStateCommand command = new PurchaseViewState.SetAdultDisplayStateCommand(adultDisplayState);
    a.a(command);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (PurchaseView view : b) {
      view.setAdultDisplayState(adultDisplayState);
    }

    a.b(command);
  }

  @Override
  public void updateAdultState(AdultFilterMode adultDisplayState) {
    PurchaseViewState.UpdateAdultDisplayStateCommand command = new PurchaseViewState.UpdateAdultDisplayStateCommand(adultDisplayState);
    a.a(command);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (PurchaseView view : b) {
      view.updateAdultState(adultDisplayState);
    }

    a.b(command);
  }

  @Override
  public void clearShowcase() {
    PurchaseViewState.ClearDataCommand command = new PurchaseViewState.ClearDataCommand();
    a.a(command);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (PurchaseView view : b) {
      view.clearShowcase();
    }

    a.b(command);
  }

  @Override
  public void hideLoading() {
    PurchaseViewState.EnableInteractionsCommand command = new PurchaseViewState.EnableInteractionsCommand();
    a.a(command);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (PurchaseView view : b) {
      view.hideLoading();
    }

    a.b(command);
  }

  @Override
  public void showLoading() {
    PurchaseViewState.DisableInteractionsCommand command = new PurchaseViewState.DisableInteractionsCommand();
    a.a(command);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (PurchaseView view : b) {
      view.showLoading();
    }

    a.b(command);
  }

  @Override
  public void showResource(final int messageResId) {
    PurchaseViewState.ShowToastResIdCommand command = new PurchaseViewState.ShowToastResIdCommand(messageResId);
    a.a(command);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (PurchaseView view : b) {
      view.showResource(messageResId);
    }

    a.b(command);
  }

  @Override
  public void showText(final String message) {
    // A null message is stored and forwarded as given.
    PurchaseViewState.ShowToastMessageCommand command = new PurchaseViewState.ShowToastMessageCommand(message);
    a.a(command);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (PurchaseView view : b) {
      view.showText(message);
    }

    a.b(command);
  }

  @Override
  public void onReady() {
    PurchaseViewState.RestartFragmentCommand command = new PurchaseViewState.RestartFragmentCommand();
    a.a(command);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (PurchaseView view : b) {
      view.onReady();
    }

    a.b(command);
  }

  @Override
  public void setPreviousPageName(final String previousPageName) {
    PurchaseViewState.SetPreviousPageNameCommand command = new PurchaseViewState.SetPreviousPageNameCommand(previousPageName);
    a.a(command);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (PurchaseView view : b) {
      view.setPreviousPageName(previousPageName);
    }

    a.b(command);
  }

  @Override
  public void setPageName(final String pageName) {
    PurchaseViewState.SetPageNameCommand command = new PurchaseViewState.SetPageNameCommand(pageName);
    a.a(command);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (PurchaseView view : b) {
      view.setPageName(pageName);
    }

    a.b(command);
  }
}
