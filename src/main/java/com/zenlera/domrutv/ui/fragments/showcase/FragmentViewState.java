package com.zenlera.domrutv.ui.fragments.showcase;

import android.os.Parcelable;

import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;

import java.util.List;

/**
 * Every ShowcaseView call is wrapped in a command object and handed to a.a. It is then forwarded
 * to each view in b and finally handed to a.b. New view methods should follow the same three-step
 * order.
 */
public class FragmentViewState extends com.b.a.b.a_2<ShowcaseView>
    implements ShowcaseView {

  @Override
  public void showSpinner() {
    // a.a always receives the command, even when b is null or empty. a.b receives it only after
    // every view in b has been called. All methods below repeat this order.
    ShowTrobberCommand command = new ShowTrobberCommand();
    a.a(command);

    // A null b and an empty b are treated alike: no view is called and a.b is skipped.
    if (b != null && !b.isEmpty()) {
      for (ShowcaseView currentView : b) {
        currentView.showSpinner();
      }
      a.b(command);

    }

  }

  @Override
  public void hideAll() {
    HideTrobberCommand command = new HideTrobberCommand();
    a.a(command);

    if (b != null && !b.isEmpty()) {
      for (ShowcaseView currentView : b) {
        currentView.hideAll();
      }
      a.b(command);

    }

  }

  @Override
  public void paginate(long recyclerId) {
    PrepareRecyclerCommand command = new PrepareRecyclerCommand(recyclerId);
    a.a(command);

    if (b != null && !b.isEmpty()) {
      for (ShowcaseView currentView : b) {
        currentView.paginate(recyclerId);
      }
      a.b(command);

    }

  }

  @Override
  public void showItems(List<Showcase2> pageItems) {
    OnPageDataReceivedCommand command = new OnPageDataReceivedCommand(pageItems);
    a.a(command);

    if (b != null && !b.isEmpty()) {
      for (ShowcaseView currentView : b) {
        currentView.showItems(pageItems);
      }
      a.b(command);

    }

  }

  @Override
  public void restoreLayoutState(Parcelable state) {
    RestoreLayoutManagerCommand command = new RestoreLayoutManagerCommand(state);
    a.a(command);

    if (b != null && !b.isEmpty()) {
      for (ShowcaseView currentView : b) {
        currentView.restoreLayoutState(state);
      }
      a.b(command);

    }

  }

  @Override
  public void setAdultDisplayState(AdultFilterMode2 state) {
    SetAdultDisplayStateCommand command = new SetAdultDisplayStateCommand(state);
    a.a(command);

    if (b != null && !b.isEmpty()) {
      for (ShowcaseView currentView : b) {
        currentView.setAdultDisplayState(state);
      }
      a.b(command);

    }

  }

  @Override
  public void updateAdultState(AdultFilterMode2 adultFilterMode) {
    UpdateAdultDisplayStateCommand command = new UpdateAdultDisplayStateCommand(adultFilterMode);
    a.a(command);

    if (b != null && !b.isEmpty()) {
      for (ShowcaseView currentView : b) {
        currentView.updateAdultState(adultFilterMode);
      }
      a.b(command);

    }

  }

  @Override
  public void clearShowcase() {
    ClearDataCommand command = new ClearDataCommand();
    a.a(command);

    if (b != null && !b.isEmpty()) {
      for (ShowcaseView currentView : b) {
        currentView.clearShowcase();
      }
      a.b(command);

    }

  }

  @Override
  public void hideLoading() {
    EnableInteractionsCommand command = new EnableInteractionsCommand();
    a.a(command);

    if (b != null && !b.isEmpty()) {
      for (ShowcaseView currentView : b) {
        currentView.hideLoading();
      }
      a.b(command);

    }

  }

  @Override
  public void showLoading() {
    DisableInteractionsCommand command = new DisableInteractionsCommand();
    a.a(command);

    if (b != null && !b.isEmpty()) {
      for (ShowcaseView currentView : b) {
        currentView.showLoading();
      }
      a.b(command);

    }

  }

  @Override
  public void showResource(int stringId) {
    ShowToastResourceCommand command = new ShowToastResourceCommand(stringId);
    a.a(command);

    if (b != null && !b.isEmpty()) {
      for (ShowcaseView currentView : b) {
        currentView.showResource(stringId);
      }
      a.b(command);

    }

  }

  @Override
  public void showText(String text) {
    ShowToastCommand command = new ShowToastCommand(text);
    a.a(command);

    if (b != null && !b.isEmpty()) {
      for (ShowcaseView currentView : b) {
        currentView.showText(text);
      }
      a.b(command);

    }

  }

  @Override
  public void onReady() {
    RestartFragmentCommand command = new RestartFragmentCommand();
    a.a(command);

    if (b != null && !b.isEmpty()) {
      for (ShowcaseView currentView : b) {
        currentView.onReady();
      }
      a.b(command);

    }

  }

  @Override
  public void setPreviousPageName(String previousPageName) {
    SetPreviousPageNameCommand command = new SetPreviousPageNameCommand(previousPageName);
    a.a(command);

    if (b != null && !b.isEmpty()) {
      for (ShowcaseView currentView : b) {
        currentView.setPreviousPageName(previousPageName);
      }
      a.b(command);

    }

  }

  @Override
  public void setPageName(String pageName) {
    SetPageNameCommand command = new SetPageNameCommand(pageName);
    a.a(command);

    if (b != null && !b.isEmpty()) {
      for (ShowcaseView currentView : b) {
        currentView.setPageName(pageName);
      }
      a.b(command);

    }

  }

  /**
   * Command constructors are package-private, so only code in this package creates them. The first
   * super argument is the tag and the second a class from com.b.a.b.a.
   */
  public class SetPageNameCommand extends com.b.a.b.b_2<ShowcaseView> {

    public final String pageName;

    SetPageNameCommand(String pageName) {
      super("setPageName", com.b.a.b.a.a_2.class);
      this.pageName = pageName;
    }

    @Override
    public void a(ShowcaseView mvpView) {
      mvpView.setPageName(pageName);
    }

  }

  public class SetPreviousPageNameCommand extends com.b.a.b.b_2<ShowcaseView> {

    public final String previousPageName;

    SetPreviousPageNameCommand(String previousPageName) {
      super("setPreviousPageName", com.b.a.b.a.a_2.class);
      this.previousPageName = previousPageName;
    }

    @Override
    public void a(ShowcaseView mvpView) {
      mvpView.setPreviousPageName(previousPageName);
    }

  }

  /**
   * Tagged "restartFragment" but replays onReady. The tag does not have to match the view method
   * it calls.
   */
  public class RestartFragmentCommand extends com.b.a.b.b_2<ShowcaseView> {

    RestartFragmentCommand() {
      super("restartFragment", com.b.a.b.a.c.class);
    }

    @Override
    public void a(ShowcaseView mvpView) {
      mvpView.onReady();
    }

  }

  /**
   * ShowToastCommand and ShowToastResourceCommand share the tag "showToast" and the class c. A
   * text toast and a resource toast therefore carry the same tag, and renaming one separates them.
   */
  public class ShowToastCommand extends com.b.a.b.b_2<ShowcaseView> {

    public final String text;

    ShowToastCommand(String text) {
      super("showToast", com.b.a.b.a.c.class);
      this.text = text;
    }

    @Override
    public void a(ShowcaseView mvpView) {
      mvpView.showText(text);
    }

  }

  public class ShowToastResourceCommand extends com.b.a.b.b_2<ShowcaseView> {

    public final int stringId;

    ShowToastResourceCommand(int stringId) {
      super("showToast", com.b.a.b.a.c.class);
      this.stringId = stringId;
    }

    @Override
    public void a(ShowcaseView mvpView) {
      mvpView.showResource(stringId);
    }

  }

  /**
   * Tagged "disableInteractions" but calls showLoading. EnableInteractionsCommand is its
   * counterpart and calls hideLoading.
   */
  public class DisableInteractionsCommand extends com.b.a.b.b_2<ShowcaseView> {

    DisableInteractionsCommand() {
      super("disableInteractions", com.b.a.b.a.c.class);
    }

    @Override
    public void a(ShowcaseView mvpView) {
      mvpView.showLoading();
    }

  }

  public class EnableInteractionsCommand extends com.b.a.b.b_2<ShowcaseView> {

    EnableInteractionsCommand() {
      super("enableInteractions", com.b.a.b.a.c.class);
    }

    @Override
    public void a(ShowcaseView mvpView) {
      mvpView.hideLoading();
    }

  }

  public class ClearDataCommand extends com.b.a.b.b_2<ShowcaseView> {

    ClearDataCommand() {
      super("clearData", com.b.a.b.a.a_2.class);
    }

    @Override
    public void a(ShowcaseView mvpView) {
      mvpView.clearShowcase();
    }

  }

  public class UpdateAdultDisplayStateCommand extends com.b.a.b.b_2<ShowcaseView> {

    public final AdultFilterMode2 adultFilterMode;

    UpdateAdultDisplayStateCommand(AdultFilterMode2 adultFilterMode) {
      super("updateAdultDisplayState", com.b.a.b.a.a_2.class);
      this.adultFilterMode = adultFilterMode;
    }

    @Override
    public void a(ShowcaseView mvpView) {
      mvpView.updateAdultState(adultFilterMode);
    }

  }

  public class SetAdultDisplayStateCommand extends com.b.a.b.b_2<ShowcaseView> {

    public final AdultFilterMode2 state;

    SetAdultDisplayStateCommand(AdultFilterMode2 state) {
      super("setAdultDisplayState", com.b.a.b.a.a_2.class);
      this.state = state;
    }

    @Override
    public void a(ShowcaseView mvpView) {
      mvpView.setAdultDisplayState(state);
    }

  }

  /**
   * This is the only command here built with com.b.a.b.a.d; the others use a_2 or c.
   */
  public class RestoreLayoutManagerCommand extends com.b.a.b.b_2<ShowcaseView> {

    public final Parcelable state;

    RestoreLayoutManagerCommand(Parcelable state) {
      super("restoreLayoutManager", com.b.a.b.a.d.class);
      this.state = state;
    }

    @Override
    public void a(ShowcaseView mvpView) {
      mvpView.restoreLayoutState(state);
    }

  }

  public class OnPageDataReceivedCommand extends com.b.a.b.b_2<ShowcaseView> {

    public final List<Showcase2> pageItems;

    /**
     * The list reference is stored as given, not copied. Later changes to that list show up
     * whenever this command's a method runs.
     */
    OnPageDataReceivedCommand(List<Showcase2> pageItems) {
      super("onPageDataReceived", com.b.a.b.a.a_2.class);
      this.pageItems = pageItems;
    }

    @Override
    public void a(ShowcaseView mvpView) {
      mvpView.showItems(pageItems);
    }

  }

  public class PrepareRecyclerCommand extends com.b.a.b.b_2<ShowcaseView> {

    public final long recyclerId;

    PrepareRecyclerCommand(long recyclerId) {
      super("prepareRecycler", com.b.a.b.a.a_2.class);
      this.recyclerId = recyclerId;
    }

    @Override
    public void a(ShowcaseView mvpView) {
      mvpView.paginate(recyclerId);
    }

  }

  /**
   * Tagged "hideTrobber" yet calls hideAll, the counterpart of ShowTrobberCommand's showSpinner.
   */
  public class HideTrobberCommand extends com.b.a.b.b_2<ShowcaseView> {

    HideTrobberCommand() {
      super("hideTrobber", com.b.a.b.a.a_2.class);
    }

    @Override
    public void a(ShowcaseView mvpView) {
      mvpView.hideAll();
    }

  }

  public class ShowTrobberCommand extends com.b.a.b.b_2<ShowcaseView> {

    ShowTrobberCommand() {
      super("showTrobber", com.b.a.b.a.a_2.class);
    }

    @Override
    public void a(ShowcaseView mvpView) {
      mvpView.showSpinner();
    }

  }

}
