/*
 * Acts as a Moxy view state for PlayerView. Each method here builds a matching ViewCommand holding
 * its arguments, lets the command's strategy update the recorded list in mViewCommands, then calls
 * the same method on every view in mViews. A view that attaches later is brought up to date by
 * replaying the recorded commands through apply(). The strategy class passed in each command's
 * constructor decides what is kept for that replay: AddToEndSingleStrategy keeps the latest
 * command of its class, OneExecutionStateStrategy keeps a command until it has been applied once,
 * and SkipStrategy keeps nothing.
 */
package com.zenlera.domrutv.player.playerfragment;

import com.zenlera.core.api.catalog.Broadcast;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.drm.Track;
import com.zenlera.core.utils.PlaybackKind;
import com.zenlera.domrutv.features.thumbnails.Thumbnails;
import com.zenlera.domrutv.utils.analytics.ScreenName;

import java.util.List;

// Records every view call as a command and forwards it to all attached views.
public class PlayerViewProxy extends com.arellomobile.mvp.viewstate.MvpViewState<PlayerView> implements PlayerView{

    /**
     * The constructor and apply() use the same argument order: controls, visible, enabled,
     * fullscreen.
     * The field declaration order differs and has no effect. The interface calls the same four
     * slots playbackKind, hasNext, hasPrevious and playing.
     */
    public class InitControlsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PlayerView>{
        public final com.zenlera.core.utils.PlaybackKind controls;
        public final boolean enabled;
        public final boolean fullscreen;
        public final boolean visible;

        InitControlsCommand(com.zenlera.core.utils.PlaybackKind controls, boolean visible, boolean enabled, boolean fullscreen) {
            // AddToEndSingleStrategy removes any earlier InitControlsCommand from the recorded
            // list before adding this one, so a view that attaches later is set up only with the
            // most recent controls and flags.
            super("initControls", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.controls = controls;
            this.visible = visible;
            this.enabled = enabled;
            this.fullscreen = fullscreen;
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.initControls(this.controls, this.visible, this.enabled, this.fullscreen);
        }
    }

    /**
     * The list reference is stored as given, not copied. Changes the caller makes to it later are
     * seen whenever apply() runs.
     */
    public class LoadShowcasesCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PlayerView>{

        /**
         * Passed back as loadShowcases' first argument on replay, so the source and its list
         * always reach the view together.
         */
        public final ContentBase showcaseSource;
        public final List<Showcase2> showcases;

        LoadShowcasesCommand(ContentBase showcaseSource, List<Showcase2> showcases) {
            // Only the latest showcase load stays recorded: a second loadShowcases call replaces
            // the first, and a view attaching afterwards receives just the newest source and list.
            super("loadShowcases", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.showcaseSource = showcaseSource;
            this.showcases = showcases;
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.loadShowcases(this.showcaseSource, this.showcases);
        }
    }

    public class OpenBuyDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PlayerView>{
        /**
         * Held by the command so that a view attaching while the command is still queued receives
         * the same item.
         */
        public final MediaItem buyOption;

        OpenBuyDialogCommand(MediaItem buyOption) {
            // OneExecutionStateStrategy keeps the command only until it has been applied. If
            // openBuyDialog runs with no view attached, the dialog call goes to the next view that
            // attaches; after that the command is gone and later views do not get it again.
            super("openBuyDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.buyOption = buyOption;
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.openBuyDialog(this.buyOption);
        }
    }

    /**
     * url fills the interface's goToLive slot and startPosition fills its goToPosition slot.
     * apply()
     * passes them in that order.
     */
    public class PlayCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PlayerView>{
        public final ContentBase source;
        public final String url;
        /**
         * Goes to the interface's goToPosition slot; stored as given with no range check, so a
         * negative value is replayed unchanged.
         */
        public final int startPosition;

        PlayCommand(ContentBase source,String url,int startPosition) {
            // With AddToEndSingleStrategy only the last play call is replayed: play(a, u, 0)
            // followed by play(b, u, 90) leaves just the b command, so a view attaching later is
            // called with play(b, u, 90) and never with a.
            super("play", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.source = source;
            this.url = url;
            this.startPosition = startPosition;
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.play(source, this.url, this.startPosition);
        }
    }

    /**
     * The list is stored as given, not copied. apply() hands the view whatever the list holds at
     * that
     * moment.
     */
    public class SetVideoTracksCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PlayerView>{
        public final List<Track> tracks;

        SetVideoTracksCommand(List<Track> tracks) {
            // Only the newest track list is recorded, so a view attaching later gets the list from
            // the last setVideoTracks call.
            super("setVideoTracks", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.tracks = tracks;
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.setVideoTracks(this.tracks);
        }
    }

    public class SetFavoriteStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PlayerView>{
        public final boolean favorite;

        SetFavoriteStateCommand(boolean favorite) {
            // A later call replaces an earlier one: setFavoriteState(true) then
            // setFavoriteState(false) replays only false to a view that attaches afterwards.
            super("setFavoriteState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.favorite = favorite;
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.setFavoriteState(this.favorite);
        }
    }

    public class SetHasNextButtonCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PlayerView>{
        SetHasNextButtonCommand() {
            // SkipStrategy leaves the recorded list untouched, so this reaches only views attached
            // at the moment of the call; with none attached it is lost rather than queued.
            super("setHasNextButton", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.setHasNextButton();
        }
    }

    public class StopCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PlayerView>{
        StopCommand() {
            // As with setHasNextButton, a stop issued while no view is attached never reaches a
            // later view.
            super("stop", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.stop();
        }
    }

    public class SetProgramTimeCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PlayerView>{
        public final String programEnd;
        public final String programStart;

        SetProgramTimeCommand(String programStart, String programEnd) {
            // apply() passes programStart before programEnd, the same order as the constructor and
            // the interface's timeStart and timeStop; the declaration order of the two fields has
            // no effect.
            super("setProgramTime", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.programStart = programStart;
            this.programEnd = programEnd;
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.setProgramTime(this.programStart, this.programEnd);
        }
    }

    /**
     * The field names differ from the interface. The view's maxPosition is kept in
     * currentPosition, and its currentPosition is kept in bufferedPosition. apply() passes them
     * back
     * in constructor order, so setProgressState(10, 600, 120) reaches the view as (10, 600, 120).
     */
    public class SetProgressStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PlayerView>{
        public final int bufferedPosition;
        public final int currentPosition;
        public final int keyPosition;

        SetProgressStateCommand(int keyPosition, int currentPosition, int bufferedPosition) {
            // Not recorded, so a view attaching later gets no earlier progress values and receives
            // nothing until the next setProgressState call.
            super("setProgressState", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.keyPosition = keyPosition;
            this.currentPosition = currentPosition;
            this.bufferedPosition = bufferedPosition;
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.setProgressState(this.keyPosition, this.currentPosition, this.bufferedPosition);
        }
    }

    public class SetShowcasesCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PlayerView>{
        public final List<Showcase2> showcases;

        SetShowcasesCommand(List<Showcase2> showcases) {
            // Unlike LoadShowcasesCommand, this uses SkipStrategy, so a list set through
            // setShowcases is never replayed to a view that attaches later.
            super("setShowcases", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.showcases = showcases;
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.setShowcases(this.showcases);
        }
    }

    public class SetScheduleInfoCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PlayerView>{
        public final Broadcast broadcast;


        SetScheduleInfoCommand(Broadcast broadcast) {
            // Schedule details reach only the views attached at the time of the call and are not
            // replayed.
            super("setScheduleInfo", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.broadcast = broadcast;
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.setScheduleInfo(this.broadcast);
        }
    }

    public class LogPlayerOpenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PlayerView>{
        public final ScreenName name;
        public final String contentID;


        LogPlayerOpenCommand(String contentID, ScreenName name) {
            // Applied once: if logPlayerOpen runs with no view attached, the next view to attach
            // makes the logPlayerOpen call, and views attaching after that do not repeat it, so
            // one open is not logged twice.
            super("logPlayerOpen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.contentID = contentID;
            this.name = name;
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.logPlayerOpen(this.contentID, this.name);
        }
    }

    public class PreviewsLoadedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PlayerView>{

        public final Thumbnails data;

        PreviewsLoadedCommand(Thumbnails data) {
            // Thumbnails reach only currently attached views; if none is attached, the data does
            // not reach any view unless onPreviewsLoaded is called again.
            super("onPreviewsLoaded", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.onPreviewsLoaded(data);
        }
    }

    public class SetOffsetCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PlayerView>{
        /**
         * Forwarded unchanged; no range check is made, so a negative offset is replayed as given.
         */
        public final int offset;

        SetOffsetCommand(int offset) {
            // Only the newest offset is kept: setOffset(30) then setOffset(45) replays 45 alone to
            // a view attaching later.
            super("setOffset", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.offset = offset;
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.setOffset(this.offset);
        }
    }

    public class SeekCompletedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PlayerView>{

        SeekCompletedCommand() {
            // A seek completion is passed only to views attached at that moment and is never
            // replayed.
            super("onSeekCompleted", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.onSeekCompleted();
        }
    }

    public class ShowTrobberCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PlayerView>{

        ShowTrobberCommand() {
            // showTrobber and hideTrobber both use SkipStrategy, so neither is replayed; a view
            // attaching after showTrobber does not receive it, and one attaching after hideTrobber
            // gets no hide either.
            super("showTrobber", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.showTrobber();
        }
    }

    public class HideTrobberCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PlayerView>{

        HideTrobberCommand() {
            super("hideTrobber", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.hideTrobber();
        }
    }

    public class HideBitrateButtonCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PlayerView>{

        HideBitrateButtonCommand() {
            // Not recorded, so a view attached after hideBitrateButton still gets no call to hide
            // it.
            super("hideBitrateButton", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.hideBitrateButton();
        }
    }

    /**
     * The tag is "setProgressVisibility", but apply() calls setWatchEverywhereEnabled. The flag is
     * passed through unchanged.
     */
    public class SetProgressVisibilityCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PlayerView>{

        public final boolean progressVisible;

        SetProgressVisibilityCommand(boolean enabled) {
            // SkipStrategy, so the flag sent through setWatchEverywhereEnabled is not replayed to
            // views that attach later.
            super("setProgressVisibility", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.progressVisible = enabled;
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.setWatchEverywhereEnabled(this.progressVisible);
        }
    }

    /**
     * This shares the tag "showToast" with ShowToastResIdCommand. The two differ only in payload
     * and in the view method apply() calls.
     */
    public class ShowToastTextCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PlayerView>{
        public final String text;

        ShowToastTextCommand(String text) {
            // Queued until applied once: text passed while no view is attached goes to the next
            // view that attaches and is then dropped, so a later view does not receive it again.
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.showText(this.text);
        }
    }

    /**
     * Recorded under "disableInteractions", but apply() calls showLoading().
     */
    public class DisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PlayerView>{
        DisableInteractionsCommand() {
            // Held until applied once, like the toast commands, so a queued showLoading reaches
            // the next view that attaches and is then dropped.
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowToastResIdCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PlayerView>{
        public final int resId;

        ShowToastResIdCommand(int resId) {
            // Uses the same one-time strategy as ShowToastTextCommand: the resource id is held
            // until one view has received it, then dropped.
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.showResource(this.resId);
        }
    }

    /**
     * Recorded under "enableInteractions", but apply() calls hideLoading().
     */
    public class EnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PlayerView>{
        EnableInteractionsCommand() {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Recorded under "restartFragment", but apply() calls onReady().
     */
    public class RestartFragmentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PlayerView>{
        RestartFragmentCommand() {
            // Applied once: an onReady call made while no view is attached is delivered to the
            // next view that attaches and not to views after it.
            super("restartFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.onReady();
        }
    }

    public class SetPreviousPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PlayerView>{
        public final String previousPageName;

        SetPreviousPageNameCommand(String previousPageName) {
            // Only the most recent previous page name stays recorded and is replayed to a view
            // that attaches later.
            super("setPreviousPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.setPreviousPageName(this.previousPageName);
        }
    }


    public class SetPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PlayerView>{
        public final String pageName;

        SetPageNameCommand(String pageName) {
            // Kept the same way as SetPreviousPageNameCommand; AddToEndSingleStrategy matches by
            // command class, so page name and previous page name never replace each other.
            super("setPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.setPageName(this.pageName);
        }
    }

    /**
     * Every view method below follows this pattern. First the command is built and handed to
     * this.mViewCommands.beforeApply, even when no view is attached. The call is forwarded to each
     * view in mViews, and the
     * same command is then passed to this.mViewCommands.afterApply, only when mViews is non-null
     * and holds at least one
     * view. If mViews is null or empty, both of those steps are skipped. If a view throws, the
     * views
     * after it are not called and this.mViewCommands.afterApply is not reached.
     */
    public void setOffset(int offset) {
        SetOffsetCommand command = new SetOffsetCommand(offset);
        this.mViewCommands.beforeApply(command);
        // By this point the command has already been through beforeApply, so even when mViews is
        // null or empty a recorded command can still reach a view that attaches later.
        if(mViews != null && !mViews.isEmpty()){
            for(PlayerView view : this.mViews){
                view.setOffset(offset);
            }
            // afterApply is where a one-time command leaves the recorded list; for
            // AddToEndSingleStrategy and SkipStrategy it changes nothing.
            this.mViewCommands.afterApply(command);
        }
    }

    public void showTrobber() {
        ShowTrobberCommand command = new ShowTrobberCommand();
        this.mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            for(PlayerView view : this.mViews){
                view.showTrobber();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public void hideTrobber() {
        HideTrobberCommand command = new HideTrobberCommand();
        this.mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            for(PlayerView view : this.mViews){
                view.hideTrobber();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public void setWatchEverywhereEnabled(boolean progressVisible) {
        SetProgressVisibilityCommand command = new SetProgressVisibilityCommand(progressVisible);
        this.mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            for(PlayerView view : this.mViews){
                view.setWatchEverywhereEnabled(progressVisible);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public void hideBitrateButton() {
        HideBitrateButtonCommand command = new HideBitrateButtonCommand();
        this.mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            for(PlayerView view : this.mViews){
                view.hideBitrateButton();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public void setFavoriteState(boolean favorite) {
        SetFavoriteStateCommand command = new SetFavoriteStateCommand(favorite);
        this.mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            for(PlayerView view : this.mViews){
                view.setFavoriteState(favorite);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public void setVideoTracks(List<Track> list) {
        // The same list reference goes into the command and to each view, so a view that changes
        // the list also changes what a later replay would deliver.
        SetVideoTracksCommand command = new SetVideoTracksCommand(list);
        this.mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            for(PlayerView view : this.mViews){
                view.setVideoTracks(list);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public void initControls(PlaybackKind controls, boolean visible,boolean enabled, boolean fullscreen) {
        InitControlsCommand command = new InitControlsCommand(controls,visible,enabled,fullscreen);
        this.mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            for(PlayerView view : this.mViews){
                view.initControls(controls,visible,enabled,fullscreen);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public void play(ContentBase source, String url, int startPosition) {
        PlayCommand command = new PlayCommand(source,url,startPosition);
        this.mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            for(PlayerView view : this.mViews){
                view.play(source, url,startPosition);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public void loadShowcases(ContentBase source,List<Showcase2> showcaseList) {
        LoadShowcasesCommand command = new LoadShowcasesCommand(source,showcaseList);
        this.mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            for(PlayerView view : this.mViews){
                view.loadShowcases(source,showcaseList);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public void openBuyDialog(MediaItem item) {
        OpenBuyDialogCommand command = new OpenBuyDialogCommand(item);
        this.mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            for(PlayerView view : this.mViews){
                view.openBuyDialog(item);
            }
            // For this one-time command, afterApply removes it from the recorded list once the
            // attached views have been called, so a view that re-attaches does not open the dialog
            // again.
            this.mViewCommands.afterApply(command);
        }
    }

    public void stop() {
        // stop does not remove a recorded PlayCommand, and being a skipped command it is not
        // queued either, so a view attaching after stop is still replayed the last play call.
        StopCommand command = new StopCommand();
        this.mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            for(PlayerView view : this.mViews){
                view.stop();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public void setProgramTime(String timeStart, String timeStop) {
        SetProgramTimeCommand command = new SetProgramTimeCommand(timeStart,timeStop);
        this.mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            for(PlayerView view : this.mViews){
                view.setProgramTime(timeStart,timeStop);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public void setProgressState(int keyPosition, int maxPosition, int currentPosition) {
        SetProgressStateCommand command = new SetProgressStateCommand(keyPosition,maxPosition,currentPosition);
        this.mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            for(PlayerView view : this.mViews){
                view.setProgressState(keyPosition,maxPosition,currentPosition);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public void setHasNextButton() {
        SetHasNextButtonCommand command = new SetHasNextButtonCommand();
        this.mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            for(PlayerView view : this.mViews){
                view.setHasNextButton();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public void setShowcases(List<Showcase2> showcases) {
        SetShowcasesCommand command = new SetShowcasesCommand(showcases);
        this.mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            for(PlayerView view : this.mViews){
                view.setShowcases(showcases);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public void setScheduleInfo(Broadcast broadcast) {
        SetScheduleInfoCommand command = new SetScheduleInfoCommand(broadcast);
        this.mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            for(PlayerView view : this.mViews){
                view.setScheduleInfo(broadcast);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public void logPlayerOpen(String contentID, ScreenName name) {
        LogPlayerOpenCommand command = new LogPlayerOpenCommand(contentID, name);
        this.mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            for(PlayerView view : this.mViews){
                view.logPlayerOpen(contentID, name);
            }
            // Removing the one-time command here keeps a view that re-attaches from logging the
            // same player open a second time.
            this.mViewCommands.afterApply(command);
        }
    }

    public void onPreviewsLoaded(Thumbnails data) {
        PreviewsLoadedCommand command = new PreviewsLoadedCommand(data);
        this.mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            for(PlayerView view : this.mViews){
                view.onPreviewsLoaded(data);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public void onSeekCompleted() {
        SeekCompletedCommand command = new SeekCompletedCommand();
        this.mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            for(PlayerView view : this.mViews){
                view.onSeekCompleted();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public void hideLoading() {
        // hideLoading is recorded as an EnableInteractionsCommand and showLoading as a
        // DisableInteractionsCommand, both one-time. With no view attached, showLoading then
        // hideLoading queues both, and the next view to attach receives showLoading followed by
        // hideLoading in that order.
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        this.mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            for(PlayerView view : this.mViews){
                view.hideLoading();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public void showText(String text) {
        // Text and resource toasts are separate command classes, so a queued showText and a queued
        // showResource are both replayed, in the order they were called.
        ShowToastTextCommand command = new ShowToastTextCommand(text);
        this.mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            for(PlayerView view : this.mViews){
                view.showText(text);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public void showLoading() {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        this.mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            for(PlayerView view : this.mViews){
                view.showLoading();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public void showResource(int resId) {
        // Each showResource call queues its own command while no view is attached, so three calls
        // give an attaching view three showResource calls.
        ShowToastResIdCommand command = new ShowToastResIdCommand(resId);
        this.mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            for(PlayerView view : this.mViews){
                view.showResource(resId);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public void onReady() {
        RestartFragmentCommand command = new RestartFragmentCommand();
        this.mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            for(PlayerView view : this.mViews){
                view.onReady();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public void setPreviousPageName(String previousPageName) {
        SetPreviousPageNameCommand command = new SetPreviousPageNameCommand(previousPageName);
        this.mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            for(PlayerView view : this.mViews){
                view.setPreviousPageName(previousPageName);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public void setPageName(String pageName) {
        SetPageNameCommand command = new SetPageNameCommand(pageName);
        this.mViewCommands.beforeApply(command);
        if(mViews != null && !mViews.isEmpty()){
            for(PlayerView view : this.mViews){
                view.setPageName(pageName);
            }
            this.mViewCommands.afterApply(command);
        }
    }
}
