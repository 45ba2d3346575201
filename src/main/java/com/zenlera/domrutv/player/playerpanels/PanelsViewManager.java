/*
 * Hosts the player's on-screen control panels in one ConstraintLayout: it inflates the player
 * layout, binds its views and decides which panels are shown and when. Visibility is driven by an
 * RxJava pipeline over the touch and player event streams of PlayerEventStreams; methods such as
 * notifyTouched and notifyPlayerTouched push events into those streams instead of toggling views,
 * and the pipeline then calls showPanels or hidePanels. User actions on the panels go to the
 * PanelsPresenter and to a host-supplied PlayerPanelListener, while the PanelsView methods update
 * titles, tracks, volume and channel views. setEventManager and setPanelListener must be called
 * before setMvpFactory, which binds listeners, subscribes the pipeline and attaches the MVP
 * delegate.
 */
package com.zenlera.domrutv.player.playerpanels;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.zenlera.core.api.catalog.Content;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.model.NavigationLink;
import com.zenlera.core.api.events.rs.type.VolumeChangeType;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.drm.Track;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.core.utils.PlaybackKind;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.adapter.AllChannelsAdapter;
import com.zenlera.domrutv.contract.AppInjector;
import com.zenlera.domrutv.features.preview.PreviewInfo;
import com.zenlera.domrutv.features.preview.Thumbnails;
import com.zenlera.domrutv.player.events.PlayerEventStreams;
import com.zenlera.domrutv.player.events.PlayerEventType;
import com.zenlera.domrutv.player.events.TouchAction;
import com.zenlera.domrutv.player.playerpanels.view.BottomPanelLayout;
import com.zenlera.domrutv.player.playerpanels.view.PlayerNavigationPanel;
import com.zenlera.domrutv.player.playerpanels.view.PlayerOptionPanel;
import com.zenlera.domrutv.player.playerpanels.view.PlayerProgressPanel;
import com.zenlera.domrutv.player.playerpanels.view.PlayerQualityPanel;
import com.zenlera.domrutv.player.playerpanels.view.PlayerSeekPanel;
import com.zenlera.domrutv.player.playerpanels.view.PlayerVolumePanel;
import com.zenlera.domrutv.player.playerpanels.view.TopPanelLayout;
import com.zenlera.domrutv.ui.MessageHelper;
import com.zenlera.domrutv.ui.components.EpgTouchListener;
import com.zenlera.domrutv.ui.view.popup.ActionItem;
import com.zenlera.domrutv.ui.view.showcaseviews.PlayerSchedulePanel;
import com.zenlera.domrutv.ui.view.showcaseviews.PlayerShowcaseView;
import com.zenlera.domrutv.utils.AppUtils;
import com.github.rubensousa.previewseekbar.PreviewLoader;
import com.arellomobile.mvp.MvpDelegate;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Also serves as the PreviewLoader of the progress panel: loadPreview turns a scrub position into
 * a channel switch request to the presenter.
 */
public class PanelsViewManager extends ConstraintLayout implements PanelsView, PreviewLoader {

    @InjectView(R.id.quality)
    PlayerQualityPanel qualityPanel;
    @InjectView(R.id.option_panel)
    PlayerOptionPanel optionPanel;
    @InjectView(R.id.progress_panel)
    PlayerProgressPanel progressPanel;
    @InjectView(R.id.panel_top)
    TopPanelLayout topPanels;
    @InjectView(R.id.navigation_panel)
    PlayerNavigationPanel navigationPanel;
    @Optional
    @InjectView(R.id.volume_panel)
    PlayerVolumePanel volumePanel;
    @Optional
    @InjectView(R.id.panel_bottom)
    BottomPanelLayout bottomPanels;
    @Optional
    @InjectView(R.id.panel_showcase)
    BottomPanelLayout showcasePanel;
    @Optional
    @InjectView(R.id.panel_channel)
    TopPanelLayout channelsPanel;
    @Optional
    @InjectView(R.id.static_bottom_panel)
    ViewGroup staticBottomPanel;
    /**
     * Required, so setProgress, setSecondaryProgress and setMaxProgress use it without a null
     * check.
     */
    @InjectView(R.id.player_seek_panel)
    PlayerSeekPanel playerSeekPanel;

    /**
     * Package-private so the app component injection and the generated injector can reach it from
     * outside this class.
     */
    PanelsPresenter presenter;

    /**
     * Created lazily by getMvpDelegate and then kept, so it stays parented to whatever mvpFactory
     * was set when it was first created.
     */
    private MvpDelegate<PanelsView> mvpDelegate;
    /**
     * Parent delegate for mvpDelegate; setMvpFactory stores it before attachMvp first calls
     * getMvpDelegate.
     */
    private MvpDelegate mvpFactory;

    @Optional
    @InjectView(R.id.now_on_air)
    View nowOnAir;

    @InjectView(R.id.video_title)
    TextView title;

    /**
     * Does nothing when the layout has no channel recycler; otherwise informs the presenter and
     * switches to CHANNELS mode, which hides the current panels and shows channelsPanel through
     * the visibility pipeline.
     */
    @Optional
    @OnClick(R.id.channel_list_button)
    public void onHamburgerClicked() {
        if (channelsRecycler == null) return;
        getPresenter().onChannelListOpened();
        switchToChannels();
    }

    @Optional
    @OnClick(R.id.channel_list_container)
    public void onAllChannelsClicked() {
        getPresenter().showChannelMenu();
    }

    @Optional
    @InjectView(R.id.channel_list)
    View allChannels;

    @Optional
    @InjectView(R.id.prev_channel_list_name)
    TextView prevChannel;

    @Optional
    @InjectView(R.id.current_channel_list_name)
    TextView currentChannel;

    @Optional
    @InjectView(R.id.next_channel_list_name)
    TextView nextChannel;

    @Optional
    @InjectView(R.id.channels_recycler)
    RecyclerView channelsRecycler;

    @Optional
    @InjectView(R.id.channel_list_button)
    View channelListButton;

    @Optional
    @InjectView(R.id.channel_list_container)
    ViewGroup channelsListContainer;

    @Optional
    @InjectView(R.id.channel_name)
    TextView channelName;

    @Optional
    @InjectView(R.id.bottom_title)
    TextView bottomTitle;

    @Optional
    @InjectView(R.id.scale_button)
    ImageButton scaleTypeButton;

    /**
     * Shown only from Android N on, as set in setInitialVisibility.
     */
    @InjectView(R.id.hide)
    View hideButton;

    @Optional
    @InjectView(R.id.showcasePanelContainer)
    FrameLayout showcasePanelContainer;

    /**
     * Holds the visibility subscription; subscribeVisibility clears it before subscribing again,
     * so a rebuild never leaves two pipelines driving the panels.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private AllChannelsAdapter channelsAdapter;
    private PlayerEventStreams eventManager;
    private PlayerPanelListener panelListener;
    /**
     * The touch listeners are kept so showChannel and setShowcase can remove the previous instance
     * before adding a new one; otherwise repeated calls would stack listeners and each gesture
     * would fire several times.
     */
    private RecyclerView.OnItemTouchListener channelsSwipeListener;
    private RecyclerView.OnItemTouchListener channelsOverlayListener;
    private RecyclerView.OnItemTouchListener showcaseSwipeListener;

    /**
     * Set by setContentType; addShowcaseView switches on it, so it must be set before setShowcase
     * first builds the showcase view.
     */
    private PlaybackKind contentType;
    private View rootView;
    /**
     * Mirrors the last state applied by showPanels or hidePanels; toggleVisibility, setIsLoading
     * and the seek panel listener read it.
     */
    private boolean panelsVisible;
    /**
     * Selects which panel group showPanels and hidePanels act on; starts in PANELS.
     */
    private PanelMode panelMode = PanelMode.PANELS;
    /**
     * Null until setVolumeType runs; getVolumeType substitutes LOUDER in that case.
     */
    private VolumeChangeType volumeType;

    public PanelsViewManager(Context context) {
        this(context, null);
    }

    public PanelsViewManager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here: the layout must be inflated before ButterKnife.inject can find its
     * views, and setInitialVisibility uses the injected fields. Listener binding and the
     * visibility subscription wait for setMvpFactory, because they need the event manager and
     * panel listener that are supplied after construction.
     */
    public PanelsViewManager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppInjector.getAppComponent().injectPanelsViewManager(this);
        inflatePlayerView();
        ButterKnife.inject(this);
        presenter = createPresenter();
        setInitialVisibility();
    }

    /**
     * Hides the hide button below Android N (API 24) and shows it from N on. The panels start
     * INVISIBLE rather than GONE, so they keep their place in the layout while hidden, and
     * panelsVisible is reset to match.
     */
    private void setInitialVisibility() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) hideButton.setVisibility(GONE);
        else hideButton.setVisibility(VISIBLE);

        topPanels.setVisibility(View.INVISIBLE);
        if (bottomPanels != null) {
            bottomPanels.setVisibility(View.INVISIBLE);
        }
        if (volumePanel != null) {
            volumePanel.setVisibility(View.INVISIBLE);
        }
        navigationPanel.setVisibility(View.INVISIBLE);
        progressPanel.setVisibility(View.INVISIBLE);
        if (showcasePanel != null) {
            showcasePanel.setVisibility(View.INVISIBLE);
        }
        if (channelsPanel != null) {
            channelsPanel.setVisibility(View.INVISIBLE);
        }
        panelsVisible = false;
    }

    /**
     * Returns the field's current value, so the assignment in the constructor keeps whatever
     * presenter the field already holds; a subclass can override this to supply one.
     */
    protected PanelsPresenter createPresenter() {
        return presenter;
    }

    public PanelsPresenter getPresenter() {
        return presenter;
    }

    /**
     * Detaches the MVP delegate whenever the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachMvp();
    }

    /**
     * Rebuilds the whole view tree after a configuration change. inflatePlayerView removes the old
     * views, injection rebinds the fields to the new ones, and listeners and the pipeline are
     * reattached to the new panel instances before MVP is reattached. setInitialVisibility runs
     * last so the fresh panels start hidden; the pipeline's startWith(false) also triggers
     * hidePanels when it subscribes.
     */
    public void rebuildForConfiguration(Configuration newConfig) {
        detachMvp();
        inflatePlayerView();
        ButterKnife.inject(this);
        bindPanelListeners();
        subscribeVisibility();
        attachMvp();
        setInitialVisibility();
    }

    /**
     * Consumes every touch that reaches this layout but toggles the panels only once per gesture,
     * on ACTION_UP. Child panels still see touches first because onInterceptTouchEvent returns
     * false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            toggleVisibility();
        }
        return true;
    }

    /**
     * Informs presenter and listener, then pushes ON_TOUCH so the pipeline hides the panels;
     * panelListener must already be set.
     */
    @Optional
    @OnClick(R.id.hide)
    public void onHideClicked() {
        getPresenter().onHide();
        panelListener.onHide();
        notifyTouched();
    }

    @Optional
    @OnClick(R.id.panel_exit)
    public void closePlayer() {
        getPresenter().onClose();
        panelListener.onClose();
    }

    @Optional
    @OnClick(R.id.scale_button)
    public void onScaleVideoClicked() {
        getPresenter().toggleScaleType();
    }


    /**
     * Must follow setEventManager and setPanelListener: bindPanelListeners reads eventManager and
     * installs callbacks that forward to panelListener, and subscribeVisibility subscribes to
     * eventManager's streams. The factory is stored before attachMvp so getMvpDelegate can parent
     * the new delegate to it.
     */
    public void setMvpFactory(MvpDelegate mvpFactory) {
        bindPanelListeners();
        subscribeVisibility();
        this.mvpFactory = mvpFactory;
        attachMvp();
    }

    /**
     * On first use creates the delegate and parents it to mvpFactory under a key built from this
     * view's id, so id 42 gives the key 42 as a string; later calls return the cached delegate.
     */
    public MvpDelegate<PanelsView> getMvpDelegate() {
        if (mvpDelegate != null) {
            return mvpDelegate;
        }
        mvpDelegate = new MvpDelegate<>(this);
        mvpDelegate.setParentDelegate(mvpFactory, String.valueOf(getId()));
        return mvpDelegate;
    }

    @Optional
    @OnClick(R.id.channel_list_prev_container)
    public void onPrevChannelContainerClicked() {
        getPresenter().selectPreviousChannel();
    }

    @Optional
    @OnClick(R.id.channel_list_next_container)
    public void onNextChannelContainerClicked() {
        getPresenter().selectNextChannel();
    }

    @OnClick(R.id.option_panel)
    public void onOptionPanelClick() {
        getPresenter().updateSidePanelAnimated();
    }

    @OnClick(R.id.quality)
    public void onQualityPanelClick() {
        getPresenter().updatePanelsAnimated();
    }


    /**
     * Any of the three channel name views may be absent from the layout; only those present are
     * updated.
     */
    @Override
    public void showNeighbourChannels(String current, String previous, String next) {
        if (currentChannel != null) {
            currentChannel.setText(current);
        }
        if (prevChannel != null) {
            prevChannel.setText(previous);
        }
        if (nextChannel != null) {
            nextChannel.setText(next);
        }
    }

    /**
     * Asks the presenter for channels of mediaId, then pushes ON_OVERLAY_COLLAPSED, which the
     * pipeline treats as a reason to show the panels and restart the five-second auto-hide.
     */
    public void switchChannel(String mediaId) {
        getPresenter().loadChannels(mediaId);
        notifyOverlayCollapsed();
    }

    @Override
    public void setVolumeType(VolumeChangeType volumeType) {
        this.volumeType = volumeType;
    }

    public VolumeChangeType getVolumeType() {
        return volumeType == null ? VolumeChangeType.LOUDER : volumeType;
    }

    /**
     * Builds the show and hide pipeline from three parts: reveal events, a timed auto-hide and
     * explicit ON_TOUCH dismissals.
     */
    private void subscribeVisibility() {
        // Disposes any earlier subscription so each call replaces the pipeline rather than adding
        // one.
        clearDisposables();

        final Observable<Boolean> panelsVisibilityObservable = buildVisibilityStream();

        // Auto-hide waits until no reveal event has arrived for five seconds and fires only if the
        // last value was true and the mode is PANELS. Example: a seek drag sends
        // ON_OVERLAY_EXPANDED (false), so no timed hide happens until ON_OVERLAY_COLLAPSED (true)
        // is followed by five quiet seconds; showcase and channel modes never auto-hide.
        final Observable<Boolean> autoDismissObservable = panelsVisibilityObservable
                .debounce(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .filter(visible -> visible)
                .filter(visible -> panelMode == PanelMode.PANELS);

        // Every ON_TOUCH event, as sent by notifyTouched, hides the panels at once.
        final Observable<Boolean> overlayCollapsedObservable = eventManager.getTouchEvents()
                .filter(event -> event.getAction() == TouchAction.ON_TOUCH)
                .map(event -> false);

        final Observable<Boolean> dismissObservable = Observable.merge(autoDismissObservable, overlayCollapsedObservable);
        // Captured at subscription time for the error log, because the error callback runs later
        // from inside Rx.
        final CallSite callSite = CallSite.captureSkipping(1);

        // Every reveal event means show, including ON_OVERLAY_EXPANDED, whose false value only
        // matters to the auto-hide filter; every dismissal means hide.
        Observable<Boolean> visibilityObservable = Observable.merge(
                panelsVisibilityObservable.map(visible -> true),
                dismissObservable.map(visible -> false)
        );

        // startWith(false) with distinctUntilChanged makes the first subscription hide the panels,
        // and afterwards showPanels or hidePanels run only on a real change, so two reveal events
        // in a row show the panels once.
        disposables.add(visibilityObservable
                .startWith(false)
                .distinctUntilChanged()
                .subscribe(
                        isVisible -> {
                            if (isVisible) {
                                showPanels();
                            } else {
                                hidePanels();
                            }
                        },
                        throwable -> Logger
                                .tag("PanelManager")
                                .errorWithThrowable(callSite, throwable, "Error while change panels state")
                )
        );
    }

    /**
     * Merges the four event kinds that reveal the panels. share() lets the two subscribers in
     * subscribeVisibility, the direct map and the debounce branch, use one upstream subscription
     * to each stream.
     */
    private Observable<Boolean> buildVisibilityStream() {
        final Observable<Boolean> playerTouchStream = eventManager.getTouchEvents()
                .filter(event -> event.getAction() == TouchAction.ON_TOUCH_PLAYER)
                .map(event -> true);

        final Observable<Boolean> overlayExpandedStream = eventManager.getTouchEvents()
                .filter(event -> event.getAction() == TouchAction.ON_OVERLAY_EXPANDED)
                .map(event -> false);

        final Observable<Boolean> overlayCollapsedStream = eventManager.getTouchEvents()
                .filter(event -> event.getAction() == TouchAction.ON_OVERLAY_COLLAPSED)
                .map(event -> true);

        final Observable<Boolean> preparedStream = eventManager.getEvents()
                .filter(event -> event.getType() == PlayerEventType.ON_PREPARED)
                .map(event -> true);

        return Observable.merge(Arrays.asList(
                playerTouchStream,
                overlayExpandedStream,
                overlayCollapsedStream,
                preparedStream
        )).share();
    }

    /**
     * Marks the start of an interaction such as a drag: shows the panels and, by feeding false
     * into the debounce branch, holds off auto-hide.
     */
    public void notifyOverlayExpanded() {
        eventManager.getTouchEvents().onNext(new PlayerEventStreams.TouchEvent(TouchAction.ON_OVERLAY_EXPANDED));
    }

    /**
     * Marks the end of an interaction: shows the panels and restarts the five-second auto-hide
     * countdown.
     */
    public void notifyOverlayCollapsed() {
        eventManager.getTouchEvents().onNext(new PlayerEventStreams.TouchEvent(TouchAction.ON_OVERLAY_COLLAPSED));
    }

    private void clearDisposables() {
        disposables.clear();
    }

    /**
     * Reached only from the pipeline. In PANELS mode it shows the five control panels, in
     * SHOWCASES or CHANNELS mode only that single panel; runIfPresent skips panels the layout
     * lacks. The root view is dimmed with black_40 while panels are up.
     */
    private void showPanels() {
        getPresenter().onPanelsShown();
        panelsVisible = true;
        switch (panelMode) {
            case PANELS:
                runIfPresent(topPanels, PanelShower::show);
                runIfPresent(volumePanel, PanelShower::show);
                runIfPresent(navigationPanel, PanelShower::show);
                runIfPresent(bottomPanels, PanelShower::show);
                runIfPresent(progressPanel, PanelShower::show);
                break;
            case SHOWCASES:
                runIfPresent(showcasePanel, PanelShower::show);
                break;
            case CHANNELS:
                runIfPresent(channelsPanel, PanelShower::show);
                break;
            default:
                break;
        }
        int c = ContextCompat.getColor(getContext(), R.color.black_40);
        rootView.setBackgroundColor(c);
    }

    /**
     * In SHOWCASES or CHANNELS mode, hiding that panel also returns the mode to PANELS and pushes
     * ON_TOUCH_PLAYER, which the pipeline turns into a show, so closing a showcase or channel list
     * brings the regular panels back.
     */
    private void hidePanels() {
        panelsVisible = false;
        switch (panelMode) {
            case PANELS:
                runIfPresent(topPanels, PanelHider::hide);
                runIfPresent(bottomPanels, PanelHider::hide);
                runIfPresent(volumePanel, PanelHider::hide);
                runIfPresent(navigationPanel, PanelHider::hide);
                runIfPresent(progressPanel, PanelHider::hide);

                break;
            case SHOWCASES:
                runIfPresent(showcasePanel, PanelHider::hide);
                switchToPanels();
                notifyPlayerTouched();
                break;
            case CHANNELS:
                runIfPresent(channelsPanel, PanelHider::hide);
                switchToPanels();
                notifyPlayerTouched();
                break;
            default:
                break;
        }
        int c = ContextCompat.getColor(getContext(), android.R.color.transparent);
        rootView.setBackgroundColor(c);
    }


    /**
     * Only changes the mode; the next show or hide applies it.
     */
    public void switchToPanels() {
        panelMode = PanelMode.PANELS;
    }

    /**
     * Hides whatever group is up with ON_TOUCH while the old mode is still set, then changes mode
     * and pushes ON_TOUCH_PLAYER so the pipeline shows the showcase panel. Swapping these steps
     * would hide the new mode's panel instead of the old group.
     */
    public void switchToShowcases() {
        notifyTouched();
        panelMode = PanelMode.SHOWCASES;
        notifyPlayerTouched();
    }

    /**
     * Same sequence as switchToShowcases, ending with the channel panel shown.
     */
    public void switchToChannels() {
        notifyTouched();
        panelMode = PanelMode.CHANNELS;
        notifyPlayerTouched();
    }

    /**
     * Lets show and hide calls skip optional panels that the layout does not contain.
     */
    private <T> void runIfPresent(T target, Action<T> action) {
        if (target != null) {
            action.run(target);
        }
    }

    /**
     * Replaces all children with a freshly inflated player_view. Inflating with attachToRoot false
     * and then calling addView keeps rootView pointing at the inflated root itself, which
     * showPanels and hidePanels recolor. Also resets the presenter's scale type for the current
     * orientation.
     */
    private void inflatePlayerView() {
        removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View v = layoutInflater.inflate(R.layout.player_view, this, false);
        addView(v);
        rootView = v;
        Configuration configuration = getResources().getConfiguration();
        boolean isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
        getPresenter().resetScaleType(isPortrait);
    }

    /**
     * Routes the tap through the pipeline instead of calling showPanels or hidePanels directly, so
     * the auto-hide timer and distinctUntilChanged stay consistent with the views.
     */
    private void toggleVisibility() {
        if (panelsVisible) {
            notifyTouched();
        } else {
            notifyPlayerTouched();
        }
    }

    /**
     * Nulls the injected fields through ButterKnife; methods that use required fields will fail
     * until injection runs again.
     */
    public void resetViews() {
        ButterKnife.reset(this);
    }

    /**
     * The panel types passed to runIfPresent with PanelShower::show or PanelHider::hide must
     * implement those private interfaces, and each public interface here combines both so panel
     * classes outside this file can do so.
     */
    public interface PanelScaler extends PanelHider, PanelShower {
    }

    public interface PanelFader extends PanelHider, PanelShower {
    }

    public interface PanelSlider extends PanelHider, PanelShower {
    }

    public interface PanelToggler extends PanelHider, PanelShower {
    }

    public interface PanelRevealer extends PanelHider, PanelShower {
    }

    private interface PanelHider {

        void hide();

    }

    private interface PanelShower {

        void show();

    }

    /**
     * Implemented by the player host; it extends OnSeekBarChangeListener so the progress panel's
     * seek callbacks can be forwarded to it unchanged.
     */
    public interface PlayerPanelListener extends SeekBar.OnSeekBarChangeListener {

        void onProgressRangeChanged(double duration, double progress);

        void onTrackSelected(Track track);

        void onScaleSet(int scale);

        void onVolumeSet(int volume);

        void onSeekTo(int progress);

        void onHide();

        void onClose();

        void onNext();

        void onPrev();

        void onFavourite();

        void onDetail();

        void onPlay();

        boolean isSeekLocked();

        void onSeekEnd();

        void onStreamsReceived(List<NavigationLink> mediaIds, String activeMediaId);

        void onItemSelected(Showcase2 items, ContentBase selected, View view);

    }

    /**
     * Forwards the scale to the listener first, then updates the button icon.
     */
    @Override
    public void setScaleType(int scaleType) {
        panelListener.onScaleSet(scaleType);
        updateScaleIcon(scaleType);
    }

    /**
     * Scale type 1 selects the widescreen icon; any other value, such as 0, selects the fullscreen
     * icon. The drawable is resolved even when the layout has no scale button.
     */
    private void updateScaleIcon(int scaleType) {
        Context context = getContext();
        Drawable drawable;
        if (scaleType == 1) {
            drawable = AppCompatResources.getDrawable(context, R.drawable.ic_widescreen_tablet);
        } else {
            drawable = AppCompatResources.getDrawable(context, R.drawable.ic_fullscreen_tablet);
        }
        if (scaleTypeButton != null) {
            scaleTypeButton.setImageDrawable(drawable);
        }
    }

    /**
     * Updates the optional volume panel, then reports the value to the listener.
     */
    @Override
    public void setVolume(int volume) {
        if (volumePanel != null) {
            volumePanel.setVolume(volume);
        }
        panelListener.onVolumeSet(volume);
    }

    /**
     * The navigation controls follow the loading state, while the visibility flag is true only
     * when not loading, panels are up and the mode is PANELS. Example: loading ends while a
     * showcase is open, giving setVisible(true) but setVisibility(false).
     */
    public void setIsLoading(boolean isLoading) {
        boolean isProgressVisible = !isLoading && panelsVisible && panelMode == PanelMode.PANELS;
        navigationPanel.setVisible(!isLoading);
        navigationPanel.setVisibility(isProgressVisible);
    }

    /**
     * Ignored until showChannel has created the adapter.
     */
    @Override
    public void setCurrentChannel(long position) {
        if (channelsAdapter != null && channelsRecycler != null) {
            channelsAdapter.setSelectedChannel(position);
        }
    }

    /**
     * PreviewLoader callback: the scrub position is handed to the presenter as a channel switch.
     */
    @Override
    public void loadPreview(long position, long duration) {
        getPresenter().emitChannelSwitch(position);
    }

    public void hideQualityPanel() {
        qualityPanel.setVisibility(GONE);
    }

    /**
     * GONE takes the progress panel out of the layout entirely; setContentType passes hasLive here
     * for live TV.
     */
    public void setLiveTvViewsVisibility(boolean visible) {
        progressPanel.setVisibility(visible ? VISIBLE : GONE);
        navigationPanel.setVisible(visible);
    }

    public void setPresenterFlag(boolean isReady) {
        getPresenter().onPlayStateChanged(isReady);
    }

    public void showSeekPanel() {
        playerSeekPanel.resume();
    }

    public void setFavorite(boolean isFavourite) {
        optionPanel.setFavourite(isFavourite);
    }

    public void setCurrentTime(String time) {
        progressPanel.setCurrentTime(time);
    }

    public void setFullTime(String time) {
        progressPanel.setFullTime(time);
    }

    public void setTracks(List<Track> tracks) {
        getPresenter().onTracksLoaded(tracks);
    }

    /**
     * Configures the panels for a playback kind. Live TV shows prev and play only when hasLive is
     * true and never shows next; VOD and trailers have neither prev nor next; episodes and
     * catch-up follow hasPrev and hasNext; start-over always has prev. The channel list views
     * appear only for LIVE_TV, CATCHUP and STARTOVER. A kind the switch does not list only updates
     * nowOnAir and the presenter.
     */
    public void setContentType(PlaybackKind kind, boolean hasNext, boolean hasPrev, boolean hasLive) {
        contentType = kind;
        if (nowOnAir != null) nowOnAir.setVisibility(kind == PlaybackKind.LIVE_TV ? View.VISIBLE : View.GONE);

        getPresenter().onPlaybackTypeChanged(kind);

        switch (kind) {
            case LIVE_TV:
                optionPanel.setHasFavourite(true);
                optionPanel.setHasSubtitles(false);
                optionPanel.setHasDetail(true);
                optionPanel.setDetailText(R.string.option_detail_schedule);
                navigationPanel.setHasPrev(hasLive);
                navigationPanel.setHasNext(false);
                navigationPanel.setHasPlay(hasLive);
                setAllChannelsVisibility(View.VISIBLE);
                setLiveTvViewsVisibility(hasLive);
                break;
            case VOD:
                optionPanel.setHasDetail(true);
                optionPanel.setHasFavourite(true);
                optionPanel.setHasSubtitles(true);
                optionPanel.setDetailText(R.string.option_detail_movie);
                navigationPanel.setHasPrev(false);
                navigationPanel.setHasNext(false);
                progressPanel.getSeekBar().setVisibility(View.VISIBLE);
                progressPanel.setHasTime(true);
                setAllChannelsVisibility(View.GONE);
                setLiveTvViewsVisibility(true);
                break;
            case EPISODE:
                optionPanel.setHasFavourite(true);
                optionPanel.setHasSubtitles(true);
                optionPanel.setHasDetail(true);
                optionPanel.setDetailText(R.string.option_detail_serial);
                navigationPanel.setHasPrev(hasPrev);
                navigationPanel.setHasNext(hasNext);
                progressPanel.getSeekBar().setVisibility(View.VISIBLE);
                progressPanel.setHasTime(true);
                setAllChannelsVisibility(View.GONE);
                setLiveTvViewsVisibility(true);
                break;
            case TRAILER:
                optionPanel.setHasFavourite(false);
                optionPanel.setHasSubtitles(false);
                optionPanel.setHasDetail(true);
                optionPanel.setDetailText(R.string.option_detail_movie);
                optionPanel.setHasFavourite(false);
                navigationPanel.setHasPrev(false);
                navigationPanel.setHasNext(false);
                progressPanel.setHasTime(true);
                progressPanel.getSeekBar().setVisibility(View.VISIBLE);
                setAllChannelsVisibility(View.GONE);
                setLiveTvViewsVisibility(true);
                break;
            case CATCHUP:
                optionPanel.setHasFavourite(true);
                optionPanel.setHasSubtitles(false);
                optionPanel.setHasDetail(true);
                optionPanel.setDetailText(R.string.option_detail_schedule);
                navigationPanel.setHasPrev(hasPrev);
                navigationPanel.setHasNext(hasNext);
                progressPanel.getSeekBar().setVisibility(View.VISIBLE);
                progressPanel.setHasTime(true);
                setAllChannelsVisibility(View.VISIBLE);
                setLiveTvViewsVisibility(true);
                break;
            case STARTOVER:
                optionPanel.setHasFavourite(true);
                optionPanel.setHasSubtitles(false);
                optionPanel.setHasDetail(true);
                optionPanel.setDetailText(R.string.option_detail_schedule);
                navigationPanel.setHasPrev(true);
                navigationPanel.setHasNext(false);
                progressPanel.getSeekBar().setVisibility(View.VISIBLE);
                progressPanel.setHasTime(true);
                setAllChannelsVisibility(View.VISIBLE);
                setLiveTvViewsVisibility(true);
                break;
        }
        // Runs after every branch, so subtitles end up disabled for all kinds whatever the branch
        // set.
        optionPanel.setHasSubtitles(false);
    }

    /**
     * Applies one visibility to all four channel-list views, skipping those the layout lacks.
     */
    private void setAllChannelsVisibility(int visibility) {
        if (allChannels != null) {
            allChannels.setVisibility(visibility);
        }
        if (channelsListContainer != null) {
            channelsListContainer.setVisibility(visibility);
        }
        if (channelsRecycler != null) {
            channelsRecycler.setVisibility(visibility);
        }
        if (channelListButton != null) {
            channelListButton.setVisibility(visibility);
        }
    }

    @Override
    public void setPlayState(boolean isPlaying) {
        if (isPlaying) {
            navigationPanel.setPlayState(PlayerNavigationPanel.PlayState.PLAY);
        } else {
            navigationPanel.setPlayState(PlayerNavigationPanel.PlayState.PAUSE);
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        optionPanel.setShowing(visible);
    }

    @Override
    public void setControlsVisible(boolean visible) {
        qualityPanel.setShowing(visible);
    }

    @Override
    public void showPreview(PreviewInfo info) {
        progressPanel.setPreviewImage(info);
    }

    @Override
    public void setPreviewEnabled(boolean enabled) {
        progressPanel.setPreviewEnabled(enabled);
    }

    @Override
    public void setPictureInPictureMode(boolean enabled) {
        if (staticBottomPanel != null) {
            staticBottomPanel.setVisibility(enabled ? GONE : VISIBLE);
        }
    }

    /**
     * Rebuilds the horizontal channel row with a new adapter on every call. A swipe up on the row
     * hides the panels, and the overlay listener marks touches on the row as an expanded overlay
     * so auto-hide waits until the finger lifts.
     */
    @Override
    public void showChannel(Showcase2 channel, long selectedId) {
        if (channelsRecycler == null) return;

        channelsAdapter = new AllChannelsAdapter(getContext());
        channelsAdapter.setChannels(channel.items);
        channelsAdapter.setSelectedChannel(selectedId);
        channelsAdapter.setOnChannelClickListener(selected -> onChannelSelected(channel, selected));
        LinearLayoutManager rowLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        channelsRecycler.setLayoutManager(rowLayoutManager);
        channelsRecycler.setAdapter(channelsAdapter);
        if (channelsSwipeListener != null) channelsRecycler.removeOnItemTouchListener(channelsSwipeListener);
        channelsSwipeListener = new EpgTouchListener(getContext()) {
            @Override
            public boolean onSwipeUp() {
                notifyTouched();
                return true;
            }
        };
        channelsRecycler.addOnItemTouchListener(channelsSwipeListener);
        if (channelsOverlayListener != null) channelsRecycler.removeOnItemTouchListener(channelsOverlayListener);
        // Observes without intercepting: the superclass result for SimpleOnItemTouchListener is
        // false, so the RecyclerView keeps scrolling normally. ACTION_CANCEL is handled like
        // ACTION_UP, so a cancelled drag still restarts auto-hide.
        channelsOverlayListener = new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                int eventAction = e.getAction();
                switch (eventAction) {
                    case MotionEvent.ACTION_DOWN:
                        notifyOverlayExpanded();
                        break;

                    case MotionEvent.ACTION_UP:
                        notifyOverlayCollapsed();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        notifyOverlayCollapsed();
                    default:
                        break;
                }
                return super.onInterceptTouchEvent(rv, e);
            }
        };
        channelsRecycler.addOnItemTouchListener(channelsOverlayListener);
    }

    /**
     * Passes no item view, unlike the showcase and schedule item clicks.
     */
    private void onChannelSelected(Showcase2 channel, Content selectedChannel) {
        panelListener.onItemSelected(channel, selectedChannel, null);
    }

    /**
     * Adds one content view on the first call and keeps it afterwards, so its type is fixed by
     * contentType at that moment: a showcase row for VOD, EPISODE and TRAILER, a schedule panel
     * for LIVE_TV, CATCHUP and STARTOVER. contentType must be set first, since a switch on a null
     * enum throws NullPointerException.
     */
    private void addShowcaseView() {
        if (showcasePanelContainer == null) {
            return;
        }

        if (showcasePanelContainer.getChildCount() > 0) {
            return;
        }

        switch (contentType) {
            case VOD:
            case EPISODE:
            case TRAILER:
                PlayerShowcaseView panel = new PlayerShowcaseView(getContext());
                panel.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                showcasePanelContainer.addView(panel);
                break;
            case LIVE_TV:
            case CATCHUP:
            case STARTOVER:
                PlayerSchedulePanel schedulePanel = new PlayerSchedulePanel(getContext());
                schedulePanel.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                showcasePanelContainer.addView(schedulePanel);
                break;
        }
    }

    /**
     * Returns early if the container, its child, the bottom title or the data is missing. The
     * title comes from the first showcase; a schedule panel receives the whole list, a showcase
     * row only the first entry. Example: with three showcases the schedule panel gets all three,
     * the showcase row only showcases.get(0).
     */
    @Override
    public void setShowcase(List<Showcase2> showcases) {
        addShowcaseView();

        if (showcasePanelContainer == null) return;
        View view = showcasePanelContainer.getChildCount() > 0 ? showcasePanelContainer.getChildAt(0) : null;
        if (bottomTitle == null || view == null || CollectionUtils.isNullOrEmpty(showcases)) {
            return;
        }

        bottomTitle.setText(showcases.get(0).title);
        bottomTitle.setOnClickListener(this::onBottomTitleClicked);

        if (view instanceof PlayerSchedulePanel) {
            PlayerSchedulePanel panel = (PlayerSchedulePanel) view;
            panel.setData(showcases);
            panel.setOnShowcaseItemClickListener(this::onScheduleItemClicked);
            // Removes the earlier swipe listener, which may sit on this same list, before adding a
            // fresh one; a swipe down hides the panels.
            if (showcaseSwipeListener != null) panel.getItemsList().removeOnItemTouchListener(showcaseSwipeListener);
            showcaseSwipeListener = new EpgTouchListener(getContext()) {
                @Override
                public boolean onSwipeDown() {
                    notifyTouched();
                    return true;
                }
            };
            panel.getItemsList().addOnItemTouchListener(showcaseSwipeListener);
        } else {
            PlayerShowcaseView panel = (PlayerShowcaseView) view;
            panel.setOnShowcaseItemClickListener(this::onShowcaseItemClicked);
            panel.setData(showcases.get(0));
            if (showcaseSwipeListener != null) panel.getItemsList().removeOnItemTouchListener(showcaseSwipeListener);
            showcaseSwipeListener = new EpgTouchListener(getContext()) {
                @Override
                public boolean onSwipeDown() {
                    notifyTouched();
                    return true;
                }
            };
            panel.getItemsList().addOnItemTouchListener(showcaseSwipeListener);
        }
    }

    /**
     * Tapping the bottom title informs the presenter and opens the showcase panel.
     */
    private void onBottomTitleClicked(View view) {
        getPresenter().onShowcasesOpened();
        switchToShowcases();
    }

    /**
     * Hides the panels before reporting the selection to the listener.
     */
    private void onScheduleItemClicked(Showcase2 categorySelected, ContentBase content, View itemView) {
        notifyTouched();
        panelListener.onItemSelected(categorySelected, content, itemView);
    }

    private void onShowcaseItemClicked(Showcase2 categorySelected, ContentBase content, View itemView) {
        notifyTouched();
        panelListener.onItemSelected(categorySelected, content, itemView);
    }

    @Override
    public void setTitle(String text) {
        title.setText(text);
    }

    @Override
    public void setChannelName(String text) {
        if (channelName != null) {
            channelName.setText(text);
        }
    }

    @Override
    public void showError(int messageRes) {
        // Shows the message as a short snackbar on the window's root view, not on rootView.
        MessageHelper.showSnackbar(getRootView(), messageRes, MessageHelper.Duration.SHORT);
    }

    @Override
    public void showChannels(List<NavigationLink> links, String selected) {
        panelListener.onStreamsReceived(links, selected);
    }

    /**
     * An empty list hides the quality panel; otherwise the presenter is asked for the selection,
     * which arrives back through showTrackSelection.
     */
    @Override
    public void showTrackList(List<Track> tracks) {
        if (tracks.isEmpty()) {
            qualityPanel.setVisibility(GONE);
        } else {
            qualityPanel.setVisibility(VISIBLE);
            getPresenter().showTrackSelection();
        }
    }

    @Override
    public void showTrackSelection(List<Track> tracks, int selected) {
        // Converts the tracks to bitrate labels for the quality menu and passes selected along
        // unchanged.
        qualityPanel.setQualities(AppUtils.BitrateLabels.getTrackBitrateLabels(tracks), selected);
    }

    @Override
    public void setSelectedTrack(Track track) {
        panelListener.onTrackSelected(track);
    }

    // Consumes clicks on the panel so they do not reach the player view.
    private static void ignoreClick(View v) {
    }

    /**
     * Never intercepts, so child panels handle their touches first and only touches they leave
     * unhandled reach onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Same no-op as ignoreClick, used for the showcase panel.
     */
    private static void ignoreTap(View v) {
    }

    /**
     * Requires eventManager and panelListener. The quality and option panels get the touch subject
     * so their own gestures feed the pipeline. Seek bar and volume drags send overlay expanded on
     * start and collapsed on stop, keeping the panels up during a drag and restarting auto-hide
     * after release.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindPanelListeners() {
        qualityPanel.setItemClickListener(this::onQualityTrackSelected);
        qualityPanel.setGestureManager(eventManager.getTouchEvents());
        qualityPanel.setOnDismissListener(this::onQualityDismissed);

        optionPanel.setFavouriteClickListener(this::onFavouriteClicked);
        optionPanel.setDetailClickListener(this::onDetailClicked);
        optionPanel.setGestureManager(eventManager.getTouchEvents());
        optionPanel.setOnDismissListener(this::onOptionDismissed);

        navigationPanel.setNextListener(this::onNextClicked);
        navigationPanel.setPrevListener(this::onPrevClicked);
        navigationPanel.setPlayListener(this::onPlayClicked);

        progressPanel.getSeekBar().setOnTouchListener(this::onSeekBarTouch);
        progressPanel.setSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                panelListener.onProgressChanged(seekBar, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                panelListener.onStartTrackingTouch(seekBar);
                notifyOverlayExpanded();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                panelListener.onStopTrackingTouch(seekBar);
                notifyOverlayCollapsed();
            }
        });

        if (volumePanel != null) {
            volumePanel.setVolume(100);
            volumePanel.setVolumeListener(new PlayerVolumePanel.VolumeChangeListener() {
                @Override
                public void onVolumeChanged(int volume) {
                    PanelsViewManager.this.onVolumeChanged(volume);
                }

                @Override
                public void onDragStarted() {
                    notifyOverlayExpanded();
                }

                @Override
                public void onDragStopped() {
                    notifyOverlayCollapsed();
                }
            });
        }
        topPanels.setOnClickListener(PanelsViewManager::ignoreClick);

        if (showcasePanel != null) {
            showcasePanel.setOnClickListener(PanelsViewManager::ignoreTap);
        }
        // Makes this view the progress panel's PreviewLoader, so scrubbing calls loadPreview.
        progressPanel.setPreviewLoader(this);

        if (playerSeekPanel != null) {
            playerSeekPanel.setSeekPanelListener(new PlayerSeekPanel.SeekPanelListener() {
                @Override
                public void onSeekEnd() {
                    toggleVisibility();
                }

                @Override
                public void onProgressSelected(int progress) {
                    panelListener.onSeekTo(progress);
                }

                @Override
                public void onSeekStart() {
                    panelListener.onSeekEnd();
                    if (panelsVisible) notifyTouched();
                }
            });
        }
    }

    private void onQualityTrackSelected(ActionItem item) {
        getPresenter().selectTrack(item.getActionId());
    }

    /**
     * Closing the quality menu updates the panels without animation, unlike the animated update
     * when the quality panel is clicked.
     */
    private void onQualityDismissed() {
        getPresenter().updatePanelsInstantly();
    }

    private void onFavouriteClicked(ActionItem item) {
        panelListener.onFavourite();
    }

    private void onDetailClicked(ActionItem item) {
        panelListener.onDetail();
    }

    /**
     * Closing the option menu updates the side panel without animation.
     */
    private void onOptionDismissed() {
        getPresenter().updateSidePanelInstantly();
    }

    private void onNextClicked(View v) {
        getPresenter().onForwardClicked();
        panelListener.onNext();
    }

    private void onPrevClicked(View v) {
        getPresenter().onRewindClicked();
        panelListener.onPrev();
    }

    private void onPlayClicked(View v) {
        getPresenter().onPlayClicked();
        panelListener.onPlay();
    }

    private boolean onSeekBarTouch(View v, MotionEvent event) {
        return !panelListener.isSeekLocked();
    }

    /**
     * Keeps the progress bar and the seek panel in step; both use the units set by setMaxProgress.
     */
    public void setProgress(int progress) {
        progressPanel.getSeekBar().setProgress(progress);
        playerSeekPanel.setProgress(progress);
    }

    public void setSecondaryProgress(int bufferedProgress) {
        progressPanel.getSeekBar().setSecondaryProgress(bufferedProgress);
        playerSeekPanel.setSecondaryProgress(bufferedProgress);
    }

    public void setMaxProgress(int duration) {
        progressPanel.getSeekBar().setMax(duration);
        playerSeekPanel.setMaxProgress(duration);
    }

    public void enableNextButton() {
        navigationPanel.setHasNext(true);
    }

    /**
     * Passes volumePanel.getVolume() together with the reported volume; volumePanel must exist,
     * which holds for calls from the listener that bindPanelListeners installs only when it does.
     */
    public void onVolumeChanged(int volume) {
        getPresenter().onVolumeChanged(volumePanel.getVolume(), volume);
    }

    public void setPlayingState(boolean isPlaying) {
        navigationPanel.setPlayState(isPlaying ? PlayerNavigationPanel.PlayState.PLAY : PlayerNavigationPanel.PlayState.PAUSE);
    }

    /**
     * ON_TOUCH makes the pipeline hide the panels.
     */
    public void notifyTouched() {
        eventManager.getTouchEvents().onNext(new PlayerEventStreams.TouchEvent(TouchAction.ON_TOUCH));
    }

    /**
     * ON_TOUCH_PLAYER makes the pipeline show the panels.
     */
    public void notifyPlayerTouched() {
        eventManager.getTouchEvents().onNext(new PlayerEventStreams.TouchEvent(TouchAction.ON_TOUCH_PLAYER));
    }

    /**
     * Must be set before setMvpFactory; the pipeline and the panels' gesture hooks read it.
     */
    public void setEventManager(PlayerEventStreams eventManager) {
        this.eventManager = eventManager;
    }

    public void setPanelListener(PlayerPanelListener panelListener) {
        this.panelListener = panelListener;
    }

    public void selectChannel(long channelId) {
        getPresenter().onChannelChanged(channelId);
    }

    public void updateChannels(List<Showcase2> showcases) {
        getPresenter().showShowcase(showcases);
    }

    public void setPreviewSource(ContentBase caption) {
        getPresenter().onChannelItemClicked(caption);
    }

    public void onQueryChanged(String query) {
        getPresenter().updateChannelName(query);
    }

    /**
     * PANELS is the regular control set; SHOWCASES and CHANNELS each show a single overlay panel
     * and return to PANELS when hidden.
     */
    private enum PanelMode {
        PANELS, SHOWCASES, CHANNELS
    }

    /**
     * Runs onCreate then onAttach, creating the delegate first if needed.
     */
    private void attachMvp() {
        getMvpDelegate().onCreate();
        getMvpDelegate().onAttach();
    }

    /**
     * Saves state, detaches and destroys the view, in that order.
     */
    private void detachMvp() {
        getMvpDelegate().onSaveInstanceState();
        getMvpDelegate().onDetach();
        getMvpDelegate().onDestroyView();
    }

    /**
     * Reads the seek bar range as doubles, so a max of 3600 and a progress of 900 are reported as
     * 3600.0 and 900.0.
     */
    public void reportProgress() {
        double duration = progressPanel.getSeekBar().getMax();
        double progress = progressPanel.getSeekBar().getProgress();
        panelListener.onProgressRangeChanged(duration, progress);
    }

    public void setProgressVisibility(boolean visible) {
        progressPanel.setVisible(visible);
    }

    public void setThumbnails(Thumbnails thumbnails) {
        getPresenter().setPreviewSource(thumbnails);
    }

    /**
     * Lets the presenter handle the quality toggle, then hides the panels.
     */
    public void onQualityToggled() {
        getPresenter().onQualityClicked();
        notifyTouched();
    }

    public void onPanelsChanged(boolean visible) {
        getPresenter().setPictureInPictureState(visible);
    }

    public void setScalable(boolean scalable) {
        if (scaleTypeButton != null) {
            scaleTypeButton.setVisibility(scalable ? VISIBLE : GONE);
        }
    }
}
