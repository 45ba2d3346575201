/*
 * Records every EpgView call as a command object before relaying it to attached views, so that
 * mViewCommands can hold commands and replay them onto views that attach later. Each public method
 * builds one nested ViewCommand from its arguments and hands it to mViewCommands. Both
 * mViewCommands and mViews are inherited from MvpViewState. Each nested class's apply() later
 * repeats the same view call with the stored values. The tag string and the strategy class passed
 * to each command's super constructor decide how mViewCommands keeps or drops it, and three
 * strategy classes appear here. Several commands carry tags and field names that differ from the
 * view method and parameters they replay, so each apply() is the place to read which call a
 * command makes.
 */
package com.zenlera.domrutv.ui.fragments.epg;

import android.os.Parcelable;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.zenlera.core.api.catalog.Content;
import com.zenlera.core.api.model.NavigationLink;
import com.zenlera.core.api.entities.Epg;

import java.util.Iterator;
import java.util.List;

/**
 * Implements EpgView by forwarding each call to every element of mViews, after first handing a
 * command
 * that carries the same arguments to mViewCommands. Every method follows one order: build the
 * command, pass it
 * to mViewCommands.beforeApply, stop if mViews is null or empty, call the same method on each
 * element, then pass the same
 * command to mViewCommands.afterApply. So mViewCommands.beforeApply runs on every call, and
 * mViewCommands.afterApply runs only when mViews had at least one element.
 */
public class EpgFragmentViewProxy extends MvpViewState<EpgView> implements EpgView {
    /**
     * GetDisplayMetricsCommand is registered with AddToEndSingleStrategy. In Moxy that strategy
     * removes any queued command of the same class before appending the new one, so repeated calls
     * made while no view is attached leave only one getDisplayMetrics call waiting to be replayed.
     */
    @Override
    public void getDisplayMetrics() {
        GetDisplayMetricsCommand getDisplayMetricsCommand = new GetDisplayMetricsCommand();
        this.mViewCommands.beforeApply(getDisplayMetricsCommand);
        // With mViews null or empty this returns before mViewCommands.afterApply, so the command
        // has only been passed to
        // mViewCommands.beforeApply.
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        // This is a raw Iterator with a cast per element, so mViews must hold only EpgView
        // instances or
        // a ClassCastException is thrown here.
        Iterator it = this.mViews.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).getDisplayMetrics();
        }
        // This line is reached only when every view's call returned normally. An exception from
        // one view leaves the later views uncalled and skips afterApply.
        this.mViewCommands.afterApply(getDisplayMetricsCommand);
    }

    /**
     * setLayout is replayed to views that attach later. Under AddToEndSingleStrategy only the
     * newest InitViewsCommand is kept, so calling this with zoom 1f and then 2f before a view
     * attaches gives that view one setLayout call, with zoom 2f.
     */
    @Override
    public void setLayout(int channelOffset, float zoom, long timelineStartSeconds, long timelineEndSeconds, int timelineStartDay, int timelineEndDay) {
        // The argument order must match the InitViewsCommand constructor.
        InitViewsCommand initViewsCommand = new InitViewsCommand(channelOffset, zoom, timelineStartSeconds, timelineEndSeconds, timelineStartDay, timelineEndDay);
        this.mViewCommands.beforeApply(initViewsCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator it = this.mViews.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).setLayout(channelOffset, zoom, timelineStartSeconds, timelineEndSeconds, timelineStartDay, timelineEndDay);
        }
        this.mViewCommands.afterApply(initViewsCommand);
    }

    /**
     * showEpg uses SkipStrategy, which in Moxy keeps nothing in the queue. A view that attaches
     * after this call never receives this EPG data unless showEpg is called again.
     */
    @Override
    public void showEpg(Epg.EpgList epgList, List<Content> list, long startTime, int hourWidth, int timelineHeight, int totalWidth) {
        // The six arguments land in fields with other names but the same positions. For example,
        // hourWidth 120, timelineHeight 40 and totalWidth 2880 become endIndex 120, startTimestamp
        // 40 and timestamp 2880, and apply() hands 120, 40 and 2880 back in the same slots.
        ProcessDaySliceEpgCommand processDaySliceEpgCommand = new ProcessDaySliceEpgCommand(epgList, list, startTime, hourWidth, timelineHeight, totalWidth);
        this.mViewCommands.beforeApply(processDaySliceEpgCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator it = this.mViews.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).showEpg(epgList, list, startTime, hourWidth, timelineHeight, totalWidth);
        }
        this.mViewCommands.afterApply(processDaySliceEpgCommand);
    }

    /**
     * ShowEpgLoadErrorCommand uses OneExecutionStateStrategy. In Moxy the command joins the queue
     * in beforeApply and leaves it in afterApply, so an error reported while no view is attached
     * waits there and is shown once to the next view.
     */
    @Override
    public void showError() {
        ShowEpgLoadErrorCommand showEpgLoadErrorCommand = new ShowEpgLoadErrorCommand();
        this.mViewCommands.beforeApply(showEpgLoadErrorCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator it = this.mViews.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).showError();
        }
        this.mViewCommands.afterApply(showEpgLoadErrorCommand);
    }

    /**
     * Under AddToEndSingleStrategy this command stays queued after delivery, so each view that
     * attaches later also gets clearData. EPG data sent earlier through the SkipStrategy showEpg
     * is not replayed after it.
     */
    @Override
    public void clearData() {
        // clearData is recorded as ClearDataCommand, whose apply() calls clearData.
        ClearDataCommand clearDataCommand = new ClearDataCommand();
        this.mViewCommands.beforeApply(clearDataCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator it = this.mViews.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).clearData();
        }
        this.mViewCommands.afterApply(clearDataCommand);
    }

    /**
     * The empty state uses OneExecutionStateStrategy, so it reaches a view once: either now, or on
     * the next attach if no view is present.
     */
    @Override
    public void showEmpty() {
        // showEmpty is recorded as ProcessEpgRequestCommand, whose apply() calls showEmpty.
        ProcessEpgRequestCommand processEpgRequestCommand = new ProcessEpgRequestCommand();
        this.mViewCommands.beforeApply(processEpgRequestCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator it = this.mViews.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).showEmpty();
        }
        this.mViewCommands.afterApply(processEpgRequestCommand);
    }

    /**
     * The offset is delivered once. A view that attaches after a successful delivery does not
     * receive this scrollToY call again.
     */
    @Override
    public void scrollToY(int scrollOffset) {
        // scrollToY's offset is stored in ScrollContainerHorizontallyCommand, whose apply() calls
        // scrollToY with it.
        ScrollContainerHorizontallyCommand scrollContainerHorizontallyCommand = new ScrollContainerHorizontallyCommand(scrollOffset);
        this.mViewCommands.beforeApply(scrollContainerHorizontallyCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator it = this.mViews.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).scrollToY(scrollOffset);
        }
        this.mViewCommands.afterApply(scrollContainerHorizontallyCommand);
    }

    /**
     * Each call queues a separate SetCursorMarginCommand while no view is attached. So
     * setScrollY(10) followed by setScrollY(30) replays both to the next view, in that order.
     */
    @Override
    public void setScrollY(int y) {
        // setScrollY's value is stored as SetCursorMarginCommand.y, whose apply() calls setScrollY.
        SetCursorMarginCommand setCursorMarginCommand = new SetCursorMarginCommand(y);
        this.mViewCommands.beforeApply(setCursorMarginCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator it = this.mViews.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).setScrollY(y);
        }
        this.mViewCommands.afterApply(setCursorMarginCommand);
    }

    /**
     * ScrollRulersCommand uses SkipStrategy, so a day position set while no view is attached is
     * lost rather than replayed.
     */
    @Override
    public void setDayPosition(int dayPosition) {
        ScrollRulersCommand scrollRulersCommand = new ScrollRulersCommand(dayPosition);
        this.mViewCommands.beforeApply(scrollRulersCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator it = this.mViews.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).setDayPosition(dayPosition);
        }
        this.mViewCommands.afterApply(scrollRulersCommand);
    }

    /**
     * Like scrollToY, this offset is delivered once under OneExecutionStateStrategy and is not
     * replayed after a successful delivery.
     */
    @Override
    public void scrollToX(int offset) {
        // scrollToX's offset is stored in InitMockDataCommand, whose apply() calls scrollToX with
        // it.
        InitMockDataCommand initMockDataCommand = new InitMockDataCommand(offset);
        this.mViewCommands.beforeApply(initMockDataCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator it = this.mViews.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).scrollToX(offset);
        }
        this.mViewCommands.afterApply(initMockDataCommand);
    }

    /**
     * The maxDay value reaches views through OpenDatePickerCommand, whose tag is openDatePicker.
     * It is delivered once, either on this call or on the next attach.
     */
    @Override //from EpgView
    public void showDay(int maxDay) {
        OpenDatePickerCommand openDatePickerCommand = new OpenDatePickerCommand(maxDay);
        this.mViewCommands.beforeApply(openDatePickerCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator it = this.mViews.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).showDay(maxDay);
        }
        this.mViewCommands.afterApply(openDatePickerCommand);
    }

    /**
     * The command keeps the caller's list reference, not a copy. If the list changes before a
     * queued command is replayed, the view sees the changed contents.
     */
    @Override //from EpgView
    public void showChannels(List<NavigationLink> list, String title) {
        SetupChannelsListsCommand setupChannelsListsCommand = new SetupChannelsListsCommand(list, title);
        this.mViewCommands.beforeApply(setupChannelsListsCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator it = this.mViews.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).showChannels(list, title);
        }
        this.mViewCommands.afterApply(setupChannelsListsCommand);
    }

    /**
     * channelTitle and visible are stored as selectedName and showSelector. apply() passes them
     * back in the same order, so the view receives the same arguments.
     */
    @Override
    public void showChannelsAndSelect(List<NavigationLink> list, String channelTitle, boolean visible) {
        ShowChannelListSelectorCommand showChannelListSelectorCommand = new ShowChannelListSelectorCommand(list, channelTitle, visible);
        this.mViewCommands.beforeApply(showChannelListSelectorCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator it = this.mViews.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).showChannelsAndSelect(list, channelTitle, visible);
        }
        this.mViewCommands.afterApply(showChannelListSelectorCommand);
    }

    /**
     * RestoreLayoutManagerCommand uses SkipStrategy, so the Parcelable state and both offsets
     * reach only the views attached at this moment. A restore issued with no view attached has no
     * effect.
     */
    @Override
    public void restoreScroll(Parcelable layoutManagerState, int rulerOffset, int cursorOffset) {
        RestoreLayoutManagerCommand restoreLayoutManagerCommand = new RestoreLayoutManagerCommand(layoutManagerState, rulerOffset, cursorOffset);
        this.mViewCommands.beforeApply(restoreLayoutManagerCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator it = this.mViews.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).restoreScroll(layoutManagerState, rulerOffset, cursorOffset);
        }
        this.mViewCommands.afterApply(restoreLayoutManagerCommand);
    }

    /**
     * channelName is kept as ShowChannelsListTitleCommand.title and delivered once.
     */
    @Override
    public void showChannelName(String channelName) {
        ShowChannelsListTitleCommand showChannelsListTitleCommand = new ShowChannelsListTitleCommand(channelName);
        this.mViewCommands.beforeApply(showChannelsListTitleCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator it = this.mViews.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).showChannelName(channelName);
        }
        this.mViewCommands.afterApply(showChannelsListTitleCommand);
    }

    /**
     * hourWidth travels in RecreateEpgLayoutCommand.fraction, while startTime and endTime keep
     * their names. The call is delivered once, now or on the next attach.
     */
    @Override
    public void setTimeline(float hourWidth, long startTime, long endTime) {
        RecreateEpgLayoutCommand recreateEpgLayoutCommand = new RecreateEpgLayoutCommand(hourWidth, startTime, endTime);
        this.mViewCommands.beforeApply(recreateEpgLayoutCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator it = this.mViews.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).setTimeline(hourWidth, startTime, endTime);
        }
        this.mViewCommands.afterApply(recreateEpgLayoutCommand);
    }

    /**
     * hideLoading and showLoading queue separately under OneExecutionStateStrategy. If showLoading
     * and then hideLoading run with no view attached, the next view receives showLoading and then
     * hideLoading, so the last call it gets is hideLoading.
     */
    @Override
    public void hideLoading() {
        EnableInteractionsCommand enableInteractionsCommand = new EnableInteractionsCommand();
        this.mViewCommands.beforeApply(enableInteractionsCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator it = this.mViews.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).hideLoading();
        }
        this.mViewCommands.afterApply(enableInteractionsCommand);
    }

    /**
     * Neither loading command replaces the other in the queue. The order in which they were
     * queued, not the latest call alone, decides what a newly attached view receives last.
     */
    @Override
    public void showLoading() {
        DisableInteractionsCommand disableInteractionsCommand = new DisableInteractionsCommand();
        this.mViewCommands.beforeApply(disableInteractionsCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator it = this.mViews.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).showLoading();
        }
        this.mViewCommands.afterApply(disableInteractionsCommand);
    }

    /**
     * The resource id goes into ShowToastResIdCommand. Its tag, showToast, is also used by
     * ShowToastMessageCommand, but the two remain separate classes and each apply() picks its own
     * view method.
     */
    @Override
    public void showResource(int messageId) {
        ShowToastResIdCommand showToastResIdCommand = new ShowToastResIdCommand(messageId);
        this.mViewCommands.beforeApply(showToastResIdCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator it = this.mViews.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).showResource(messageId);
        }
        this.mViewCommands.afterApply(showToastResIdCommand);
    }

    /**
     * A text message is delivered once, like showResource, either on this call or on the next
     * attach.
     */
    @Override
    public void showText(String message) {
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
        this.mViewCommands.beforeApply(showToastMessageCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator it = this.mViews.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).showText(message);
        }
        this.mViewCommands.afterApply(showToastMessageCommand);
    }

    /**
     * onReady is recorded as RestartFragmentCommand and delivered once.
     */
    @Override
    public void onReady() {
        RestartFragmentCommand restartFragmentCommand = new RestartFragmentCommand();
        this.mViewCommands.beforeApply(restartFragmentCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator it = this.mViews.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).onReady();
        }
        this.mViewCommands.afterApply(restartFragmentCommand);
    }

    /**
     * Under AddToEndSingleStrategy only the most recent previous page name stays queued, and it is
     * replayed to every view that attaches later.
     */
    @Override
    public void setPreviousPageName(String pageName) {
        SetPreviousPageNameCommand setPreviousPageNameCommand = new SetPreviousPageNameCommand(pageName);
        this.mViewCommands.beforeApply(setPreviousPageNameCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator it = this.mViews.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).setPreviousPageName(pageName);
        }
        this.mViewCommands.afterApply(setPreviousPageNameCommand);
    }

    /**
     * setPageName("a") followed by setPageName("b") leaves one SetPageNameCommand holding "b" in
     * the queue, and each later view receives that one.
     */
    @Override
    public void setPageName(String pageName) {
        SetPageNameCommand setPageNameCommand = new SetPageNameCommand(pageName);
        this.mViewCommands.beforeApply(setPageNameCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator it = this.mViews.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).setPageName(pageName);
        }
        this.mViewCommands.afterApply(setPageNameCommand);
    }

    /**
     * Each nested command stores the arguments of one EpgView call, and its apply() repeats that
     * call
     * on the given view with them. The first super argument is a string; the second is a class
     * from com.arellomobile.mvp.viewstate.strategy: AddToEndSingleStrategy, OneExecutionStateStrategy
     * or SkipStrategy here.
     */
    public class GetDisplayMetricsCommand extends ViewCommand<EpgView> {
        GetDisplayMetricsCommand() {
            // The tag matches the view method name. Because the command has no fields, every
            // queued or replayed instance makes the same call.
            super("getDisplayMetrics", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EpgView viewInterface) {
            viewInterface.getDisplayMetrics();
        }
    }

    public class InitViewsCommand extends ViewCommand<EpgView> {
        public final int channelOffset;
        public final float zoom;
        /**
         * These fields are declared in a different order from the constructor parameters. Only the
         * assignments and the argument order in apply() decide what the view receives.
         */
        public final long timelineEndSeconds;
        public final int timelineStartDay;
        public final int timelineEndDay;
        public final long timelineStartSeconds;

        /**
         * The parameters follow setLayout's order, and apply() passes the fields back in that same
         * order. For example, setLayout(12, 240f, 1000L, 5000L, 80, 40) stores timelineStartDay=80 and
         * timelineEndDay=40, and apply() calls setLayout(12, 240f, 1000L, 5000L, 80, 40). Swapping
         * timelineStartSeconds with timelineEndSeconds (both long) or timelineStartDay with timelineEndDay
         * (both int) still compiles but exchanges the values.
         */
        InitViewsCommand(int channelOffset, float zoom, long timelineStartSeconds, long timelineEndSeconds, int timelineStartDay, int timelineEndDay) {
            // AddToEndSingleStrategy keeps the latest layout queued after delivery, so every later
            // attach re-runs setLayout with these six values.
            super("initViews", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.channelOffset = channelOffset;
            this.zoom = zoom;
            this.timelineStartSeconds = timelineStartSeconds;
            this.timelineEndSeconds = timelineEndSeconds;
            this.timelineStartDay = timelineStartDay;
            this.timelineEndDay = timelineEndDay;
        }

        @Override
        public void apply(EpgView viewInterface) {
            viewInterface.setLayout(this.channelOffset, this.zoom, this.timelineStartSeconds, this.timelineEndSeconds, this.timelineStartDay, this.timelineEndDay);
        }
    }

    public class ProcessDaySliceEpgCommand extends ViewCommand<EpgView> {
        public final List<Content> channels;
        public final Epg.EpgList dayList;
        public final int endIndex;
        public final long startTime;
        public final int startTimestamp;
        public final int timestamp;

        /**
         * The parameters endIndex, startTimestamp and timestamp receive showEpg's hourWidth,
         * timelineHeight and totalWidth. A change to either signature must keep these positions
         * aligned.
         */
        ProcessDaySliceEpgCommand(Epg.EpgList epgList, List<Content> list, long startTime, int endIndex, int startTimestamp, int timestamp) {
            super("processDaySliceEpg", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.dayList = epgList;
            this.channels = list;
            this.startTime = startTime;
            this.endIndex = endIndex;
            this.startTimestamp = startTimestamp;
            this.timestamp = timestamp;
        }

        @Override
        public void apply(EpgView viewInterface) {
            viewInterface.showEpg(this.dayList, this.channels, this.startTime, this.endIndex, this.startTimestamp, this.timestamp);
        }
    }

    public class ShowEpgLoadErrorCommand extends ViewCommand<EpgView> {
        ShowEpgLoadErrorCommand() {
            // The tag showEpgLoadError differs from the view method name; apply() is what ties
            // this command to showError.
            super("showEpgLoadError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EpgView viewInterface) {
            viewInterface.showError();
        }
    }

    public class ClearDataCommand extends ViewCommand<EpgView> {
        ClearDataCommand() {
            super("clearData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EpgView viewInterface) {
            viewInterface.clearData();
        }
    }

    public class ProcessEpgRequestCommand extends ViewCommand<EpgView> {
        ProcessEpgRequestCommand() {
            super("processEpgRequest", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EpgView viewInterface) {
            viewInterface.showEmpty();
        }
    }

    public class ScrollContainerHorizontallyCommand extends ViewCommand<EpgView> {
        public final int scrollOffset;

        ScrollContainerHorizontallyCommand(int scrollOffset) {
            super("scrollContainerHorizontally", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.scrollOffset = scrollOffset;
        }

        @Override
        public void apply(EpgView viewInterface) {
            viewInterface.scrollToY(this.scrollOffset);
        }
    }

    public class SetCursorMarginCommand extends ViewCommand<EpgView> {
        public final int y;

        SetCursorMarginCommand(int y) {
            super("setCursorMargin", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.y = y;
        }

        @Override
        public void apply(EpgView viewInterface) {
            viewInterface.setScrollY(this.y);
        }
    }

    public class ScrollRulersCommand extends ViewCommand<EpgView> {
        public final int dayPosition;

        ScrollRulersCommand(int dayPosition) {
            // With SkipStrategy this command is never replayed, so dayPosition is used only during
            // the immediate delivery inside setDayPosition.
            super("scrollRulers", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.dayPosition = dayPosition;
        }

        @Override
        public void apply(EpgView viewInterface) {
            viewInterface.setDayPosition(this.dayPosition);
        }
    }

    public class InitMockDataCommand extends ViewCommand<EpgView> {
        public final int offset;

        InitMockDataCommand(int offset) {
            super("initMockData", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.offset = offset;
        }

        @Override
        public void apply(EpgView viewInterface) {
            viewInterface.scrollToX(this.offset);
        }
    }

    public class OpenDatePickerCommand extends ViewCommand<EpgView> {
        public final int maxDay;

        OpenDatePickerCommand(int maxDay) {
            // maxDay is replayed unchanged. For example, showDay(7) queued with no view attached
            // reaches the next view once, as showDay(7).
            super("openDatePicker", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.maxDay = maxDay;
        }

        @Override
        public void apply(EpgView viewInterface) {
            viewInterface.showDay(this.maxDay);
        }
    }

    public class SetupChannelsListsCommand extends ViewCommand<EpgView> {
        public final List<NavigationLink> channels;
        public final String title;

        /**
         * The list and the title are stored by reference and replayed together in one showChannels
         * call, so a view never receives one without the other.
         */
        SetupChannelsListsCommand(List<NavigationLink> list, String title) {
            super("setupChannelsLists", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.channels = list;
            this.title = title;
        }

        @Override
        public void apply(EpgView viewInterface) {
            viewInterface.showChannels(this.channels, this.title);
        }
    }

    public class ShowChannelListSelectorCommand extends ViewCommand<EpgView> {
        public final List<NavigationLink> channels;
        public final String selectedName;
        public final boolean showSelector;

        ShowChannelListSelectorCommand(List<NavigationLink> list, String selectedName, boolean showSelector) {
            super("showChannelListSelector", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.channels = list;
            this.selectedName = selectedName;
            this.showSelector = showSelector;
        }

        @Override
        public void apply(EpgView viewInterface) {
            viewInterface.showChannelsAndSelect(this.channels, this.selectedName, this.showSelector);
        }
    }

    public class RestoreLayoutManagerCommand extends ViewCommand<EpgView> {
        /**
         * layoutState keeps the caller's Parcelable reference as it was passed in.
         */
        public final Parcelable layoutState;
        public final int rulerOffset;
        public final int cursorOffset;

        /**
         * Both offsets are stored as passed, with no range check here; negative values reach the
         * view unchanged.
         */
        RestoreLayoutManagerCommand(Parcelable parcelable, int rulerOffset, int cursorOffset) {
            super("restoreLayoutManager", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.layoutState = parcelable;
            this.rulerOffset = rulerOffset;
            this.cursorOffset = cursorOffset;
        }

        @Override
        public void apply(EpgView viewInterface) {
            viewInterface.restoreScroll(this.layoutState, this.rulerOffset, this.cursorOffset);
        }
    }

    public class ShowChannelsListTitleCommand extends ViewCommand<EpgView> {
        public final String title;

        ShowChannelsListTitleCommand(String title) {
            // title holds showChannelName's argument. A null channelName is stored and passed on
            // as null.
            super("showChannelsListTitle", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(EpgView viewInterface) {
            viewInterface.showChannelName(this.title);
        }
    }

    public class RecreateEpgLayoutCommand extends ViewCommand<EpgView> {
        /**
         * fraction holds setTimeline's hourWidth unchanged, and apply() passes it first. So
         * setTimeline(200f, 1000L, 4600L) reaches the view as 200f, 1000L, 4600L.
         */
        public final float fraction;
        public final long startTime;
        public final long endTime;

        RecreateEpgLayoutCommand(float fraction, long startTime, long endTime) {
            super("recreateEpgLayout", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.fraction = fraction;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        @Override
        public void apply(EpgView viewInterface) {
            viewInterface.setTimeline(this.fraction, this.startTime, this.endTime);
        }
    }

    /**
     * The command carries no arguments, so queued copies cannot be told apart, and each one
     * produces a separate hideLoading call.
     */
    public class EnableInteractionsCommand extends ViewCommand<EpgView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EpgView viewInterface) {
            viewInterface.hideLoading();
        }
    }

    /**
     * Like EnableInteractionsCommand, each queued copy causes its own showLoading call when it is
     * replayed.
     */
    public class DisableInteractionsCommand extends ViewCommand<EpgView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EpgView viewInterface) {
            viewInterface.showLoading();
        }
    }

    public class ShowToastResIdCommand extends ViewCommand<EpgView> {
        public final int messageResId;

        ShowToastResIdCommand(int messageResId) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(EpgView viewInterface) {
            viewInterface.showResource(this.messageResId);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<EpgView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            // message is stored and handed to showText as it is, with no check here, so a null
            // message passes through.
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EpgView viewInterface) {
            viewInterface.showText(this.message);
        }
    }

    /**
     * The command carries no arguments; each replay calls onReady on the view.
     */
    public class RestartFragmentCommand extends ViewCommand<EpgView> {
        RestartFragmentCommand() {
            super("restartFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EpgView viewInterface) {
            viewInterface.onReady();
        }
    }

    public class SetPreviousPageNameCommand extends ViewCommand<EpgView> {
        public final String pageName;

        SetPreviousPageNameCommand(String pageName) {
            // This passes AddToEndSingleStrategy, like SetPageNameCommand and the layout, clear and getDisplayMetrics
            // commands.
            super("setPreviousPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        @Override
        public void apply(EpgView viewInterface) {
            viewInterface.setPreviousPageName(this.pageName);
        }
    }

    /**
     * Under AddToEndSingleStrategy a newer SetPageNameCommand replaces this one in the queue. A
     * SetPreviousPageNameCommand does not replace it, because the two are different classes, so
     * both page names can be replayed.
     */
    public class SetPageNameCommand extends ViewCommand<EpgView> {
        public final String pageName;

        SetPageNameCommand(String pageName) {
            super("setPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        @Override
        public void apply(EpgView viewInterface) {
            viewInterface.setPageName(this.pageName);
        }
    }
}
