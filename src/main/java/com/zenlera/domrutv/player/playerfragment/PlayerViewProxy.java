package com.zenlera.domrutv.player.playerfragment;

import com.zenlera.core.api.catalog.Broadcast;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.showcase.model.Showcase;
import com.zenlera.core.drm.Track;
import com.zenlera.core.utils.PlaybackKind;
import com.zenlera.domrutv.features.thumbnails.Thumbnails;
import com.zenlera.domrutv.utils.analytics.ScreenName;

import java.util.List;

// Records every view call as a command and forwards it to all attached views.
public class PlayerViewProxy extends com.b.a.b.a_2<PlayerView> implements PlayerView{

    /**
     * The constructor and a() use the same argument order: controls, visible, enabled, fullscreen.
     * The field declaration order differs and has no effect. The interface calls the same four
     * slots playbackKind, hasNext, hasPrevious and playing.
     */
    public class InitControlsCommand extends com.b.a.b.b_2<PlayerView>{
        public final com.zenlera.core.utils.PlaybackKind controls;
        public final boolean enabled;
        public final boolean fullscreen;
        public final boolean visible;

        InitControlsCommand(com.zenlera.core.utils.PlaybackKind controls, boolean visible, boolean enabled, boolean fullscreen) {
            super("initControls", com.b.a.b.a.a_2.class);
            this.controls = controls;
            this.visible = visible;
            this.enabled = enabled;
            this.fullscreen = fullscreen;
        }

        @Override
        public void a(PlayerView mvpView) {
            mvpView.initControls(this.controls, this.visible, this.enabled, this.fullscreen);
        }
    }

    /**
     * The list reference is stored as given, not copied. Changes the caller makes to it later are
     * seen whenever a() runs.
     */
    public class LoadShowcasesCommand extends com.b.a.b.b_2<PlayerView>{

        public final ContentBase showcaseSource;
        public final List<Showcase> showcases;

        LoadShowcasesCommand(ContentBase showcaseSource, List<Showcase> showcases) {
            super("loadShowcases", com.b.a.b.a.a_2.class);
            this.showcaseSource = showcaseSource;
            this.showcases = showcases;
        }

        @Override
        public void a(PlayerView mvpView) {
            mvpView.loadShowcases(this.showcaseSource, this.showcases);
        }
    }

    public class OpenBuyDialogCommand extends com.b.a.b.b_2<PlayerView>{
        public final MediaItem buyOption;

        OpenBuyDialogCommand(MediaItem buyOption) {
            super("openBuyDialog", com.b.a.b.a.c.class);
            this.buyOption = buyOption;
        }

        @Override
        public void a(PlayerView mvpView) {
            mvpView.openBuyDialog(this.buyOption);
        }
    }

    /**
     * url fills the interface's goToLive slot and startPosition fills its goToPosition slot. a()
     * passes them in that order.
     */
    public class PlayCommand extends com.b.a.b.b_2<PlayerView>{
        public final ContentBase source;
        public final String url;
        public final int startPosition;

        PlayCommand(ContentBase source,String url,int startPosition) {
            super("play", com.b.a.b.a.a_2.class);
            this.source = source;
            this.url = url;
            this.startPosition = startPosition;
        }

        @Override
        public void a(PlayerView mvpView) {
            mvpView.play(source, this.url, this.startPosition);
        }
    }

    /**
     * The list is stored as given, not copied. a() hands the view whatever the list holds at that
     * moment.
     */
    public class SetVideoTracksCommand extends com.b.a.b.b_2<PlayerView>{
        public final List<Track> tracks;

        SetVideoTracksCommand(List<Track> tracks) {
            super("setVideoTracks", com.b.a.b.a.a_2.class);
            this.tracks = tracks;
        }

        @Override
        public void a(PlayerView mvpView) {
            mvpView.setVideoTracks(this.tracks);
        }
    }

    public class SetFavoriteStateCommand extends com.b.a.b.b_2<PlayerView>{
        public final boolean favorite;

        SetFavoriteStateCommand(boolean favorite) {
            super("setFavoriteState", com.b.a.b.a.a_2.class);
            this.favorite = favorite;
        }

        @Override
        public void a(PlayerView mvpView) {
            mvpView.setFavoriteState(this.favorite);
        }
    }

    public class SetHasNextButtonCommand extends com.b.a.b.b_2<PlayerView>{
        SetHasNextButtonCommand() {
            super("setHasNextButton", com.b.a.b.a.d.class);
        }

        @Override
        public void a(PlayerView mvpView) {
            mvpView.setHasNextButton();
        }
    }

    public class StopCommand extends com.b.a.b.b_2<PlayerView>{
        StopCommand() {
            super("stop", com.b.a.b.a.d.class);
        }

        @Override
        public void a(PlayerView mvpView) {
            mvpView.stop();
        }
    }

    public class SetProgramTimeCommand extends com.b.a.b.b_2<PlayerView>{
        public final String programEnd;
        public final String programStart;

        SetProgramTimeCommand(String programStart, String programEnd) {
            super("setProgramTime", com.b.a.b.a.d.class);
            this.programStart = programStart;
            this.programEnd = programEnd;
        }

        @Override
        public void a(PlayerView mvpView) {
            mvpView.setProgramTime(this.programStart, this.programEnd);
        }
    }

    /**
     * The field names differ from the interface. The view's maxPosition is kept in
     * currentPosition, and its currentPosition is kept in bufferedPosition. a() passes them back
     * in constructor order, so setProgressState(10, 600, 120) reaches the view as (10, 600, 120).
     */
    public class SetProgressStateCommand extends com.b.a.b.b_2<PlayerView>{
        public final int bufferedPosition;
        public final int currentPosition;
        public final int keyPosition;

        SetProgressStateCommand(int keyPosition, int currentPosition, int bufferedPosition) {
            super("setProgressState", com.b.a.b.a.d.class);
            this.keyPosition = keyPosition;
            this.currentPosition = currentPosition;
            this.bufferedPosition = bufferedPosition;
        }

        @Override
        public void a(PlayerView mvpView) {
            mvpView.setProgressState(this.keyPosition, this.currentPosition, this.bufferedPosition);
        }
    }

    /**
     * The list is stored as given, not copied, the same as in SetVideoTracksCommand.
     */
    public class SetShowcasesCommand extends com.b.a.b.b_2<PlayerView>{
        public final List<Showcase> showcases;

        SetShowcasesCommand(List<Showcase> showcases) {
            super("setShowcases", com.b.a.b.a.d.class);
            this.showcases = showcases;
        }

        @Override
        public void a(PlayerView mvpView) {
            mvpView.setShowcases(this.showcases);
        }
    }

    public class SetScheduleInfoCommand extends com.b.a.b.b_2<PlayerView>{
        public final Broadcast broadcast;


        SetScheduleInfoCommand(Broadcast broadcast) {
            super("setScheduleInfo", com.b.a.b.a.d.class);
            this.broadcast = broadcast;
        }

        @Override
        public void a(PlayerView mvpView) {
            mvpView.setScheduleInfo(this.broadcast);
        }
    }

    public class LogPlayerOpenCommand extends com.b.a.b.b_2<PlayerView>{
        public final ScreenName name;
        public final String contentID;


        LogPlayerOpenCommand(String contentID, ScreenName name) {
            super("logPlayerOpen", com.b.a.b.a.c.class);
            this.contentID = contentID;
            this.name = name;
        }

        @Override
        public void a(PlayerView mvpView) {
            mvpView.logPlayerOpen(this.contentID, this.name);
        }
    }

    public class PreviewsLoadedCommand extends com.b.a.b.b_2<PlayerView>{

        public final Thumbnails data;

        PreviewsLoadedCommand(Thumbnails data) {
            super("onPreviewsLoaded", com.b.a.b.a.d.class);
            this.data = data;
        }

        @Override
        public void a(PlayerView mvpView) {
            mvpView.onPreviewsLoaded(data);
        }
    }

    public class SetOffsetCommand extends com.b.a.b.b_2<PlayerView>{
        public final int offset;

        SetOffsetCommand(int offset) {
            super("setOffset", com.b.a.b.a.a_2.class);
            this.offset = offset;
        }

        @Override
        public void a(PlayerView mvpView) {
            mvpView.setOffset(this.offset);
        }
    }

    public class SeekCompletedCommand extends com.b.a.b.b_2<PlayerView>{

        SeekCompletedCommand() {
            super("onSeekCompleted", com.b.a.b.a.d.class);
        }

        @Override
        public void a(PlayerView mvpView) {
            mvpView.onSeekCompleted();
        }
    }

    public class ShowTrobberCommand extends com.b.a.b.b_2<PlayerView>{

        ShowTrobberCommand() {
            super("showTrobber", com.b.a.b.a.d.class);
        }

        @Override
        public void a(PlayerView mvpView) {
            mvpView.showTrobber();
        }
    }

    public class HideTrobberCommand extends com.b.a.b.b_2<PlayerView>{

        HideTrobberCommand() {
            super("hideTrobber", com.b.a.b.a.d.class);
        }

        @Override
        public void a(PlayerView mvpView) {
            mvpView.hideTrobber();
        }
    }

    public class HideBitrateButtonCommand extends com.b.a.b.b_2<PlayerView>{

        HideBitrateButtonCommand() {
            super("hideBitrateButton", com.b.a.b.a.d.class);
        }

        @Override
        public void a(PlayerView mvpView) {
            mvpView.hideBitrateButton();
        }
    }

    /**
     * The tag is "setProgressVisibility", but a() calls setWatchEverywhereEnabled. The flag is
     * passed through unchanged.
     */
    public class SetProgressVisibilityCommand extends com.b.a.b.b_2<PlayerView>{

        public final boolean progressVisible;

        SetProgressVisibilityCommand(boolean enabled) {
            super("setProgressVisibility", com.b.a.b.a.d.class);
            this.progressVisible = enabled;
        }

        @Override
        public void a(PlayerView mvpView) {
            mvpView.setWatchEverywhereEnabled(this.progressVisible);
        }
    }

    /**
     * This shares the tag "showToast" with ShowToastResIdCommand. The two differ only in payload
     * and in the view method a() calls.
     */
    public class ShowToastTextCommand extends com.b.a.b.b_2<PlayerView>{
        public final String text;

        ShowToastTextCommand(String text) {
            super("showToast", com.b.a.b.a.c.class);
            this.text = text;
        }

        @Override
        public void a(PlayerView mvpView) {
            mvpView.showText(this.text);
        }
    }

    /**
     * Recorded under "disableInteractions", but a() calls showLoading().
     */
    public class DisableInteractionsCommand extends com.b.a.b.b_2<PlayerView>{
        DisableInteractionsCommand() {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(PlayerView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * This shares the tag "showToast" with ShowToastTextCommand. Its payload is an int resource
     * id.
     */
    public class ShowToastResIdCommand extends com.b.a.b.b_2<PlayerView>{
        public final int resId;

        ShowToastResIdCommand(int resId) {
            super("showToast", com.b.a.b.a.c.class);
            this.resId = resId;
        }

        @Override
        public void a(PlayerView mvpView) {
            mvpView.showResource(this.resId);
        }
    }

    /**
     * Recorded under "enableInteractions", but a() calls hideLoading().
     */
    public class EnableInteractionsCommand extends com.b.a.b.b_2<PlayerView>{
        EnableInteractionsCommand() {
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(PlayerView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Recorded under "restartFragment", but a() calls onReady().
     */
    public class RestartFragmentCommand extends com.b.a.b.b_2<PlayerView>{
        RestartFragmentCommand() {
            super("restartFragment", com.b.a.b.a.c.class);
        }

        @Override
        public void a(PlayerView mvpView) {
            mvpView.onReady();
        }
    }

    public class SetPreviousPageNameCommand extends com.b.a.b.b_2<PlayerView>{
        public final String previousPageName;

        SetPreviousPageNameCommand(String previousPageName) {
            super("setPreviousPageName", com.b.a.b.a.a_2.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void a(PlayerView mvpView) {
            mvpView.setPreviousPageName(this.previousPageName);
        }
    }


    public class SetPageNameCommand extends com.b.a.b.b_2<PlayerView>{
        public final String pageName;

        SetPageNameCommand(String pageName) {
            super("setPageName", com.b.a.b.a.a_2.class);
            this.pageName = pageName;
        }

        @Override
        public void a(PlayerView mvpView) {
            mvpView.setPageName(this.pageName);
        }
    }

    /**
     * Every view method below follows this pattern. First the command is built and handed to
     * this.a.a, even when no view is attached. The call is forwarded to each view in b, and the
     * same command is then passed to this.a.b, only when b is non-null and holds at least one
     * view. If b is null or empty, both of those steps are skipped. If a view throws, the views
     * after it are not called and this.a.b is not reached.
     */
    public void setOffset(int offset) {
        SetOffsetCommand command = new SetOffsetCommand(offset);
        this.a.a(command);
        if(b != null && !b.isEmpty()){
            for(PlayerView view : this.b){
                view.setOffset(offset);
            }
            this.a.b(command);
        }
    }

    public void showTrobber() {
        ShowTrobberCommand command = new ShowTrobberCommand();
        this.a.a(command);
        if(b != null && !b.isEmpty()){
            for(PlayerView view : this.b){
                view.showTrobber();
            }
            this.a.b(command);
        }
    }

    public void hideTrobber() {
        HideTrobberCommand command = new HideTrobberCommand();
        this.a.a(command);
        if(b != null && !b.isEmpty()){
            for(PlayerView view : this.b){
                view.hideTrobber();
            }
            this.a.b(command);
        }
    }

    /**
     * Stored as SetProgressVisibilityCommand, so the recorded tag does not match this method's
     * name.
     */
    public void setWatchEverywhereEnabled(boolean progressVisible) {
        SetProgressVisibilityCommand command = new SetProgressVisibilityCommand(progressVisible);
        this.a.a(command);
        if(b != null && !b.isEmpty()){
            for(PlayerView view : this.b){
                view.setWatchEverywhereEnabled(progressVisible);
            }
            this.a.b(command);
        }
    }

    public void hideBitrateButton() {
        HideBitrateButtonCommand command = new HideBitrateButtonCommand();
        this.a.a(command);
        if(b != null && !b.isEmpty()){
            for(PlayerView view : this.b){
                view.hideBitrateButton();
            }
            this.a.b(command);
        }
    }

    public void setFavoriteState(boolean favorite) {
        SetFavoriteStateCommand command = new SetFavoriteStateCommand(favorite);
        this.a.a(command);
        if(b != null && !b.isEmpty()){
            for(PlayerView view : this.b){
                view.setFavoriteState(favorite);
            }
            this.a.b(command);
        }
    }

    /**
     * The command and every view receive the same list instance.
     */
    public void setVideoTracks(List<Track> list) {
        SetVideoTracksCommand command = new SetVideoTracksCommand(list);
        this.a.a(command);
        if(b != null && !b.isEmpty()){
            for(PlayerView view : this.b){
                view.setVideoTracks(list);
            }
            this.a.b(command);
        }
    }

    /**
     * The parameter names differ from the interface's, but the four values go to the command and
     * to each view in the same positions.
     */
    public void initControls(PlaybackKind controls, boolean visible,boolean enabled, boolean fullscreen) {
        InitControlsCommand command = new InitControlsCommand(controls,visible,enabled,fullscreen);
        this.a.a(command);
        if(b != null && !b.isEmpty()){
            for(PlayerView view : this.b){
                view.initControls(controls,visible,enabled,fullscreen);
            }
            this.a.b(command);
        }
    }

    /**
     * The same three values go to the command and to each view, in interface order.
     */
    public void play(ContentBase source, String url, int startPosition) {
        PlayCommand command = new PlayCommand(source,url,startPosition);
        this.a.a(command);
        if(b != null && !b.isEmpty()){
            for(PlayerView view : this.b){
                view.play(source, url,startPosition);
            }
            this.a.b(command);
        }
    }

    public void loadShowcases(ContentBase source,List<Showcase> showcaseList) {
        LoadShowcasesCommand command = new LoadShowcasesCommand(source,showcaseList);
        this.a.a(command);
        if(b != null && !b.isEmpty()){
            for(PlayerView view : this.b){
                view.loadShowcases(source,showcaseList);
            }
            this.a.b(command);
        }
    }

    public void openBuyDialog(MediaItem item) {
        OpenBuyDialogCommand command = new OpenBuyDialogCommand(item);
        this.a.a(command);
        if(b != null && !b.isEmpty()){
            for(PlayerView view : this.b){
                view.openBuyDialog(item);
            }
            this.a.b(command);
        }
    }

    public void stop() {
        StopCommand command = new StopCommand();
        this.a.a(command);
        if(b != null && !b.isEmpty()){
            for(PlayerView view : this.b){
                view.stop();
            }
            this.a.b(command);
        }
    }

    public void setProgramTime(String timeStart, String timeStop) {
        SetProgramTimeCommand command = new SetProgramTimeCommand(timeStart,timeStop);
        this.a.a(command);
        if(b != null && !b.isEmpty()){
            for(PlayerView view : this.b){
                view.setProgramTime(timeStart,timeStop);
            }
            this.a.b(command);
        }
    }

    /**
     * The command's constructor names its parameters (keyPosition, currentPosition,
     * bufferedPosition). Values are passed by position, so maxPosition lands in the field
     * currentPosition.
     */
    public void setProgressState(int keyPosition, int maxPosition, int currentPosition) {
        SetProgressStateCommand command = new SetProgressStateCommand(keyPosition,maxPosition,currentPosition);
        this.a.a(command);
        if(b != null && !b.isEmpty()){
            for(PlayerView view : this.b){
                view.setProgressState(keyPosition,maxPosition,currentPosition);
            }
            this.a.b(command);
        }
    }

    public void setHasNextButton() {
        SetHasNextButtonCommand command = new SetHasNextButtonCommand();
        this.a.a(command);
        if(b != null && !b.isEmpty()){
            for(PlayerView view : this.b){
                view.setHasNextButton();
            }
            this.a.b(command);
        }
    }

    /**
     * The command and every view receive the same list instance.
     */
    public void setShowcases(List<Showcase> showcases) {
        SetShowcasesCommand command = new SetShowcasesCommand(showcases);
        this.a.a(command);
        if(b != null && !b.isEmpty()){
            for(PlayerView view : this.b){
                view.setShowcases(showcases);
            }
            this.a.b(command);
        }
    }

    public void setScheduleInfo(Broadcast broadcast) {
        SetScheduleInfoCommand command = new SetScheduleInfoCommand(broadcast);
        this.a.a(command);
        if(b != null && !b.isEmpty()){
            for(PlayerView view : this.b){
                view.setScheduleInfo(broadcast);
            }
            this.a.b(command);
        }
    }

    public void logPlayerOpen(String contentID, ScreenName name) {
        LogPlayerOpenCommand command = new LogPlayerOpenCommand(contentID, name);
        this.a.a(command);
        if(b != null && !b.isEmpty()){
            for(PlayerView view : this.b){
                view.logPlayerOpen(contentID, name);
            }
            this.a.b(command);
        }
    }

    public void onPreviewsLoaded(Thumbnails data) {
        PreviewsLoadedCommand command = new PreviewsLoadedCommand(data);
        this.a.a(command);
        if(b != null && !b.isEmpty()){
            for(PlayerView view : this.b){
                view.onPreviewsLoaded(data);
            }
            this.a.b(command);
        }
    }

    public void onSeekCompleted() {
        SeekCompletedCommand command = new SeekCompletedCommand();
        this.a.a(command);
        if(b != null && !b.isEmpty()){
            for(PlayerView view : this.b){
                view.onSeekCompleted();
            }
            this.a.b(command);
        }
    }

    /**
     * Recorded as EnableInteractionsCommand under the tag "enableInteractions".
     */
    public void hideLoading() {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        this.a.a(command);
        if(b != null && !b.isEmpty()){
            for(PlayerView view : this.b){
                view.hideLoading();
            }
            this.a.b(command);
        }
    }

    /**
     * Uses the tag "showToast", the same tag showResource uses.
     */
    public void showText(String text) {
        ShowToastTextCommand command = new ShowToastTextCommand(text);
        this.a.a(command);
        if(b != null && !b.isEmpty()){
            for(PlayerView view : this.b){
                view.showText(text);
            }
            this.a.b(command);
        }
    }

    /**
     * Recorded as DisableInteractionsCommand under the tag "disableInteractions".
     */
    public void showLoading() {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        this.a.a(command);
        if(b != null && !b.isEmpty()){
            for(PlayerView view : this.b){
                view.showLoading();
            }
            this.a.b(command);
        }
    }

    /**
     * Uses the same tag "showToast" as showText, with an int resource id as payload.
     */
    public void showResource(int resId) {
        ShowToastResIdCommand command = new ShowToastResIdCommand(resId);
        this.a.a(command);
        if(b != null && !b.isEmpty()){
            for(PlayerView view : this.b){
                view.showResource(resId);
            }
            this.a.b(command);
        }
    }

    /**
     * Recorded under the tag "restartFragment", although the view method is onReady.
     */
    public void onReady() {
        RestartFragmentCommand command = new RestartFragmentCommand();
        this.a.a(command);
        if(b != null && !b.isEmpty()){
            for(PlayerView view : this.b){
                view.onReady();
            }
            this.a.b(command);
        }
    }

    public void setPreviousPageName(String previousPageName) {
        SetPreviousPageNameCommand command = new SetPreviousPageNameCommand(previousPageName);
        this.a.a(command);
        if(b != null && !b.isEmpty()){
            for(PlayerView view : this.b){
                view.setPreviousPageName(previousPageName);
            }
            this.a.b(command);
        }
    }

    public void setPageName(String pageName) {
        SetPageNameCommand command = new SetPageNameCommand(pageName);
        this.a.a(command);
        if(b != null && !b.isEmpty()){
            for(PlayerView view : this.b){
                view.setPageName(pageName);
            }
            this.a.b(command);
        }
    }
}
