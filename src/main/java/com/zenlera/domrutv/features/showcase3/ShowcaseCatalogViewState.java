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
  public void setTitle(String paramString)
  {
    SetTitleCommand localSetTitleCommand = new SetTitleCommand(paramString);
    mViewCommands.beforeApply(localSetTitleCommand);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator localIterator = mViews.iterator();
      while (localIterator.hasNext())
        ((ShowcaseCatalogView)localIterator.next()).setTitle(paramString);
      mViewCommands.afterApply(localSetTitleCommand);
      return;
    }
  }

  @Override
  public void logScreenOpen(String paramString)
  {
    LogScreenOpenCommand localLogScreenOpenCommand = new LogScreenOpenCommand(paramString);
    mViewCommands.beforeApply(localLogScreenOpenCommand);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator localIterator = mViews.iterator();
      while (localIterator.hasNext())
        ((ShowcaseCatalogView)localIterator.next()).logScreenOpen(paramString);
      mViewCommands.afterApply(localLogScreenOpenCommand);
      return;
    }
  }

  @Override
  public void showShowcase(Showcase2 paramShowcase2)
  {
    OnShowcaseDataReceivedCommand localOnShowcaseDataReceivedCommand = new OnShowcaseDataReceivedCommand(paramShowcase2);
    mViewCommands.beforeApply(localOnShowcaseDataReceivedCommand);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator localIterator = mViews.iterator();
      while (localIterator.hasNext())
        ((ShowcaseCatalogView)localIterator.next()).showShowcase(paramShowcase2);
      mViewCommands.afterApply(localOnShowcaseDataReceivedCommand);
      return;
    }
  }

  @Override
  public void showSpinner()
  {
    ShowTrobberCommand localShowTrobberCommand = new ShowTrobberCommand();
    mViewCommands.beforeApply(localShowTrobberCommand);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator localIterator = mViews.iterator();
      while (localIterator.hasNext())
        ((ShowcaseCatalogView)localIterator.next()).showSpinner();
      mViewCommands.afterApply(localShowTrobberCommand);
      return;
    }
  }

  @Override
  public void hideAll()
  {
    HideTrobberCommand localHideTrobberCommand = new HideTrobberCommand();
    mViewCommands.beforeApply(localHideTrobberCommand);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator localIterator = mViews.iterator();
      while (localIterator.hasNext())
        ((ShowcaseCatalogView)localIterator.next()).hideAll();
      mViewCommands.afterApply(localHideTrobberCommand);
      return;
    }
  }

  @Override
  public void paginate(long paramLong)
  {
    PrepareRecyclerCommand localPrepareRecyclerCommand = new PrepareRecyclerCommand(paramLong);
    mViewCommands.beforeApply(localPrepareRecyclerCommand);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator localIterator = mViews.iterator();
      while (localIterator.hasNext())
        ((ShowcaseCatalogView)localIterator.next()).paginate(paramLong);
      mViewCommands.afterApply(localPrepareRecyclerCommand);
      return;
    }
  }

  @Override
  public void showItems(List<Showcase2> paramList)
  {
    OnPageDataReceivedCommand localOnPageDataReceivedCommand = new OnPageDataReceivedCommand(paramList);
    mViewCommands.beforeApply(localOnPageDataReceivedCommand);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator localIterator = mViews.iterator();
      while (localIterator.hasNext())
        ((ShowcaseCatalogView)localIterator.next()).showItems(paramList);
      mViewCommands.afterApply(localOnPageDataReceivedCommand);
      return;
    }
  }

  @Override
  public void restoreLayoutState(Parcelable paramParcelable)
  {
    RestoreLayoutManagerCommand localRestoreLayoutManagerCommand = new RestoreLayoutManagerCommand(paramParcelable);
    mViewCommands.beforeApply(localRestoreLayoutManagerCommand);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator localIterator = mViews.iterator();
      while (localIterator.hasNext())
        ((ShowcaseCatalogView)localIterator.next()).restoreLayoutState(paramParcelable);
      mViewCommands.afterApply(localRestoreLayoutManagerCommand);
      return;
    }
  }

  @Override
  public void setAdultDisplayState(AdultFilterMode2 paramAdultFilterMode2)
  {
    SetAdultDisplayStateCommand localSetAdultDisplayStateCommand = new SetAdultDisplayStateCommand(paramAdultFilterMode2);
    mViewCommands.beforeApply(localSetAdultDisplayStateCommand);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator localIterator = mViews.iterator();
      while (localIterator.hasNext())
        ((ShowcaseCatalogView)localIterator.next()).setAdultDisplayState(paramAdultFilterMode2);
      mViewCommands.afterApply(localSetAdultDisplayStateCommand);
      return;
    }
  }

  @Override
  public void updateAdultState(AdultFilterMode2 paramAdultFilterMode2)
  {
    UpdateAdultDisplayStateCommand localUpdateAdultDisplayStateCommand = new UpdateAdultDisplayStateCommand(paramAdultFilterMode2);
    mViewCommands.beforeApply(localUpdateAdultDisplayStateCommand);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator localIterator = mViews.iterator();
      while (localIterator.hasNext())
        ((ShowcaseCatalogView)localIterator.next()).updateAdultState(paramAdultFilterMode2);
      mViewCommands.afterApply(localUpdateAdultDisplayStateCommand);
      return;
    }
  }

  @Override
  public void clearShowcase()
  {
    ClearDataCommand localClearDataCommand = new ClearDataCommand();
    mViewCommands.beforeApply(localClearDataCommand);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator localIterator = mViews.iterator();
      while (localIterator.hasNext())
        ((ShowcaseCatalogView)localIterator.next()).clearShowcase();
      mViewCommands.afterApply(localClearDataCommand);
      return;
    }
  }

  @Override
  public void hideLoading()
  {
    EnableInteractionsCommand localEnableInteractionsCommand = new EnableInteractionsCommand();
    mViewCommands.beforeApply(localEnableInteractionsCommand);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator localIterator = mViews.iterator();
      while (localIterator.hasNext())
        ((ShowcaseCatalogView)localIterator.next()).hideLoading();
      mViewCommands.afterApply(localEnableInteractionsCommand);
      return;
    }
  }

  @Override
  public void showLoading()
  {
    DisableInteractionsCommand localDisableInteractionsCommand = new DisableInteractionsCommand();
    mViewCommands.beforeApply(localDisableInteractionsCommand);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator localIterator = mViews.iterator();
      while (localIterator.hasNext())
        ((ShowcaseCatalogView)localIterator.next()).showLoading();
      mViewCommands.afterApply(localDisableInteractionsCommand);
      return;
    }
  }

  @Override
  public void showResource(int paramInt)
  {
    ShowToastIntCommand localShowToastIntCommand = new ShowToastIntCommand(paramInt);
    mViewCommands.beforeApply(localShowToastIntCommand);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator localIterator = mViews.iterator();
      while (localIterator.hasNext())
        ((ShowcaseCatalogView)localIterator.next()).showResource(paramInt);
      mViewCommands.afterApply(localShowToastIntCommand);
      return;
    }
  }

  @Override
  public void showText(String paramString)
  {
    ShowToastStringCommand localShowToastStringCommand = new ShowToastStringCommand(paramString);
    mViewCommands.beforeApply(localShowToastStringCommand);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator localIterator = mViews.iterator();
      while (localIterator.hasNext())
        ((ShowcaseCatalogView)localIterator.next()).showText(paramString);
      mViewCommands.afterApply(localShowToastStringCommand);
      return;
    }
  }

  @Override
  public void onReady()
  {
    RestartFragmentCommand localRestartFragmentCommand = new RestartFragmentCommand();
    mViewCommands.beforeApply(localRestartFragmentCommand);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator localIterator = mViews.iterator();
      while (localIterator.hasNext())
        ((ShowcaseCatalogView)localIterator.next()).onReady();
      mViewCommands.afterApply(localRestartFragmentCommand);
      return;
    }
  }

  @Override
  public void setPreviousPageName(String paramString)
  {
    SetPreviousPageNameCommand localSetPreviousPageNameCommand = new SetPreviousPageNameCommand(paramString);
    mViewCommands.beforeApply(localSetPreviousPageNameCommand);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator localIterator = mViews.iterator();
      while (localIterator.hasNext())
        ((ShowcaseCatalogView)localIterator.next()).setPreviousPageName(paramString);
      mViewCommands.afterApply(localSetPreviousPageNameCommand);
      return;
    }
  }

  @Override
  public void setPageName(String paramString)
  {
    SetPageNameCommand localSetPageNameCommand = new SetPageNameCommand(paramString);
    mViewCommands.beforeApply(localSetPageNameCommand);
    if ((mViews != null) && (!mViews.isEmpty()))
    {
      Iterator localIterator = mViews.iterator();
      while (localIterator.hasNext())
        ((ShowcaseCatalogView)localIterator.next()).setPageName(paramString);
      mViewCommands.afterApply(localSetPageNameCommand);
      return;
    }
  }

  public class SetPageNameCommand extends ViewCommand<ShowcaseCatalogView>
  {
    public final String pageName;

    SetPageNameCommand(String paramString)
    {
      super("setPageName", AddToEndSingleStrategy.class);
      pageName = paramString;
    }

    @Override
    public void apply(ShowcaseCatalogView paramShowcaseCatalogView)
    {
      paramShowcaseCatalogView.setPageName(pageName);
    }
  }
  public class SetPreviousPageNameCommand extends ViewCommand<ShowcaseCatalogView>
  {
    public final String previousPageName;

    SetPreviousPageNameCommand(String paramString)
    {
      super("setPreviousPageName", AddToEndSingleStrategy.class);
      previousPageName = paramString;
    }

    @Override
    public void apply(ShowcaseCatalogView paramShowcaseCatalogView)
    {
      paramShowcaseCatalogView.setPreviousPageName(previousPageName);
    }
  }
  public class RestartFragmentCommand extends ViewCommand<ShowcaseCatalogView>
  {
    RestartFragmentCommand()
    {
      super("restartFragment", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ShowcaseCatalogView paramShowcaseCatalogView)
    {
      paramShowcaseCatalogView.onReady();
    }
  }
  public class ShowToastStringCommand extends ViewCommand<ShowcaseCatalogView>
  {
    public final String message;

    ShowToastStringCommand(String paramString)
    {
      super("showToast", OneExecutionStateStrategy.class);
      message = paramString;
    }

    @Override
    public void apply(ShowcaseCatalogView paramShowcaseCatalogView)
    {
      paramShowcaseCatalogView.showText(message);
    }
  }
  public class ShowToastIntCommand extends ViewCommand<ShowcaseCatalogView>
  {
    public final int messageResId;

    ShowToastIntCommand(int paramInt)
    {
      super("showToast", OneExecutionStateStrategy.class);
      messageResId = paramInt;
    }

    @Override
    public void apply(ShowcaseCatalogView paramShowcaseCatalogView)
    {
      paramShowcaseCatalogView.showResource(messageResId);
    }
  }
  public class DisableInteractionsCommand extends ViewCommand<ShowcaseCatalogView>
  {
    DisableInteractionsCommand()
    {
      super("disableInteractions", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ShowcaseCatalogView paramShowcaseCatalogView)
    {
      paramShowcaseCatalogView.showLoading();
    }
  }
  public class EnableInteractionsCommand extends ViewCommand<ShowcaseCatalogView>
  {
    EnableInteractionsCommand()
    {
      super("enableInteractions", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ShowcaseCatalogView paramShowcaseCatalogView)
    {
      paramShowcaseCatalogView.hideLoading();
    }
  }
  public class ClearDataCommand extends ViewCommand<ShowcaseCatalogView>
  {
    ClearDataCommand()
    {
      super("clearData", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ShowcaseCatalogView paramShowcaseCatalogView)
    {
      paramShowcaseCatalogView.clearShowcase();
    }
  }
  public class UpdateAdultDisplayStateCommand extends ViewCommand<ShowcaseCatalogView>
  {
    public final AdultFilterMode2 adultDisplayState;

    UpdateAdultDisplayStateCommand(AdultFilterMode2 paramAdultFilterMode2)
    {
      super("updateAdultDisplayState", AddToEndSingleStrategy.class);
      adultDisplayState = paramAdultFilterMode2;
    }

    @Override
    public void apply(ShowcaseCatalogView paramShowcaseCatalogView)
    {
      paramShowcaseCatalogView.updateAdultState(adultDisplayState);
    }
  }
  public class SetAdultDisplayStateCommand extends ViewCommand<ShowcaseCatalogView>
  {
    public final AdultFilterMode2 adultDisplayState;

    SetAdultDisplayStateCommand(AdultFilterMode2 paramAdultFilterMode2)
    {
      super("setAdultDisplayState", AddToEndSingleStrategy.class);
      adultDisplayState = paramAdultFilterMode2;
    }

    @Override
    public void apply(ShowcaseCatalogView paramShowcaseCatalogView)
    {
      paramShowcaseCatalogView.setAdultDisplayState(adultDisplayState);
    }
  }
  public class RestoreLayoutManagerCommand extends ViewCommand<ShowcaseCatalogView>
  {
    public final Parcelable layoutState;

    RestoreLayoutManagerCommand(Parcelable paramParcelable)
    {
      super("restoreLayoutManager", SkipStrategy.class);
      layoutState = paramParcelable;
    }

    @Override
    public void apply(ShowcaseCatalogView paramShowcaseCatalogView)
    {
      paramShowcaseCatalogView.restoreLayoutState(layoutState);
    }
  }
  public class OnPageDataReceivedCommand extends ViewCommand<ShowcaseCatalogView>
  {
    public final List<Showcase2> items;

    OnPageDataReceivedCommand(List<Showcase2> paramList)
    {
      super("onPageDataReceived", AddToEndSingleStrategy.class);
      items = paramList;
    }

    @Override
    public void apply(ShowcaseCatalogView paramShowcaseCatalogView)
    {
      paramShowcaseCatalogView.showItems(items);
    }
  }
  public class PrepareRecyclerCommand extends ViewCommand<ShowcaseCatalogView>
  {
    public final long itemId;

    PrepareRecyclerCommand(long paramLong)
    {
      super("prepareRecycler", AddToEndSingleStrategy.class);
      itemId = paramLong;
    }

    @Override
    public void apply(ShowcaseCatalogView paramShowcaseCatalogView)
    {
      paramShowcaseCatalogView.paginate(itemId);
    }
  }
  public class HideTrobberCommand extends ViewCommand<ShowcaseCatalogView>
  {
    HideTrobberCommand()
    {
      super("hideTrobber", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ShowcaseCatalogView paramShowcaseCatalogView)
    {
      paramShowcaseCatalogView.hideAll();
    }
  }
  public class ShowTrobberCommand extends ViewCommand<ShowcaseCatalogView>
  {
    ShowTrobberCommand()
    {
      super("showTrobber", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ShowcaseCatalogView paramShowcaseCatalogView)
    {
      paramShowcaseCatalogView.showSpinner();
    }
  }
  public class OnShowcaseDataReceivedCommand extends ViewCommand<ShowcaseCatalogView>
  {
    public final Showcase2 catalogData;

    OnShowcaseDataReceivedCommand(Showcase2 paramShowcase2)
    {
      super("onShowcaseDataReceived", AddToEndSingleStrategy.class);
      catalogData = paramShowcase2;
    }

    @Override
    public void apply(ShowcaseCatalogView paramShowcaseCatalogView)
    {
      paramShowcaseCatalogView.showShowcase(catalogData);
    }
  }
  public class LogScreenOpenCommand extends ViewCommand<ShowcaseCatalogView>
  {
    public final String screenName;

    LogScreenOpenCommand(String paramString)
    {
      super("logScreenOpen", AddToEndSingleStrategy.class);
      screenName = paramString;
    }

    @Override
    public void apply(ShowcaseCatalogView paramShowcaseCatalogView)
    {
      paramShowcaseCatalogView.logScreenOpen(screenName);
    }
  }
  public class SetTitleCommand extends ViewCommand<ShowcaseCatalogView>
  {
    public final String title;

    SetTitleCommand(String paramString)
    {
      super("setTitle", AddToEndSingleStrategy.class);
      title = paramString;
    }

    @Override
    public void apply(ShowcaseCatalogView paramShowcaseCatalogView)
    {
      paramShowcaseCatalogView.setTitle(title);
    }
  }
}
