/*
 * Sits between the presenter and the attached catalog views. Each method wraps its call in a
 * command, records it in the library's command queue according to the command's strategy, and
 * forwards the call to every attached view. A view that attaches later receives the recorded
 * commands as a replay. AddToEndSingleStrategy commands keep only the latest of their kind.
 * OneExecutionStateStrategy commands are delivered once and then dropped. The SkipStrategy command
 * is never recorded, so only views attached at call time receive it.
 */
package com.zenlera.domrutv.features.showcase3;

import android.os.Parcelable;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;

import java.util.Iterator;
import java.util.List;

public class ShowcaseCatalogViewState extends MvpViewState<ShowcaseCatalogView> implements ShowcaseCatalogView
{
  public ShowcaseCatalogViewState()
  {
  }

  @Override
  public void setTitle(String title)
  {
    // beforeApply records the command before any view is touched, so a view that attaches later
    // still gets the latest title.
    SetTitleCommand command = new SetTitleCommand(title);
    mViewCommands.beforeApply(command);
    // With no view attached, the loop and afterApply are both skipped. A one-execution command
    // therefore stays queued until a view attaches, while a kept command simply waits to be
    // replayed.
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator iterator = mViews.iterator();
      while (iterator.hasNext())
        ((ShowcaseCatalogView)iterator.next()).setTitle(title);
      mViewCommands.afterApply(command);
      return;
    }
  }

  @Override
  public void logScreenOpen(String screenName)
  {
    // The command is kept as the latest of its kind, so a view that attaches again replays
    // logScreenOpen and logs the last title a second time.
    LogScreenOpenCommand command = new LogScreenOpenCommand(screenName);
    mViewCommands.beforeApply(command);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator iterator = mViews.iterator();
      while (iterator.hasNext())
        ((ShowcaseCatalogView)iterator.next()).logScreenOpen(screenName);
      mViewCommands.afterApply(command);
      return;
    }
  }

  @Override
  public void showShowcase(Showcase2 catalogData)
  {
    // Records the whole Showcase2 reference, so each newly attached view is sent the latest
    // showcase.
    OnShowcaseDataReceivedCommand command = new OnShowcaseDataReceivedCommand(catalogData);
    mViewCommands.beforeApply(command);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator iterator = mViews.iterator();
      while (iterator.hasNext())
        ((ShowcaseCatalogView)iterator.next()).showShowcase(catalogData);
      mViewCommands.afterApply(command);
      return;
    }
  }

  @Override
  public void showSpinner()
  {
    // Showing and hiding the spinner are separate kinds, so the queue holds the latest of each in
    // call order. For example, the sequence show, hide, show, hide leaves the queue as show then
    // hide, and a new view ends with no spinner. If a second load is still running, the queue is
    // hide then show, and the replay ends with the spinner visible.
    ShowTrobberCommand command = new ShowTrobberCommand();
    mViewCommands.beforeApply(command);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator iterator = mViews.iterator();
      while (iterator.hasNext())
        ((ShowcaseCatalogView)iterator.next()).showSpinner();
      mViewCommands.afterApply(command);
      return;
    }
  }

  @Override
  public void hideAll()
  {
    HideTrobberCommand command = new HideTrobberCommand();
    mViewCommands.beforeApply(command);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator iterator = mViews.iterator();
      while (iterator.hasNext())
        ((ShowcaseCatalogView)iterator.next()).hideAll();
      mViewCommands.afterApply(command);
      return;
    }
  }

  @Override
  public void paginate(long itemId)
  {
    // Each call replaces the previously recorded one, so a new view only replays the last item id.
    PrepareRecyclerCommand command = new PrepareRecyclerCommand(itemId);
    mViewCommands.beforeApply(command);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator iterator = mViews.iterator();
      while (iterator.hasNext())
        ((ShowcaseCatalogView)iterator.next()).paginate(itemId);
      mViewCommands.afterApply(command);
      return;
    }
  }

  @Override
  public void showItems(List<Showcase2> items)
  {
    // Keeps only the latest list, stored as the reference passed in.
    OnPageDataReceivedCommand command = new OnPageDataReceivedCommand(items);
    mViewCommands.beforeApply(command);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator iterator = mViews.iterator();
      while (iterator.hasNext())
        ((ShowcaseCatalogView)iterator.next()).showItems(items);
      mViewCommands.afterApply(command);
      return;
    }
  }

  @Override
  public void restoreLayoutState(Parcelable layoutState)
  {
    // Because this uses SkipStrategy, the layout state is never queued. With no view attached it
    // is lost, and views that attach later never receive it.
    RestoreLayoutManagerCommand command = new RestoreLayoutManagerCommand(layoutState);
    mViewCommands.beforeApply(command);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator iterator = mViews.iterator();
      while (iterator.hasNext())
        ((ShowcaseCatalogView)iterator.next()).restoreLayoutState(layoutState);
      mViewCommands.afterApply(command);
      return;
    }
  }

  @Override
  public void setAdultDisplayState(AdultFilterMode2 adultDisplayState)
  {
    // setAdultDisplayState and updateAdultState are separate kinds, so a new view can replay both,
    // in the order they were last called.
    SetAdultDisplayStateCommand command = new SetAdultDisplayStateCommand(adultDisplayState);
    mViewCommands.beforeApply(command);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator iterator = mViews.iterator();
      while (iterator.hasNext())
        ((ShowcaseCatalogView)iterator.next()).setAdultDisplayState(adultDisplayState);
      mViewCommands.afterApply(command);
      return;
    }
  }

  @Override
  public void updateAdultState(AdultFilterMode2 adultDisplayState)
  {
    UpdateAdultDisplayStateCommand command = new UpdateAdultDisplayStateCommand(adultDisplayState);
    mViewCommands.beforeApply(command);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator iterator = mViews.iterator();
      while (iterator.hasNext())
        ((ShowcaseCatalogView)iterator.next()).updateAdultState(adultDisplayState);
      mViewCommands.afterApply(command);
      return;
    }
  }

  @Override
  public void clearShowcase()
  {
    // Recorded as its own kind, so it does not remove a recorded showShowcase or showItems. A new
    // view replays the clear and the data in the order they were last called.
    ClearDataCommand command = new ClearDataCommand();
    mViewCommands.beforeApply(command);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator iterator = mViews.iterator();
      while (iterator.hasNext())
        ((ShowcaseCatalogView)iterator.next()).clearShowcase();
      mViewCommands.afterApply(command);
      return;
    }
  }

  @Override
  public void hideLoading()
  {
    // Delivered through EnableInteractionsCommand. Because it is a one-execution command, it is
    // not replayed once a view has received it.
    EnableInteractionsCommand command = new EnableInteractionsCommand();
    mViewCommands.beforeApply(command);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator iterator = mViews.iterator();
      while (iterator.hasNext())
        ((ShowcaseCatalogView)iterator.next()).hideLoading();
      mViewCommands.afterApply(command);
      return;
    }
  }

  @Override
  public void showLoading()
  {
    // Delivered through DisableInteractionsCommand. Like hideLoading, it reaches views only once.
    DisableInteractionsCommand command = new DisableInteractionsCommand();
    mViewCommands.beforeApply(command);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator iterator = mViews.iterator();
      while (iterator.hasNext())
        ((ShowcaseCatalogView)iterator.next()).showLoading();
      mViewCommands.afterApply(command);
      return;
    }
  }

  @Override
  public void showResource(int messageResId)
  {
    // Shares the showToast tag with showText. Either one, if queued while no view is attached,
    // goes to the next view and is then dropped.
    ShowToastIntCommand command = new ShowToastIntCommand(messageResId);
    mViewCommands.beforeApply(command);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator iterator = mViews.iterator();
      while (iterator.hasNext())
        ((ShowcaseCatalogView)iterator.next()).showResource(messageResId);
      mViewCommands.afterApply(command);
      return;
    }
  }

  @Override
  public void showText(String message)
  {
    ShowToastStringCommand command = new ShowToastStringCommand(message);
    mViewCommands.beforeApply(command);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator iterator = mViews.iterator();
      while (iterator.hasNext())
        ((ShowcaseCatalogView)iterator.next()).showText(message);
      mViewCommands.afterApply(command);
      return;
    }
  }

  @Override
  public void onReady()
  {
    // Delivered once through RestartFragmentCommand, held for the next view if none is attached
    // now.
    RestartFragmentCommand command = new RestartFragmentCommand();
    mViewCommands.beforeApply(command);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator iterator = mViews.iterator();
      while (iterator.hasNext())
        ((ShowcaseCatalogView)iterator.next()).onReady();
      mViewCommands.afterApply(command);
      return;
    }
  }

  @Override
  public void setPreviousPageName(String previousPageName)
  {
    // The latest previous page name is replayed to each newly attached view.
    SetPreviousPageNameCommand command = new SetPreviousPageNameCommand(previousPageName);
    mViewCommands.beforeApply(command);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator iterator = mViews.iterator();
      while (iterator.hasNext())
        ((ShowcaseCatalogView)iterator.next()).setPreviousPageName(previousPageName);
      mViewCommands.afterApply(command);
      return;
    }
  }

  @Override
  public void setPageName(String pageName)
  {
    // The latest page name is replayed to each newly attached view, as with setPreviousPageName.
    SetPageNameCommand command = new SetPageNameCommand(pageName);
    mViewCommands.beforeApply(command);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator iterator = mViews.iterator();
      while (iterator.hasNext())
        ((ShowcaseCatalogView)iterator.next()).setPageName(pageName);
      mViewCommands.afterApply(command);
      return;
    }
  }

  /**
   * Holds the page name, so the queue can replay it to a view attaching later.
   */
  public class SetPageNameCommand extends ViewCommand<ShowcaseCatalogView>
  {
    public final String pageName;

    SetPageNameCommand(String pageName)
    {
      super("setPageName", AddToEndSingleStrategy.class);
      this.pageName = pageName;
    }

    @Override
    public void apply(ShowcaseCatalogView view)
    {
      view.setPageName(pageName);
    }
  }
  /**
   * Holds the previous page name for replay, keeping only the most recent one.
   */
  public class SetPreviousPageNameCommand extends ViewCommand<ShowcaseCatalogView>
  {
    public final String previousPageName;

    SetPreviousPageNameCommand(String previousPageName)
    {
      super("setPreviousPageName", AddToEndSingleStrategy.class);
      this.previousPageName = previousPageName;
    }

    @Override
    public void apply(ShowcaseCatalogView view)
    {
      view.setPreviousPageName(previousPageName);
    }
  }
  /**
   * Applying this command calls onReady on the view.
   */
  public class RestartFragmentCommand extends ViewCommand<ShowcaseCatalogView>
  {
    RestartFragmentCommand()
    {
      super("restartFragment", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ShowcaseCatalogView view)
    {
      view.onReady();
    }
  }
  /**
   * Carries a text message under the showToast tag.
   */
  public class ShowToastStringCommand extends ViewCommand<ShowcaseCatalogView>
  {
    public final String message;

    ShowToastStringCommand(String message)
    {
      super("showToast", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(ShowcaseCatalogView view)
    {
      view.showText(message);
    }
  }
  /**
   * Carries a string resource id under the same showToast tag as the text variant.
   */
  public class ShowToastIntCommand extends ViewCommand<ShowcaseCatalogView>
  {
    public final int messageResId;

    ShowToastIntCommand(int messageResId)
    {
      super("showToast", OneExecutionStateStrategy.class);
      this.messageResId = messageResId;
    }

    @Override
    public void apply(ShowcaseCatalogView view)
    {
      view.showResource(messageResId);
    }
  }
  /**
   * Applying this command calls showLoading.
   */
  public class DisableInteractionsCommand extends ViewCommand<ShowcaseCatalogView>
  {
    DisableInteractionsCommand()
    {
      super("disableInteractions", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ShowcaseCatalogView view)
    {
      view.showLoading();
    }
  }
  /**
   * Applying this command calls hideLoading.
   */
  public class EnableInteractionsCommand extends ViewCommand<ShowcaseCatalogView>
  {
    EnableInteractionsCommand()
    {
      super("enableInteractions", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ShowcaseCatalogView view)
    {
      view.hideLoading();
    }
  }
  /**
   * Carries no data; applying it calls clearShowcase.
   */
  public class ClearDataCommand extends ViewCommand<ShowcaseCatalogView>
  {
    ClearDataCommand()
    {
      super("clearData", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ShowcaseCatalogView view)
    {
      view.clearShowcase();
    }
  }
  /**
   * Holds the mode that updateAdultState was given.
   */
  public class UpdateAdultDisplayStateCommand extends ViewCommand<ShowcaseCatalogView>
  {
    public final AdultFilterMode2 adultDisplayState;

    UpdateAdultDisplayStateCommand(AdultFilterMode2 adultDisplayState)
    {
      super("updateAdultDisplayState", AddToEndSingleStrategy.class);
      this.adultDisplayState = adultDisplayState;
    }

    @Override
    public void apply(ShowcaseCatalogView view)
    {
      view.updateAdultState(adultDisplayState);
    }
  }
  /**
   * Holds the mode that setAdultDisplayState was given. It is a separate kind from the update
   * command, so both can remain queued.
   */
  public class SetAdultDisplayStateCommand extends ViewCommand<ShowcaseCatalogView>
  {
    public final AdultFilterMode2 adultDisplayState;

    SetAdultDisplayStateCommand(AdultFilterMode2 adultDisplayState)
    {
      super("setAdultDisplayState", AddToEndSingleStrategy.class);
      this.adultDisplayState = adultDisplayState;
    }

    @Override
    public void apply(ShowcaseCatalogView view)
    {
      view.setAdultDisplayState(adultDisplayState);
    }
  }
  /**
   * Holds the layout state, but the skip strategy keeps the queue from storing it.
   */
  public class RestoreLayoutManagerCommand extends ViewCommand<ShowcaseCatalogView>
  {
    public final Parcelable layoutState;

    RestoreLayoutManagerCommand(Parcelable layoutState)
    {
      super("restoreLayoutManager", SkipStrategy.class);
      this.layoutState = layoutState;
    }

    @Override
    public void apply(ShowcaseCatalogView view)
    {
      view.restoreLayoutState(layoutState);
    }
  }
  /**
   * Holds the list that showItems was given.
   */
  public class OnPageDataReceivedCommand extends ViewCommand<ShowcaseCatalogView>
  {
    public final List<Showcase2> items;

    OnPageDataReceivedCommand(List<Showcase2> items)
    {
      super("onPageDataReceived", AddToEndSingleStrategy.class);
      this.items = items;
    }

    @Override
    public void apply(ShowcaseCatalogView view)
    {
      view.showItems(items);
    }
  }
  /**
   * Holds the item id that paginate was given.
   */
  public class PrepareRecyclerCommand extends ViewCommand<ShowcaseCatalogView>
  {
    public final long itemId;

    PrepareRecyclerCommand(long itemId)
    {
      super("prepareRecycler", AddToEndSingleStrategy.class);
      this.itemId = itemId;
    }

    @Override
    public void apply(ShowcaseCatalogView view)
    {
      view.paginate(itemId);
    }
  }
  /**
   * Applying this command calls hideAll.
   */
  public class HideTrobberCommand extends ViewCommand<ShowcaseCatalogView>
  {
    HideTrobberCommand()
    {
      super("hideTrobber", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ShowcaseCatalogView view)
    {
      view.hideAll();
    }
  }
  /**
   * Applying this command calls showSpinner.
   */
  public class ShowTrobberCommand extends ViewCommand<ShowcaseCatalogView>
  {
    ShowTrobberCommand()
    {
      super("showTrobber", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ShowcaseCatalogView view)
    {
      view.showSpinner();
    }
  }
  /**
   * Applying this command passes the stored showcase to showShowcase.
   */
  public class OnShowcaseDataReceivedCommand extends ViewCommand<ShowcaseCatalogView>
  {
    public final Showcase2 catalogData;

    OnShowcaseDataReceivedCommand(Showcase2 catalogData)
    {
      super("onShowcaseDataReceived", AddToEndSingleStrategy.class);
      this.catalogData = catalogData;
    }

    @Override
    public void apply(ShowcaseCatalogView view)
    {
      view.showShowcase(catalogData);
    }
  }
  /**
   * Holds the name that logScreenOpen was given.
   */
  public class LogScreenOpenCommand extends ViewCommand<ShowcaseCatalogView>
  {
    public final String screenName;

    LogScreenOpenCommand(String screenName)
    {
      super("logScreenOpen", AddToEndSingleStrategy.class);
      this.screenName = screenName;
    }

    @Override
    public void apply(ShowcaseCatalogView view)
    {
      view.logScreenOpen(screenName);
    }
  }
  /**
   * Holds the title, so a view attaching later can be sent it again.
   */
  public class SetTitleCommand extends ViewCommand<ShowcaseCatalogView>
  {
    public final String title;

    SetTitleCommand(String title)
    {
      super("setTitle", AddToEndSingleStrategy.class);
      this.title = title;
    }

    @Override
    public void apply(ShowcaseCatalogView view)
    {
      view.setTitle(title);
    }
  }
}
