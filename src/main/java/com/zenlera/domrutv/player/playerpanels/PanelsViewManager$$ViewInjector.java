/*
 * Binds the views of an inflated player layout to the fields of a PanelsViewManager and attaches
 * its click handlers, while reset clears the same fields again. inject resolves each id against
 * source through the ButterKnife Finder. Ids looked up with findRequiredView must be present in
 * the layout. Ids looked up with findOptionalView may be absent and leave their field null.
 * PanelsViewManager calls ButterKnife.inject after every layout inflation, so inject runs once per
 * inflated view tree and always after the layout is in place.
 */
package com.zenlera.domrutv.player.playerpanels;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

@SuppressWarnings("ConstantConditions")
public class PanelsViewManager$$ViewInjector<T extends PanelsViewManager> implements ButterKnife.Injector<T> {
    /**
     * Reuses one local view variable for every lookup. Each block finds an id, casts it to the
     * field's type and, where the target has a click method, attaches a listener. The description
     * string names the field and method for the error Finder raises when a required view is
     * missing or has the wrong type.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.quality, "field 'qualityPanel' and method 'onQualityPanelClick'");
        target.qualityPanel = finder.castView(view, R.id.quality, "field 'qualityPanel'");
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // main thread, so a rapid double tap reaches onQualityPanelClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onQualityPanelClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.option_panel, "field 'optionPanel' and method 'onOptionPanelClick'");
        target.optionPanel = finder.castView(view, R.id.option_panel, "field 'optionPanel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onOptionPanelClick();
            }
        });
        view = finder.findRequiredView(source, R.id.progress_panel, "field 'progressPanel'");
        target.progressPanel = finder.castView(view, R.id.progress_panel, "field 'progressPanel'");
        view = finder.findRequiredView(source, R.id.panel_top, "field 'topPanels'");
        target.topPanels = finder.castView(view, R.id.panel_top, "field 'topPanels'");
        view = finder.findRequiredView(source, R.id.navigation_panel, "field 'navigationPanel'");
        target.navigationPanel = finder.castView(view, R.id.navigation_panel, "field 'navigationPanel'");
        // From here on, optional lookups pass a null description and may return null; castView
        // then leaves the field null, which is why PanelsViewManager checks these fields before
        // using them.
        view = finder.findOptionalView(source, R.id.volume_panel, null);
        target.volumePanel = finder.castView(view, R.id.volume_panel, "field 'volumePanel'");
        view = finder.findOptionalView(source, R.id.panel_bottom, null);
        target.bottomPanels = finder.castView(view, R.id.panel_bottom, "field 'bottomPanels'");
        view = finder.findOptionalView(source, R.id.panel_showcase, null);
        target.showcasePanel = finder.castView(view, R.id.panel_showcase, "field 'showcasePanel'");
        view = finder.findOptionalView(source, R.id.panel_channel, null);
        target.channelsPanel = finder.castView(view, R.id.panel_channel, "field 'channelsPanel'");
        view = finder.findOptionalView(source, R.id.static_bottom_panel, null);
        target.staticBottomPanel = finder.castView(view, R.id.static_bottom_panel, "field 'staticBottomPanel'");
        view = finder.findRequiredView(source, R.id.player_seek_panel, "field 'playerSeekPanel'");
        target.playerSeekPanel = finder.castView(view, R.id.player_seek_panel, "field 'playerSeekPanel'");
        // nowOnAir, allChannels, channelListButton and hideButton are declared as plain View, so
        // the found view is stored without castView.
        view = finder.findOptionalView(source, R.id.now_on_air, null);
        target.nowOnAir = view;
        view = finder.findRequiredView(source, R.id.video_title, "field 'title'");
        target.title = finder.castView(view, R.id.video_title, "field 'title'");
        view = finder.findOptionalView(source, R.id.channel_list, null);
        target.allChannels = view;
        view = finder.findOptionalView(source, R.id.prev_channel_list_name, null);
        target.prevChannel = finder.castView(view, R.id.prev_channel_list_name, "field 'prevChannel'");
        view = finder.findOptionalView(source, R.id.current_channel_list_name, null);
        target.currentChannel = finder.castView(view, R.id.current_channel_list_name, "field 'currentChannel'");
        view = finder.findOptionalView(source, R.id.next_channel_list_name, null);
        target.nextChannel = finder.castView(view, R.id.next_channel_list_name, "field 'nextChannel'");
        view = finder.findOptionalView(source, R.id.channels_recycler, null);
        target.channelsRecycler = finder.castView(view, R.id.channels_recycler, "field 'channelsRecycler'");
        view = finder.findOptionalView(source, R.id.channel_list_button, null);
        target.channelListButton = view;
        // Listeners on optional views are attached only when the lookup found the view; calling
        // setOnClickListener on a null result would throw.
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onHamburgerClicked();
                }
            });
        }
        view = finder.findOptionalView(source, R.id.channel_list_container, null);
        target.channelsListContainer = finder.castView(view, R.id.channel_list_container, "field 'channelsListContainer'");
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onAllChannelsClicked();
                }
            });
        }
        view = finder.findOptionalView(source, R.id.channel_name, null);
        target.channelName = finder.castView(view, R.id.channel_name, "field 'channelName'");
        view = finder.findOptionalView(source, R.id.bottom_title, null);
        target.bottomTitle = finder.castView(view, R.id.bottom_title, "field 'bottomTitle'");
        view = finder.findOptionalView(source, R.id.scale_button, null);
        target.scaleTypeButton = finder.castView(view, R.id.scale_button, "field 'scaleTypeButton'");
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onScaleVideoClicked();
                }
            });
        }
        view = finder.findOptionalView(source, R.id.showcasePanelContainer, null);
        target.showcasePanelContainer = finder.castView(view, R.id.showcasePanelContainer, "field 'showcasePanelContainer'");
        // hide is a required id, so hideButton is set and its listener attached without a null
        // check; setInitialVisibility in PanelsViewManager relies on this.
        view = finder.findRequiredView(source, R.id.hide, "field 'hideButton'");
        target.hideButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onHideClicked();
            }
        });
        // panel_exit and the previous and next channel containers have no field; they are looked
        // up only to attach their click handlers.
        view = finder.findOptionalView(source, R.id.panel_exit, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.closePlayer();
                }
            });
        }
        view = finder.findOptionalView(source, R.id.channel_list_prev_container, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onPrevChannelContainerClicked();
                }
            });
        }
        view = finder.findOptionalView(source, R.id.channel_list_next_container, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onNextChannelContainerClicked();
                }
            });
        }
    }

    /**
     * Nulls every field that inject assigned so the target no longer references the old views;
     * click listeners already set on those views are left in place. PanelsViewManager methods that
     * use required fields without a null check need inject to run again before they are called.
     */
    @Override public void reset(T target) {
        target.qualityPanel = null;
        target.optionPanel = null;
        target.progressPanel = null;
        target.topPanels = null;
        target.navigationPanel = null;
        target.volumePanel = null;
        target.bottomPanels = null;
        target.showcasePanel = null;
        target.channelsPanel = null;
        target.staticBottomPanel = null;
        target.playerSeekPanel = null;
        target.nowOnAir = null;
        target.title = null;
        target.allChannels = null;
        target.prevChannel = null;
        target.currentChannel = null;
        target.nextChannel = null;
        target.channelsRecycler = null;
        target.channelListButton = null;
        target.channelsListContainer = null;
        target.channelName = null;
        target.bottomTitle = null;
        target.scaleTypeButton = null;
        target.showcasePanelContainer = null;
        target.hideButton = null;
    }
}
