/*
 * Sits between a presenter and its ShowcaseView instances, turning every view call into a command
 * object so the call reaches the views attached now and can be repeated for views attached later.
 * Each outer method builds one inner ViewCommand from its arguments and routes it through
 * mViewCommands and mViews. Each inner class keeps those arguments in final fields and makes the
 * same call on a single view in apply. Which commands stay available for a later view depends on
 * the tag and strategy class that each command passes to its superclass constructor.
 */
package com.zenlera.domrutv.ui.fragments.showcase;

import android.os.Parcelable;

import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;

import java.util.List;

/**
 * Every ShowcaseView call is wrapped in a command object and handed to mViewCommands.beforeApply.
 * It is then forwarded
 * to each view in mViews and finally handed to mViewCommands.afterApply. New view methods should
 * follow the same three-step
 * order.
 */
public class FragmentViewState extends com.arellomobile.mvp.viewstate.MvpViewState<ShowcaseView>
    implements ShowcaseView {

  @Override
  public void showSpinner() {
    // mViewCommands.beforeApply always receives the command, even when mViews is null or empty.
    // mViewCommands.afterApply receives it only after
    // every view in mViews has been called. All methods below repeat this order.
    ShowTrobberCommand command = new ShowTrobberCommand();
    mViewCommands.beforeApply(command);

    // A null mViews and an empty mViews are treated alike: no view is called and
    // mViewCommands.afterApply is skipped.
    if (mViews != null && !mViews.isEmpty()) {
      for (ShowcaseView currentView : mViews) {
        currentView.showSpinner();
      }
      mViewCommands.afterApply(command);

    }

  }

  /**
   * ShowTrobber and HideTrobber use different tags, so one of each can be held at once, and their
   * last calls decide replay order. For example, showSpinner, hideAll, showSpinner leaves
   * hideTrobber then showTrobber, so a newly attached view ends with the spinner shown.
   */
  @Override
  public void hideAll() {
    HideTrobberCommand command = new HideTrobberCommand();
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      for (ShowcaseView currentView : mViews) {
        currentView.hideAll();
      }
      mViewCommands.afterApply(command);

    }

  }

  /**
   * Only the latest recyclerId is held under its tag: after paginate(1) then paginate(2), a view
   * attached later receives only paginate(2).
   */
  @Override
  public void paginate(long recyclerId) {
    PrepareRecyclerCommand command = new PrepareRecyclerCommand(recyclerId);
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      for (ShowcaseView currentView : mViews) {
        currentView.paginate(recyclerId);
      }
      mViewCommands.afterApply(command);

    }

  }

  /**
   * Under the onPageDataReceived tag only the most recent list is held, so a later view gets the
   * last page passed here and not the earlier ones.
   */
  @Override
  public void showItems(List<Showcase2> pageItems) {
    OnPageDataReceivedCommand command = new OnPageDataReceivedCommand(pageItems);
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      for (ShowcaseView currentView : mViews) {
        currentView.showItems(pageItems);
      }
      mViewCommands.afterApply(command);

    }

  }

  /**
   * SkipStrategy stores nothing, so only the views attached at this moment get the layout state; a
   * view attached afterwards never receives it from this view state.
   */
  @Override
  public void restoreLayoutState(Parcelable state) {
    RestoreLayoutManagerCommand command = new RestoreLayoutManagerCommand(state);
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      for (ShowcaseView currentView : mViews) {
        currentView.restoreLayoutState(state);
      }
      mViewCommands.afterApply(command);

    }

  }

  /**
   * The set and update adult commands carry different tags, so the latest of each is held
   * separately and they replay in the order of their last calls.
   */
  @Override
  public void setAdultDisplayState(AdultFilterMode2 state) {
    SetAdultDisplayStateCommand command = new SetAdultDisplayStateCommand(state);
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      for (ShowcaseView currentView : mViews) {
        currentView.setAdultDisplayState(state);
      }
      mViewCommands.afterApply(command);

    }

  }

  @Override
  public void updateAdultState(AdultFilterMode2 adultFilterMode) {
    UpdateAdultDisplayStateCommand command = new UpdateAdultDisplayStateCommand(adultFilterMode);
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      for (ShowcaseView currentView : mViews) {
        currentView.updateAdultState(adultFilterMode);
      }
      mViewCommands.afterApply(command);

    }

  }

  /**
   * clearData and onPageDataReceived are held side by side, so order matters. clearShowcase then
   * showItems(list) replays a clear followed by the list, while a further clearShowcase moves
   * clearData to the end and a later view ends up cleared.
   */
  @Override
  public void clearShowcase() {
    ClearDataCommand command = new ClearDataCommand();
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      for (ShowcaseView currentView : mViews) {
        currentView.clearShowcase();
      }
      mViewCommands.afterApply(command);

    }

  }

  /**
   * enableInteractions and disableInteractions use OneExecutionStateStrategy, which drops a
   * command in afterApply. Since afterApply runs only when views are present, a call made with no
   * view attached stays queued until a view receives it once.
   */
  @Override
  public void hideLoading() {
    EnableInteractionsCommand command = new EnableInteractionsCommand();
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      for (ShowcaseView currentView : mViews) {
        currentView.hideLoading();
      }
      mViewCommands.afterApply(command);

    }

  }

  @Override
  public void showLoading() {
    DisableInteractionsCommand command = new DisableInteractionsCommand();
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      for (ShowcaseView currentView : mViews) {
        currentView.showLoading();
      }
      mViewCommands.afterApply(command);

    }

  }

  /**
   * ShowToastResourceCommand shares the showToast tag with ShowToastCommand, but
   * OneExecutionStateStrategy adds commands without removing same-tag ones, so a pending text
   * toast and a pending resource toast are both kept.
   */
  @Override
  public void showResource(int stringId) {
    ShowToastResourceCommand command = new ShowToastResourceCommand(stringId);
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      for (ShowcaseView currentView : mViews) {
        currentView.showResource(stringId);
      }
      mViewCommands.afterApply(command);

    }

  }

  /**
   * A toast requested while no view is attached is delivered once, to the next view that attaches,
   * and then dropped.
   */
  @Override
  public void showText(String text) {
    ShowToastCommand command = new ShowToastCommand(text);
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      for (ShowcaseView currentView : mViews) {
        currentView.showText(text);
      }
      mViewCommands.afterApply(command);

    }

  }

  /**
   * onReady travels as RestartFragmentCommand under OneExecutionStateStrategy, so each call
   * reaches a view once and is not replayed after that.
   */
  @Override
  public void onReady() {
    RestartFragmentCommand command = new RestartFragmentCommand();
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      for (ShowcaseView currentView : mViews) {
        currentView.onReady();
      }
      mViewCommands.afterApply(command);

    }

  }

  /**
   * Page names use AddToEndSingleStrategy, so a view attached later receives only the last
   * previous-page name and, through setPageName, the last page name.
   */
  @Override
  public void setPreviousPageName(String previousPageName) {
    SetPreviousPageNameCommand command = new SetPreviousPageNameCommand(previousPageName);
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      for (ShowcaseView currentView : mViews) {
        currentView.setPreviousPageName(previousPageName);
      }
      mViewCommands.afterApply(command);

    }

  }

  @Override
  public void setPageName(String pageName) {
    SetPageNameCommand command = new SetPageNameCommand(pageName);
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      for (ShowcaseView currentView : mViews) {
        currentView.setPageName(pageName);
      }
      mViewCommands.afterApply(command);

    }

  }

  /**
   * Command constructors are package-private, so only code in this package creates them. The first
   * super argument is the tag and the second a class from com.arellomobile.mvp.viewstate.strategy.
   */
  public class SetPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {

    public final String pageName;

    SetPageNameCommand(String pageName) {
      // AddToEndSingleStrategy removes any held command with the same tag and appends this one, so
      // each such tag keeps at most one command, the newest.
      super("setPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.pageName = pageName;
    }

    /**
     * apply must make the same view call as the outer setPageName, because replay goes through
     * apply; a mismatch would give later views a different state than the ones attached live.
     */
    @Override
    public void apply(ShowcaseView mvpView) {
      mvpView.setPageName(pageName);
    }

  }

  public class SetPreviousPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {

    public final String previousPageName;

    SetPreviousPageNameCommand(String previousPageName) {
      super("setPreviousPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.previousPageName = previousPageName;
    }

    @Override
    public void apply(ShowcaseView mvpView) {
      mvpView.setPreviousPageName(previousPageName);
    }

  }

  public class RestartFragmentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {

    RestartFragmentCommand() {
      super("restartFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ShowcaseView mvpView) {
      mvpView.onReady();
    }

  }

  public class ShowToastCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {

    public final String text;

    ShowToastCommand(String text) {
      super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.text = text;
    }

    @Override
    public void apply(ShowcaseView mvpView) {
      mvpView.showText(text);
    }

  }

  public class ShowToastResourceCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {

    public final int stringId;

    ShowToastResourceCommand(int stringId) {
      super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    @Override
    public void apply(ShowcaseView mvpView) {
      mvpView.showResource(stringId);
    }

  }

  /**
   * Command names differ from the view methods they call: DisableInteractions runs showLoading,
   * EnableInteractions runs hideLoading, RestartFragment runs onReady and ShowToast runs showText.
   */
  public class DisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {

    DisableInteractionsCommand() {
      super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ShowcaseView mvpView) {
      mvpView.showLoading();
    }

  }

  public class EnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {

    EnableInteractionsCommand() {
      super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ShowcaseView mvpView) {
      mvpView.hideLoading();
    }

  }

  /**
   * Takes no arguments; replaying it calls clearShowcase again on the new view.
   */
  public class ClearDataCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {

    ClearDataCommand() {
      super("clearData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ShowcaseView mvpView) {
      mvpView.clearShowcase();
    }

  }

  /**
   * Keeps the filter mode reference passed to updateAdultState as given, for replay under its own
   * tag.
   */
  public class UpdateAdultDisplayStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {

    public final AdultFilterMode2 adultFilterMode;

    UpdateAdultDisplayStateCommand(AdultFilterMode2 adultFilterMode) {
      super("updateAdultDisplayState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.adultFilterMode = adultFilterMode;
    }

    @Override
    public void apply(ShowcaseView mvpView) {
      mvpView.updateAdultState(adultFilterMode);
    }

  }

  /**
   * Keeps the mode passed to setAdultDisplayState, replayed separately from the update command.
   */
  public class SetAdultDisplayStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {

    public final AdultFilterMode2 state;

    SetAdultDisplayStateCommand(AdultFilterMode2 state) {
      super("setAdultDisplayState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.state = state;
    }

    @Override
    public void apply(ShowcaseView mvpView) {
      mvpView.setAdultDisplayState(state);
    }

  }

  /**
   * This is the only command here built with com.arellomobile.mvp.viewstate.strategy.SkipStrategy; the others use a_2 or c.
   */
  public class RestoreLayoutManagerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {

    public final Parcelable state;

    RestoreLayoutManagerCommand(Parcelable state) {
      super("restoreLayoutManager", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
      this.state = state;
    }

    @Override
    public void apply(ShowcaseView mvpView) {
      mvpView.restoreLayoutState(state);
    }

  }

  public class OnPageDataReceivedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {

    public final List<Showcase2> pageItems;

    /**
     * The list reference is stored as given, not copied. Later changes to that list show up
     * whenever this command's apply method runs.
     */
    OnPageDataReceivedCommand(List<Showcase2> pageItems) {
      super("onPageDataReceived", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.pageItems = pageItems;
    }

    @Override
    public void apply(ShowcaseView mvpView) {
      mvpView.showItems(pageItems);
    }

  }

  /**
   * Stores the recyclerId so a later view can be paginated to the same recycler.
   */
  public class PrepareRecyclerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {

    public final long recyclerId;

    PrepareRecyclerCommand(long recyclerId) {
      super("prepareRecycler", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.recyclerId = recyclerId;
    }

    @Override
    public void apply(ShowcaseView mvpView) {
      mvpView.paginate(recyclerId);
    }

  }

  /**
   * Replaying this command calls hideAll on the view, which is broader than hiding only the
   * spinner.
   */
  public class HideTrobberCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {

    HideTrobberCommand() {
      super("hideTrobber", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ShowcaseView mvpView) {
      mvpView.hideAll();
    }

  }

  /**
   * The counterpart of HideTrobberCommand; replaying it calls showSpinner.
   */
  public class ShowTrobberCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {

    ShowTrobberCommand() {
      super("showTrobber", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ShowcaseView mvpView) {
      mvpView.showSpinner();
    }

  }

}
