/*
 * Loads the parent control settings, age levels and channel list through ParentControlGateway when
 * a view attaches, and pushes them to the ParentControlView. It then sends the user's changes back
 * to the gateway. Levels load only after the parent control state, because the default spinner
 * index comes from its level. Each write passes the current pin, which the fragment supplies
 * through setPin, and sets dirty. On destroy, a dirty presenter clears the stored verification
 * time, and the parent control check is invalidated whether or not anything changed.
 */
package com.zenlera.domrutv.features.profile.detail.parentcontrol;

import com.annimon.stream.Optional;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.ParentControl;
import com.zenlera.core.api.entities.ParentControlLevels;
import com.zenlera.core.check.CheckRegistry;
import com.zenlera.core.check.CheckType;
import com.zenlera.core.utils.OptionalUtils;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.business.gateway.ParentControlGateway;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import java.util.ArrayList;

public class ParentControlPresenter extends RxPresenter<ParentControlView> {
    private final ParentControlGateway gateway;
    private final AnalyticsTracker analyticsTracker;
    /**
     * Starts empty, so a write made before any setPin sends the empty string.
     */
    private String pin = "";
    private ParentControl parentControl;
    /**
     * Set by each write and by a change to a pin that was already set. It is read once, in
     * onDestroy.
     */
    private boolean dirty = false;

    public ParentControlPresenter(
            ScreenRouter router,
            ParentControlGateway gateway,
            AnalyticsTracker analyticsTracker) {
        super(router);
        this.gateway = gateway;
        this.analyticsTracker = analyticsTracker;
    }

    @Override public void attachView(ParentControlView view) {
        super.attachView(view);

        // The two loads run independently. loadLevels is started from onParentControlLoaded, not
        // from here.
        loadParentControl();
        loadChannels();
    }

    private void loadParentControl() {
        // Captured before the asynchronous call so the error handler can log it later.
        final CallSite callSite = CallSite.capture(1);
        addDisposable(applyFlowableSchedulers(gateway.loadParentControl()).subscribe(
                this::onParentControlLoaded,
                throwable -> onParentControlError(callSite, throwable)
        ));
    }

    private void onParentControlLoaded(Optional parentControl) throws Exception {
        // Null when the gateway emits an empty Optional; it is stored and handed to the view
        // unchanged.
        this.parentControl = (ParentControl) OptionalUtils.orNull(parentControl);
        getViewState().setParentControl(this.parentControl);
        getViewState().updateControls();
        loadLevels();
    }

    private void onParentControlError(CallSite callSite,
            Throwable throwable) throws Exception {
        Logger.tag(tag).errorWithThrowable(callSite, throwable,  "getParentControl");
    }

    private void loadLevels() {
        CallSite callSite = CallSite.capture(1);
        addDisposable(applyFlowableSchedulers(gateway.loadLevels()).subscribe(
                this::onLevelsLoaded,
                throwable -> onLevelsError(callSite, throwable)
        ));
    }

    private void onLevelsLoaded(Optional parentControlLevels) throws Exception {
        int defaultValue = ((ParentControlLevels) parentControlLevels.get()).getIndexById(parentControl.level);
        // getIndexById gives -1 for a level id not in the list, and that case falls back to index
        // 0, the first entry.
        defaultValue = (defaultValue == -1) ? 0 : defaultValue;
        getViewState().setParentControlLevels((ParentControlLevels) parentControlLevels.get(), defaultValue);
    }

    private void onLevelsError(CallSite callSite,
            Throwable throwable) throws Exception {
        Logger.tag(tag).errorWithThrowable(callSite, throwable,  "updateControls");
    }

    private void loadChannels() {
        CallSite callSite = CallSite.capture(1);
        addDisposable(applyFlowableSchedulers(gateway.loadChannelsForControl()).subscribe(
                this::onChannelsLoaded,
                throwable -> onChannelsError(callSite, throwable)
        ));
    }

    private void onChannelsLoaded(Optional channelsLoaded) throws Exception {
        // The blocked channels row is enabled only when there is at least one channel.
        getViewState().setBlockedChannelsState(((Channel.ChannelsList) channelsLoaded.get()).size() != 0);
    }

    private void onChannelsError(CallSite callSite,
            Throwable throwable) throws Exception {
        Logger.tag(tag).errorWithThrowable(callSite, throwable,  "getChannels");
    }

    void selectLevel(final int position) {
        final CallSite callSite = CallSite.capture(1);
        addDisposable(applyFlowableSchedulers(
                gateway.loadLevels().take(1).map(parentControlLevels ->
                        ((ParentControlLevels) parentControlLevels.get()).getId(position))
        ).subscribe(
                this::applyLevel,
                throwable -> onSelectLevelError(callSite, throwable)
        ));
    }

    private void applyLevel(Integer id) throws Exception {
        // Only an id different from the loaded parentControl.level is written. parentControl.level
        // is not updated here, so later picks are still compared with the loaded level.
        if (parentControl != null && id != parentControl.level) {
            dirty = true;
            gateway.setLevel(id, pin);
        }
    }


    private void onSelectLevelError(CallSite callSite,
            Throwable throwable) throws Exception {
        Logger.tag(tag).errorWithThrowable(callSite, throwable,  "onItemSelected");
    }

    void loadBlockedChannels() {
        CallSite callSite = CallSite.capture(1);
        addDisposable(applyFlowableSchedulers(gateway.loadChannelsForControl()).subscribe(
                this::onBlockedChannelsLoaded,
                throwable -> onBlockedChannelsError(callSite, throwable)
        ));
    }


    private void onBlockedChannelsLoaded(Optional channelList) throws Exception {
        ArrayList<Channel.SelectedChannelInfo> infoList =
                parentControl.fillSelectedChannelsList((Channel.ChannelsList) OptionalUtils.orNull(channelList));
        getViewState().showBlockedChannelsDialog((Channel.ChannelsList) OptionalUtils.orNull(channelList), infoList);
    }

    private void onBlockedChannelsError(CallSite callSite,
            Throwable throwable) throws Exception {
        Logger.tag(tag).errorWithThrowable(callSite, throwable,  "getBlockedChannels");
    }

    void setParentControlEnabled(boolean isEnabled) {
        gateway.setEnabled(isEnabled, pin);
        dirty = true;
    }

    void unblockAllChannels() {
        gateway.unblockAllChannels(pin);
        dirty = true;
    }

    void saveBlockedChannels(ArrayList<Channel.SelectedChannelInfo> infoList) {
        // The selection is copied into parentControl first, and parentControl's blocked id list is
        // what the gateway receives.
        parentControl.fillFromSelectedIdList(infoList);
        gateway.setBlockedChannels(parentControl.getBlockedIds(), pin);
        dirty = true;
    }

    void setPin(String pin) {
        // Example: going from "" to "1234" leaves dirty alone, while going from "1234" to "5678"
        // sets it.
        if (!this.pin.isEmpty() && !this.pin.equals(pin)) {
            dirty = true;
        }
        this.pin = pin;
    }

    void trackStateChange(boolean isChecked) {
        if (isChecked) {
            analyticsTracker.trackParentalControlOnTap();
        } else {
            analyticsTracker.trackParentalControlOffTap();
        }
    }

    private void clearVerificationTime() {
       if (parentControl != null) {
           parentControl.setLastVerifiedTime(0);
       }
    }

    @Override public void onDestroy() {
        // The verification time is cleared before the registrar is invalidated and before
        // super.onDestroy runs.
        if (dirty) clearVerificationTime();
        CheckRegistry.getRegistrar(CheckType.PARENT_CONTROL).invalidate();
        super.onDestroy();
    }

    @Override protected String getScreenName() {
        return "ParentControlPresenter";
    }
}
