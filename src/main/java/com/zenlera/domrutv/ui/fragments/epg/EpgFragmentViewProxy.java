package com.zenlera.domrutv.ui.fragments.epg;

import android.os.Parcelable;

import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.zenlera.core.api.catalog.Content;
import com.zenlera.core.api.model.NavigationLink;
import com.zenlera.core.api.entities.Epg;

import java.util.Iterator;
import java.util.List;

/**
 * Implements EpgView by forwarding each call to every element of b, after first handing a command
 * that carries the same arguments to a. Every method follows one order: build the command, pass it
 * to a.a, stop if b is null or empty, call the same method on each element, then pass the same
 * command to a.b. So a.a runs on every call, and a.b runs only when b had at least one element.
 */
public class EpgFragmentViewProxy extends a_2<EpgView> implements EpgView {
    @Override
    public void showLoading3() {
        // The command's name differs from showLoading3, but its a() calls showLoading3, so the
        // pair stays consistent.
        GetDisplayMetricsCommand getDisplayMetricsCommand = new GetDisplayMetricsCommand();
        this.a.a(getDisplayMetricsCommand);
        // With b null or empty this returns before a.b, so the command has only been passed to
        // a.a.
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        // This is a raw Iterator with a cast per element, so b must hold only EpgView instances or
        // a ClassCastException is thrown here.
        Iterator it = this.b.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).showLoading3();
        }
        // This is reached only after every element has been called. If any element throws, this
        // step is skipped.
        this.a.b(getDisplayMetricsCommand);
    }

    @Override
    public void setLayout(int channelsCount, float hourWidth, long startTime, long endTime, int cellHeight, int timelineHeight) {
        // The argument order must match the InitViewsCommand constructor, whose names differ from
        // setLayout's. hourWidth lands in density, cellHeight in rowCount, and timelineHeight in
        // the int field startTime.
        InitViewsCommand initViewsCommand = new InitViewsCommand(channelsCount, hourWidth, startTime, endTime, cellHeight, timelineHeight);
        this.a.a(initViewsCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator it = this.b.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).setLayout(channelsCount, hourWidth, startTime, endTime, cellHeight, timelineHeight);
        }
        this.a.b(initViewsCommand);
    }

    @Override
    public void showEpg(Epg.EpgList epgList, List<Content> list, long startTime, int hourWidth, int timelineHeight, int totalWidth) {
        // hourWidth, timelineHeight and totalWidth land in endIndex, startTimestamp and timestamp,
        // in that order.
        ProcessDaySliceEpgCommand processDaySliceEpgCommand = new ProcessDaySliceEpgCommand(epgList, list, startTime, hourWidth, timelineHeight, totalWidth);
        this.a.a(processDaySliceEpgCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator it = this.b.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).showEpg(epgList, list, startTime, hourWidth, timelineHeight, totalWidth);
        }
        this.a.b(processDaySliceEpgCommand);
    }

    @Override
    public void showError() {
        ShowEpgLoadErrorCommand showEpgLoadErrorCommand = new ShowEpgLoadErrorCommand();
        this.a.a(showEpgLoadErrorCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator it = this.b.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).showError();
        }
        this.a.b(showEpgLoadErrorCommand);
    }

    @Override
    public void hideLoading3() {
        // hideLoading3 is recorded as ClearDataCommand, whose a() calls hideLoading3.
        ClearDataCommand clearDataCommand = new ClearDataCommand();
        this.a.a(clearDataCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator it = this.b.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).hideLoading3();
        }
        this.a.b(clearDataCommand);
    }

    @Override
    public void showEmpty() {
        // showEmpty is recorded as ProcessEpgRequestCommand, whose a() calls showEmpty.
        ProcessEpgRequestCommand processEpgRequestCommand = new ProcessEpgRequestCommand();
        this.a.a(processEpgRequestCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator it = this.b.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).showEmpty();
        }
        this.a.b(processEpgRequestCommand);
    }

    @Override
    public void scrollToY(int scrollOffset) {
        // scrollToY's offset is stored in ScrollContainerHorizontallyCommand, whose a() calls
        // scrollToY with it.
        ScrollContainerHorizontallyCommand scrollContainerHorizontallyCommand = new ScrollContainerHorizontallyCommand(scrollOffset);
        this.a.a(scrollContainerHorizontallyCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator it = this.b.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).scrollToY(scrollOffset);
        }
        this.a.b(scrollContainerHorizontallyCommand);
    }

    @Override
    public void setScrollY(int y) {
        // setScrollY's value is stored as SetCursorMarginCommand.y, whose a() calls setScrollY.
        SetCursorMarginCommand setCursorMarginCommand = new SetCursorMarginCommand(y);
        this.a.a(setCursorMarginCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator it = this.b.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).setScrollY(y);
        }
        this.a.b(setCursorMarginCommand);
    }

    @Override
    public void setDayPosition(int dayPosition) {
        // setDayPosition is recorded as ScrollRulersCommand.
        ScrollRulersCommand scrollRulersCommand = new ScrollRulersCommand(dayPosition);
        this.a.a(scrollRulersCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator it = this.b.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).setDayPosition(dayPosition);
        }
        this.a.b(scrollRulersCommand);
    }

    @Override
    public void scrollToX(int offset) {
        // scrollToX's offset is stored in InitMockDataCommand, whose a() calls scrollToX with it.
        InitMockDataCommand initMockDataCommand = new InitMockDataCommand(offset);
        this.a.a(initMockDataCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator it = this.b.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).scrollToX(offset);
        }
        this.a.b(initMockDataCommand);
    }

    @Override //from EpgView
    public void showDay(int maxDay) {
        OpenDatePickerCommand openDatePickerCommand = new OpenDatePickerCommand(maxDay);
        this.a.a(openDatePickerCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator it = this.b.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).showDay(maxDay);
        }
        this.a.b(openDatePickerCommand);
    }

    @Override //from EpgView
    public void showChannels(List<NavigationLink> list, String title) {
        SetupChannelsListsCommand setupChannelsListsCommand = new SetupChannelsListsCommand(list, title);
        this.a.a(setupChannelsListsCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator it = this.b.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).showChannels(list, title);
        }
        this.a.b(setupChannelsListsCommand);
    }

    @Override
    public void showChannelsAndSelect(List<NavigationLink> list, String channelTitle, boolean visible) {
        // channelTitle is stored as selectedName and visible as showSelector.
        ShowChannelListSelectorCommand showChannelListSelectorCommand = new ShowChannelListSelectorCommand(list, channelTitle, visible);
        this.a.a(showChannelListSelectorCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator it = this.b.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).showChannelsAndSelect(list, channelTitle, visible);
        }
        this.a.b(showChannelListSelectorCommand);
    }

    @Override
    public void restoreScroll(Parcelable layoutManagerState, int rulerOffset, int cursorOffset) {
        RestoreLayoutManagerCommand restoreLayoutManagerCommand = new RestoreLayoutManagerCommand(layoutManagerState, rulerOffset, cursorOffset);
        this.a.a(restoreLayoutManagerCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator it = this.b.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).restoreScroll(layoutManagerState, rulerOffset, cursorOffset);
        }
        this.a.b(restoreLayoutManagerCommand);
    }

    @Override
    public void showChannelName(String channelName) {
        // channelName is stored in the command field title.
        ShowChannelsListTitleCommand showChannelsListTitleCommand = new ShowChannelsListTitleCommand(channelName);
        this.a.a(showChannelsListTitleCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator it = this.b.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).showChannelName(channelName);
        }
        this.a.b(showChannelsListTitleCommand);
    }

    @Override
    public void setTimeline(float hourWidth, long startTime, long endTime) {
        // hourWidth is stored in the command field fraction.
        RecreateEpgLayoutCommand recreateEpgLayoutCommand = new RecreateEpgLayoutCommand(hourWidth, startTime, endTime);
        this.a.a(recreateEpgLayoutCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator it = this.b.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).setTimeline(hourWidth, startTime, endTime);
        }
        this.a.b(recreateEpgLayoutCommand);
    }

    @Override
    public void hideLoading() {
        // hideLoading is recorded as EnableInteractionsCommand.
        EnableInteractionsCommand enableInteractionsCommand = new EnableInteractionsCommand();
        this.a.a(enableInteractionsCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator it = this.b.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).hideLoading();
        }
        this.a.b(enableInteractionsCommand);
    }

    @Override
    public void showLoading() {
        // showLoading is recorded as DisableInteractionsCommand.
        DisableInteractionsCommand disableInteractionsCommand = new DisableInteractionsCommand();
        this.a.a(disableInteractionsCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator it = this.b.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).showLoading();
        }
        this.a.b(disableInteractionsCommand);
    }

    @Override
    public void showResource(int messageId) {
        ShowToastResIdCommand showToastResIdCommand = new ShowToastResIdCommand(messageId);
        this.a.a(showToastResIdCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator it = this.b.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).showResource(messageId);
        }
        this.a.b(showToastResIdCommand);
    }

    @Override
    public void showText(String message) {
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
        this.a.a(showToastMessageCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator it = this.b.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).showText(message);
        }
        this.a.b(showToastMessageCommand);
    }

    @Override
    public void onReady() {
        // onReady is recorded as RestartFragmentCommand.
        RestartFragmentCommand restartFragmentCommand = new RestartFragmentCommand();
        this.a.a(restartFragmentCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator it = this.b.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).onReady();
        }
        this.a.b(restartFragmentCommand);
    }

    @Override
    public void setPreviousPageName(String pageName) {
        SetPreviousPageNameCommand setPreviousPageNameCommand = new SetPreviousPageNameCommand(pageName);
        this.a.a(setPreviousPageNameCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator it = this.b.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).setPreviousPageName(pageName);
        }
        this.a.b(setPreviousPageNameCommand);
    }

    @Override
    public void setPageName(String pageName) {
        SetPageNameCommand setPageNameCommand = new SetPageNameCommand(pageName);
        this.a.a(setPageNameCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator it = this.b.iterator();
        while (it.hasNext()) {
            ((EpgView) it.next()).setPageName(pageName);
        }
        this.a.b(setPageNameCommand);
    }

    /**
     * Each nested command stores the arguments of one EpgView call, and its a() repeats that call
     * on the given view with them. The first super argument is a string; the second is a class
     * from com.b.a.b.a, which is a_2, c or d here.
     */
    public class GetDisplayMetricsCommand extends b_2<EpgView> {
        GetDisplayMetricsCommand() {
            super("getDisplayMetrics", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(EpgView viewInterface) {
            viewInterface.showLoading3();
        }
    }

    public class InitViewsCommand extends b_2<EpgView> {
        public final int columnCount;
        public final float density;
        public final long endTime;
        public final int rowCount;
        public final int startTime;
        public final long startTime3;

        /**
         * The parameters follow setLayout's order, and a() passes the fields back in that same
         * order. For example, setLayout(12, 240f, 1000L, 5000L, 80, 40) stores rowCount=80 and
         * startTime=40, and a() calls setLayout(12, 240f, 1000L, 5000L, 80, 40). Swapping
         * startTime3 with endTime (both long) or rowCount with startTime (both int) still compiles
         * but exchanges the values.
         */
        InitViewsCommand(int columnCount, float density, long startTime3, long endTime, int rowCount, int startTime) {
            super("initViews", com.b.a.b.a.a_2.class);
            this.columnCount = columnCount;
            this.density = density;
            this.startTime3 = startTime3;
            this.endTime = endTime;
            this.rowCount = rowCount;
            this.startTime = startTime;
        }

        @Override
        public void a(EpgView viewInterface) {
            viewInterface.setLayout(this.columnCount, this.density, this.startTime3, this.endTime, this.rowCount, this.startTime);
        }
    }

    public class ProcessDaySliceEpgCommand extends b_2<EpgView> {
        public final List<Content> channels;
        public final Epg.EpgList dayList;
        public final int endIndex;
        public final long startTime;
        public final int startTimestamp;
        public final int timestamp;

        /**
         * The last three ints are hourWidth, timelineHeight and totalWidth from showEpg. Swapping
         * any two of them still compiles and passes the wrong values to showEpg.
         */
        ProcessDaySliceEpgCommand(Epg.EpgList epgList, List<Content> list, long startTime, int endIndex, int startTimestamp, int timestamp) {
            // This passes d, as do ScrollRulersCommand and RestoreLayoutManagerCommand.
            super("processDaySliceEpg", com.b.a.b.a.d.class);
            this.dayList = epgList;
            this.channels = list;
            this.startTime = startTime;
            this.endIndex = endIndex;
            this.startTimestamp = startTimestamp;
            this.timestamp = timestamp;
        }

        @Override
        public void a(EpgView viewInterface) {
            viewInterface.showEpg(this.dayList, this.channels, this.startTime, this.endIndex, this.startTimestamp, this.timestamp);
        }
    }

    public class ShowEpgLoadErrorCommand extends b_2<EpgView> {
        ShowEpgLoadErrorCommand() {
            super("showEpgLoadError", com.b.a.b.a.c.class);
        }

        @Override
        public void a(EpgView viewInterface) {
            viewInterface.showError();
        }
    }

    public class ClearDataCommand extends b_2<EpgView> {
        ClearDataCommand() {
            super("clearData", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(EpgView viewInterface) {
            viewInterface.hideLoading3();
        }
    }

    public class ProcessEpgRequestCommand extends b_2<EpgView> {
        ProcessEpgRequestCommand() {
            super("processEpgRequest", com.b.a.b.a.c.class);
        }

        @Override
        public void a(EpgView viewInterface) {
            viewInterface.showEmpty();
        }
    }

    public class ScrollContainerHorizontallyCommand extends b_2<EpgView> {
        public final int scrollOffset;

        ScrollContainerHorizontallyCommand(int scrollOffset) {
            super("scrollContainerHorizontally", com.b.a.b.a.c.class);
            this.scrollOffset = scrollOffset;
        }

        @Override
        public void a(EpgView viewInterface) {
            viewInterface.scrollToY(this.scrollOffset);
        }
    }

    public class SetCursorMarginCommand extends b_2<EpgView> {
        public final int y;

        SetCursorMarginCommand(int y) {
            super("setCursorMargin", com.b.a.b.a.c.class);
            this.y = y;
        }

        @Override
        public void a(EpgView viewInterface) {
            viewInterface.setScrollY(this.y);
        }
    }

    public class ScrollRulersCommand extends b_2<EpgView> {
        public final int dayPosition;

        ScrollRulersCommand(int dayPosition) {
            super("scrollRulers", com.b.a.b.a.d.class);
            this.dayPosition = dayPosition;
        }

        @Override
        public void a(EpgView viewInterface) {
            viewInterface.setDayPosition(this.dayPosition);
        }
    }

    public class InitMockDataCommand extends b_2<EpgView> {
        public final int offset;

        InitMockDataCommand(int offset) {
            super("initMockData", com.b.a.b.a.c.class);
            this.offset = offset;
        }

        @Override
        public void a(EpgView viewInterface) {
            viewInterface.scrollToX(this.offset);
        }
    }

    public class OpenDatePickerCommand extends b_2<EpgView> {
        public final int maxDay;

        OpenDatePickerCommand(int maxDay) {
            super("openDatePicker", com.b.a.b.a.c.class);
            this.maxDay = maxDay;
        }

        @Override
        public void a(EpgView viewInterface) {
            viewInterface.showDay(this.maxDay);
        }
    }

    public class SetupChannelsListsCommand extends b_2<EpgView> {
        public final List<NavigationLink> channels;
        public final String title;

        SetupChannelsListsCommand(List<NavigationLink> list, String title) {
            super("setupChannelsLists", com.b.a.b.a.c.class);
            this.channels = list;
            this.title = title;
        }

        @Override
        public void a(EpgView viewInterface) {
            viewInterface.showChannels(this.channels, this.title);
        }
    }

    public class ShowChannelListSelectorCommand extends b_2<EpgView> {
        public final List<NavigationLink> channels;
        public final String selectedName;
        public final boolean showSelector;

        ShowChannelListSelectorCommand(List<NavigationLink> list, String selectedName, boolean showSelector) {
            super("showChannelListSelector", com.b.a.b.a.c.class);
            this.channels = list;
            this.selectedName = selectedName;
            this.showSelector = showSelector;
        }

        @Override
        public void a(EpgView viewInterface) {
            viewInterface.showChannelsAndSelect(this.channels, this.selectedName, this.showSelector);
        }
    }

    public class RestoreLayoutManagerCommand extends b_2<EpgView> {
        public final Parcelable layoutState;
        public final int rulerOffset;
        public final int cursorOffset;

        /**
         * The Parcelable is kept as passed in. rulerOffset and cursorOffset are both ints, so
         * their order must match restoreScroll.
         */
        RestoreLayoutManagerCommand(Parcelable parcelable, int rulerOffset, int cursorOffset) {
            super("restoreLayoutManager", com.b.a.b.a.d.class);
            this.layoutState = parcelable;
            this.rulerOffset = rulerOffset;
            this.cursorOffset = cursorOffset;
        }

        @Override
        public void a(EpgView viewInterface) {
            viewInterface.restoreScroll(this.layoutState, this.rulerOffset, this.cursorOffset);
        }
    }

    public class ShowChannelsListTitleCommand extends b_2<EpgView> {
        public final String title;

        ShowChannelsListTitleCommand(String title) {
            super("showChannelsListTitle", com.b.a.b.a.c.class);
            this.title = title;
        }

        @Override
        public void a(EpgView viewInterface) {
            viewInterface.showChannelName(this.title);
        }
    }

    public class RecreateEpgLayoutCommand extends b_2<EpgView> {
        public final float fraction;
        public final long startTime;
        public final long endTime;

        /**
         * hourWidth arrives here under the name fraction and is passed back as setTimeline's first
         * argument.
         */
        RecreateEpgLayoutCommand(float fraction, long startTime, long endTime) {
            super("recreateEpgLayout", com.b.a.b.a.c.class);
            this.fraction = fraction;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        @Override
        public void a(EpgView viewInterface) {
            viewInterface.setTimeline(this.fraction, this.startTime, this.endTime);
        }
    }

    public class EnableInteractionsCommand extends b_2<EpgView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(EpgView viewInterface) {
            viewInterface.hideLoading();
        }
    }

    public class DisableInteractionsCommand extends b_2<EpgView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(EpgView viewInterface) {
            viewInterface.showLoading();
        }
    }

    public class ShowToastResIdCommand extends b_2<EpgView> {
        public final int messageResId;

        ShowToastResIdCommand(int messageResId) {
            // This passes the same string as ShowToastMessageCommand, although the two call
            // different view methods with different payloads.
            super("showToast", com.b.a.b.a.c.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(EpgView viewInterface) {
            viewInterface.showResource(this.messageResId);
        }
    }

    public class ShowToastMessageCommand extends b_2<EpgView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToast", com.b.a.b.a.c.class);
            this.message = message;
        }

        @Override
        public void a(EpgView viewInterface) {
            viewInterface.showText(this.message);
        }
    }

    public class RestartFragmentCommand extends b_2<EpgView> {
        RestartFragmentCommand() {
            super("restartFragment", com.b.a.b.a.c.class);
        }

        @Override
        public void a(EpgView viewInterface) {
            viewInterface.onReady();
        }
    }

    public class SetPreviousPageNameCommand extends b_2<EpgView> {
        public final String pageName;

        SetPreviousPageNameCommand(String pageName) {
            // This passes a_2, like SetPageNameCommand and the layout, clear and showLoading3
            // commands.
            super("setPreviousPageName", com.b.a.b.a.a_2.class);
            this.pageName = pageName;
        }

        @Override
        public void a(EpgView viewInterface) {
            viewInterface.setPreviousPageName(this.pageName);
        }
    }

    public class SetPageNameCommand extends b_2<EpgView> {
        public final String pageName;

        SetPageNameCommand(String pageName) {
            super("setPageName", com.b.a.b.a.a_2.class);
            this.pageName = pageName;
        }

        @Override
        public void a(EpgView viewInterface) {
            viewInterface.setPageName(this.pageName);
        }
    }
}
