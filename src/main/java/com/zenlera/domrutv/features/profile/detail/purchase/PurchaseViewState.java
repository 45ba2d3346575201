/*
 * MVP view state for PurchaseView with one command class per interface method. The strategy named
 * in each command's constructor decides what a view that attaches later receives.
 * AddToEndSingleStrategy keeps only the latest command of each class, as for page names, adult
 * mode, items, spinner and empty or data state. OneExecutionStateStrategy keeps a command only
 * until it has been delivered once, as for toasts, loading and onReady. SkipStrategy keeps nothing
 * and is used for layout restore. PurchaseViewStateProvider creates fresh instances.
 */
package com.zenlera.domrutv.features.profile.detail.purchase;

import android.os.Parcelable;

import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;

import java.util.List;

/**
 * Sits between the presenter and the views. Each PurchaseView call becomes a command holding its
 * arguments. The command is passed to mViewCommands.beforeApply, then delivered to each view in
 * mViews, then passed to mViewCommands.afterApply.
 */
public class PurchaseViewState extends com.arellomobile.mvp.viewstate.MvpViewState<PurchaseView> implements PurchaseView {

  /**
   * Each command keeps its arguments in final fields, so a later apply(mvpView) repeats the values of
   * the original call.
   */
  public class SetPreviousPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PurchaseView> {
    /**
     * Commands are inner classes, so each also holds a reference to the PurchaseViewState that
     * built it; the package-private constructors limit creation to this package.
     */
    public final String previousPageName;

    SetPreviousPageNameCommand(String previousPageName) {
      super("setPreviousPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.previousPageName = previousPageName;
    }

    @Override
    public void apply(PurchaseView mvpView) {
      mvpView.setPreviousPageName(previousPageName);
    }
  }

  /**
   * A separate class from SetPreviousPageNameCommand, so the latest page name and the latest
   * previous page name are both kept for replay.
   */
  public class SetPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PurchaseView> {
    public final String pageName;

    SetPageNameCommand(String pageName) {
      super("setPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.pageName = pageName;
    }

    @Override
    public void apply(PurchaseView mvpView) {
      mvpView.setPageName(pageName);
    }
  }

  /**
   * Built by onReady(). If onReady is called with no view attached, the command stays queued and
   * reaches the first view to attach; once delivered, it is not replayed again.
   */
  public class RestartFragmentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PurchaseView> {
    RestartFragmentCommand() {
      super("restartFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PurchaseView mvpView) {
      mvpView.onReady();
    }
  }

  /**
   * Uses the same tag string as ShowToastResIdCommand, so text and resource messages carry one tag
   * while their storage is still decided per command by the strategy.
   */
  public class ShowToastMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PurchaseView> {
    public final String message;

    ShowToastMessageCommand(final String message) {
      super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(PurchaseView mvpView) {
      mvpView.showText(message);
    }
  }

  public class ShowToastResIdCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PurchaseView> {
    public final int messageResId;

    ShowToastResIdCommand(final int messageResId) {
      super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.messageResId = messageResId;
    }

    @Override
    public void apply(PurchaseView mvpView) {
      mvpView.showResource(messageResId);
    }
  }

  /**
   * Built by showLoading(); EnableInteractionsCommand is the counterpart for hideLoading(). A view
   * attaching after both were delivered gets neither, while one attaching after undelivered calls
   * gets them in call order.
   */
  public class DisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PurchaseView> {
    DisableInteractionsCommand() {
      super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PurchaseView mvpView) {
      mvpView.showLoading();
    }
  }

  public class EnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PurchaseView> {
    EnableInteractionsCommand() {
      super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PurchaseView mvpView) {
      mvpView.hideLoading();
    }
  }

  /**
   * Kept for replay at the position of its last call. For example, clearShowcase then showItems
   * replays clear and then items, but showItems then clearShowcase replays items and then clear,
   * leaving the list empty.
   */
  public class ClearDataCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PurchaseView> {
    ClearDataCommand() {
      super("clearData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(PurchaseView mvpView) {
      mvpView.clearShowcase();
    }
  }

  /**
   * A separate class from SetAdultDisplayStateCommand, so the latest update and the latest set are
   * both replayed, each at the position of its last call.
   */
  public class UpdateAdultDisplayStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PurchaseView> {
    public final AdultFilterMode2 adultDisplayState;

    UpdateAdultDisplayStateCommand(final AdultFilterMode2 adultDisplayState) {
      super("updateAdultDisplayState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.adultDisplayState = adultDisplayState;
    }

    @Override
    public void apply(PurchaseView mvpView) {
      mvpView.updateAdultState(adultDisplayState);
    }
  }

  public class SetAdultDisplayStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PurchaseView> {
    public final AdultFilterMode2 adultDisplayState;

    SetAdultDisplayStateCommand(final AdultFilterMode2 adultDisplayState) {
      super("setAdultDisplayState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.adultDisplayState = adultDisplayState;
    }

    @Override
    public void apply(PurchaseView mvpView) {
      mvpView.setAdultDisplayState(adultDisplayState);
    }
  }

  /**
   * Under SkipStrategy this command is never stored, so a layout state passed while no view is
   * attached is lost.
   */
  public class RestoreLayoutManagerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PurchaseView> {
    public final Parcelable state;

    RestoreLayoutManagerCommand(final Parcelable state) {
      super("restoreLayoutManager", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
      this.state = state;
    }

    @Override
    public void apply(PurchaseView mvpView) {
      mvpView.restoreLayoutState(state);
    }
  }

  /**
   * Holds the list reference as given, with no copy here. Only the latest list is replayed:
   * showItems(a) then showItems(b) leaves only b for a view that attaches later.
   */
  public class OnPageDataReceivedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PurchaseView> {
    public final List<Showcase2> items;

    OnPageDataReceivedCommand(final List<Showcase2> items) {
      super("onPageDataReceived", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.items = items;
    }

    @Override
    public void apply(PurchaseView mvpView) {
      mvpView.showItems(items);
    }
  }

  /**
   * Built by paginate(pageId); a newer call replaces the stored pageId, so replay passes only the
   * last one.
   */
  public class PrepareRecyclerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PurchaseView> {
    public final long pageId;

    PrepareRecyclerCommand(final long pageId) {
      super("prepareRecycler", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.pageId = pageId;
    }

    @Override
    public void apply(PurchaseView mvpView) {
      mvpView.paginate(pageId);
    }
  }

  /**
   * Separate from ShowTrobberCommand, so after showSpinner then hideAll both stay queued and
   * replay in that order, ending with the spinner hidden.
   */
  public class HideTrobberCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PurchaseView> {
    HideTrobberCommand() {
      super("hideTrobber", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(PurchaseView mvpView) {
      mvpView.hideAll();
    }
  }

  public class ShowTrobberCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PurchaseView> {
    ShowTrobberCommand() {
      super("showTrobber", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(PurchaseView mvpView) {
      mvpView.showSpinner();
    }
  }

  /**
   * Built by showShowcase(item); only the latest single showcase is kept, independently of the
   * list held by OnPageDataReceivedCommand.
   */
  public class OnShowcaseDataReceivedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PurchaseView> {
    public final Showcase2 item;

    OnShowcaseDataReceivedCommand(final Showcase2 item) {
      super("onShowcaseDataReceived", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.item = item;
    }

    @Override
    public void apply(PurchaseView mvpView) {
      mvpView.showShowcase(item);
    }
  }

  /**
   * Separate from SetEmptyStateCommand, so both can be queued at once. Replay runs them in the
   * order of their last calls: showEmptyState then showDataState replays empty, then data, leaving
   * the list visible.
   */
  public class SetDataStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PurchaseView> {
    SetDataStateCommand() {
      super("setDataState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(PurchaseView mvpView) {
      mvpView.showDataState();
    }
  }

  public class SetEmptyStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PurchaseView> {
    SetEmptyStateCommand() {
      super("setEmptyState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(PurchaseView mvpView) {
      mvpView.showEmptyState();
    }
  }

  @Override
  public void showEmptyState() {
    PurchaseViewState.SetEmptyStateCommand command = new PurchaseViewState.SetEmptyStateCommand();
    // Handed to the queue before the view check, so the strategy can record the command even when
    // no view is attached yet.
    mViewCommands.beforeApply(command);

    // When mViews is null or empty the method ends here. No view method runs and
    // mViewCommands.afterApply never receives
    // this command.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    // Views are called in the iteration order of mViews, each with the same arguments.
    for (PurchaseView view : mViews) {
      view.showEmptyState();
    }

    // The same command instance given to mViewCommands.beforeApply, handed over only after every
    // view has been called.
    mViewCommands.afterApply(command);
  }

  @Override
  public void showDataState() {
    PurchaseViewState.SetDataStateCommand command = new PurchaseViewState.SetDataStateCommand();
    // Same sequence as showEmptyState. An exception thrown by any view ends the loop early and
    // afterApply is not reached.
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (PurchaseView view : mViews) {
      view.showDataState();
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void showShowcase(Showcase2 item) {
    PurchaseViewState.OnShowcaseDataReceivedCommand command = new PurchaseViewState.OnShowcaseDataReceivedCommand(item);
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (PurchaseView view : mViews) {
      view.showShowcase(item);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void showSpinner() {
    PurchaseViewState.ShowTrobberCommand command = new PurchaseViewState.ShowTrobberCommand();
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (PurchaseView view : mViews) {
      view.showSpinner();
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void hideAll() {
    PurchaseViewState.HideTrobberCommand command = new PurchaseViewState.HideTrobberCommand();
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (PurchaseView view : mViews) {
      view.hideAll();
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void paginate(long pageId) {
    // With no view attached, pageId waits in the stored command and reaches the next view during
    // replay.
    PurchaseViewState.PrepareRecyclerCommand command = new PurchaseViewState.PrepareRecyclerCommand(pageId);
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (PurchaseView view : mViews) {
      view.paginate(pageId);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void showItems(List<Showcase2> items) {
    PurchaseViewState.OnPageDataReceivedCommand command = new PurchaseViewState.OnPageDataReceivedCommand(items);
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (PurchaseView view : mViews) {
      view.showItems(items);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void restoreLayoutState(Parcelable state) {
    // With SkipStrategy, a call made while no view is attached leaves no trace: nothing was stored
    // and the method returns here.
    PurchaseViewState.RestoreLayoutManagerCommand command = new PurchaseViewState.RestoreLayoutManagerCommand(state);
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (PurchaseView view : mViews) {
      view.restoreLayoutState(state);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void setAdultDisplayState(AdultFilterMode2 adultDisplayState) {
    PurchaseViewState.SetAdultDisplayStateCommand command = new PurchaseViewState.SetAdultDisplayStateCommand(adultDisplayState);
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (PurchaseView view : mViews) {
      view.setAdultDisplayState(adultDisplayState);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void updateAdultState(AdultFilterMode2 adultDisplayState) {
    PurchaseViewState.UpdateAdultDisplayStateCommand command = new PurchaseViewState.UpdateAdultDisplayStateCommand(adultDisplayState);
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (PurchaseView view : mViews) {
      view.updateAdultState(adultDisplayState);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void clearShowcase() {
    PurchaseViewState.ClearDataCommand command = new PurchaseViewState.ClearDataCommand();
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (PurchaseView view : mViews) {
      view.clearShowcase();
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void hideLoading() {
    // One-shot command. With views attached, afterApply is reached and the strategy drops it; with
    // none attached, it stays queued until the next view receives it.
    PurchaseViewState.EnableInteractionsCommand command = new PurchaseViewState.EnableInteractionsCommand();
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (PurchaseView view : mViews) {
      view.hideLoading();
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void showLoading() {
    PurchaseViewState.DisableInteractionsCommand command = new PurchaseViewState.DisableInteractionsCommand();
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (PurchaseView view : mViews) {
      view.showLoading();
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void showResource(final int messageResId) {
    // Handled the same way as hideLoading: a message requested while no view is attached is shown
    // once, on the next attach.
    PurchaseViewState.ShowToastResIdCommand command = new PurchaseViewState.ShowToastResIdCommand(messageResId);
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (PurchaseView view : mViews) {
      view.showResource(messageResId);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void showText(final String message) {
    PurchaseViewState.ShowToastMessageCommand command = new PurchaseViewState.ShowToastMessageCommand(message);
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (PurchaseView view : mViews) {
      view.showText(message);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void onReady() {
    // Name and command differ: this builds RestartFragmentCommand, whose apply calls onReady on
    // each later view.
    PurchaseViewState.RestartFragmentCommand command = new PurchaseViewState.RestartFragmentCommand();
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (PurchaseView view : mViews) {
      view.onReady();
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void setPreviousPageName(final String previousPageName) {
    PurchaseViewState.SetPreviousPageNameCommand command = new PurchaseViewState.SetPreviousPageNameCommand(previousPageName);
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (PurchaseView view : mViews) {
      view.setPreviousPageName(previousPageName);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void setPageName(final String pageName) {
    PurchaseViewState.SetPageNameCommand command = new PurchaseViewState.SetPageNameCommand(pageName);
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (PurchaseView view : mViews) {
      view.setPageName(pageName);
    }

    mViewCommands.afterApply(command);
  }
}
