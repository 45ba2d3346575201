/*
 * Shows schedule items related to a given schedule or VOD asset, fetched by a RelatedLoader that
 * the LoaderManager owns. onCreate reads the arguments from newInstance, starts the loader and
 * hands it the id. The loader subscribes to the assets repository and delivers the list to
 * onLoadFinished, which then fetches channels so RelatedAdapter can show channel titles. Tablet
 * landscape uses a vertical ListView; other layouts use the horizontal HListView.
 * mRelatedScheduleItems is shared by the click handlers and the adapter; onDestroyView clears it
 * and flags a reload for the next onStart.
 */
package com.zenlera.domrutv.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.Resource;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.core.utils.TimeUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.fragments.interfaces.ShowSearchActivityCallbacks;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class RelatedOnAirFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<List<ScheduleItem>> {

    public static final String ASSET_ID_ARG = "schedule_id";
    public static final String SCREEN_NAME_ARG = "screen_name";
    private static final String LOG_TAG = "RelatedOnAirFragment";
    /**
     * The id is derived from the loader class's hash, so it is stable within the process.
     * initLoader, getLoader and onCreateLoader all use it to find the same loader.
     */
    private static final int RELATED_LOADER_ID = RelatedLoader.class.hashCode();
    public static final String BY_ON_AIR_ARG = "on_air";
    public static final String BLACK_MODE_ARG = "black_mode";
    /**
     * Only one of mList and mHList is bound, depending on which layout getView inflated; the other
     * stays null.
     */
    @InjectView(R.id.vod_top_hlv_ver) @Optional ListView mList;
    @InjectView(R.id.vod_top_hlv_hor) @Optional HListView mHList;
    @InjectView(R.id.vod_top_title) TextView mTitle;
    @InjectView(R.id.vod_top_jump) TextView mJump;
    private String screenName;
    @InjectView(R.id.rootLayout) RelativeLayout mRootLayout;
    /**
     * Read by the adapter and the item click handlers, and replaced wholesale by each non-null
     * load result.
     */
    private ArrayList<ScheduleItem> mRelatedScheduleItems = new ArrayList<>();
    private boolean tabletUI;
    private boolean tabletUIport;
    private boolean mByOnAir;
    private boolean mIsBlack;
    private ShowSearchActivityCallbacks mShowSearchActivityCallbacks;
    /**
     * Set when the view is destroyed, so the next onStart forces a fresh load into the emptied
     * list.
     */
    private boolean mReloadOnStart;

    public static RelatedOnAirFragment newInstance(long asset_id, boolean isBlack, boolean byOnAir, String screenName) {
        RelatedOnAirFragment relatedFragment = new RelatedOnAirFragment();
        Bundle args = new Bundle();
        args.putLong(ASSET_ID_ARG, asset_id);
        args.putBoolean(BLACK_MODE_ARG, isBlack);
        args.putBoolean(BY_ON_AIR_ARG, byOnAir);
        args.putString(SCREEN_NAME_ARG, screenName);
        relatedFragment.setArguments(args);
        return relatedFragment;
    }

    /**
     * initLoader must run before setScheduleId, because setScheduleId finds the loader through
     * getLoader; without it the id never reaches the loader. A missing id defaults to -1, which
     * setScheduleId ignores. A missing arguments bundle throws NullPointerException here, which is
     * only logged, so no loader is started.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            tabletUI = getResources().getBoolean(R.bool.tablet_ui);
            tabletUIport = getResources().getBoolean(R.bool.tablet_ui_port);
            long schedule_id = getArguments().getLong(ASSET_ID_ARG, -1);
            mIsBlack = getArguments().getBoolean(BLACK_MODE_ARG);
            // If the argument is absent, related items are fetched by schedule rather than by VOD.
            mByOnAir = getArguments().getBoolean(BY_ON_AIR_ARG, true);
            screenName = getArguments().getString(SCREEN_NAME_ARG);
            getLoaderManager().initLoader(RELATED_LOADER_ID, null, this);
            setScheduleId(schedule_id);
        } catch (NullPointerException e) {
            Logger.w(LOG_TAG, e.getLocalizedMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getView(inflater, container);
    }

    /**
     * The list is emptied so a recreated view starts blank until the reload triggered in onStart
     * delivers new data.
     */
    @Override public void onDestroyView() {
        mRelatedScheduleItems.clear();
        mReloadOnStart = true;
        super.onDestroyView();
    }

    @Override public void onStart() {
        super.onStart();
        if (mReloadOnStart) {
            mReloadOnStart = false;
            loadResults();
        }
    }

    /**
     * The host activity must implement ShowSearchActivityCallbacks; otherwise attaching fails with
     * a ClassCastException that names the activity.
     */
    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mShowSearchActivityCallbacks = (ShowSearchActivityCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implementsShowSearchActivityCallbacks");
        }
    }

    /**
     * Chooses the layout by device mode, injects its views, and attaches the matching item click
     * handler. It then applies light-mode colours and the title texts.
     */
    private View getView(LayoutInflater inflater, ViewGroup container) {
        View rootView;
        if (isTabletLandscape()) {
            View vTabs = inflater.inflate(R.layout.fragment_related_table_footer, null, false);
            TextView textViewRelated = (TextView) vTabs.findViewById(R.id.textView);
            textViewRelated.setText(getString(R.string.related_ester));
            rootView = inflater.inflate(R.layout.fragment_vod_table, container, false);
            ButterKnife.inject(this, rootView);
            // Example: with 3 items, positions 0 to 2 open their cards and position 3 calls
            // moreOnAir.
            mList.setOnItemClickListener((parent, view, position, id) -> {
                // The position right after the last item is the "find all" footer
                if (isTabletLandscape() && position == mRelatedScheduleItems.size()) {
                    moreOnAir();
                } else {
                    ScheduleItem item = mRelatedScheduleItems.get(position);
                    openCard(item);
                }
            });
        } else {
            rootView = inflater.inflate(R.layout.fragment_vod, container, false);
            ButterKnife.inject(this, rootView);
            // In the horizontal list, every position maps directly to a schedule item.
            mHList.setOnItemClickListener((parent, view, position, id) -> {
                ScheduleItem item = mRelatedScheduleItems.get(position);
                openCard(item);
            });
        }
        // Light mode paints the root white; the title is grey on tablet landscape and white
        // otherwise. Dark mode is handled in setTitle.
        if (!mIsBlack) {
            rootView.setBackgroundColor(Color.WHITE);
            if (isTabletLandscape()) {
                mTitle.setBackgroundColor(getResources().getColor(R.color.background_light_gray));
            } else {
                mTitle.setBackgroundColor(Color.WHITE);
            }
        }
        setTitle();
        return rootView;
    }

    /**
     * True only when the tablet_ui resource is set and tablet_ui_port is not.
     */
    private boolean isTabletLandscape() {
        //noinspection SimplifiableIfStatement,RedundantIfStatement
        if (tabletUI && !tabletUIport) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Records an analytics hit, then opens the EPG card for the item's id and channel.
     */
    private void openCard(ScheduleItem item) {
        Utils.GA.gaSendHit(screenName, "Similar TV card click");
        showEpgAsset(item.id, item.channel_id);
    }

    /**
     * Reached from the jump view's click binding and from the list's position after the last item.
     * The null check covers calls before onAttach has stored the callbacks.
     */
    @OnClick(R.id.vod_top_jump)
    void moreOnAir() {
        Utils.GA.gaSendHit(screenName, "Search similar TV click");
        if (mShowSearchActivityCallbacks != null)
            mShowSearchActivityCallbacks.onShowSearchActivity(1);
    }

    /**
     * Sets fixed title and link texts. In dark mode it also whitens the title, darkens the root
     * and adds a trailing icon to the link.
     */
    private void setTitle() {
        mTitle.setText("Похожее в эфире");
        mJump.setText("Найти все похожее");
        if (mIsBlack) {
            mTitle.setTextColor(Color.WHITE);
            mRootLayout.setBackgroundColor(
                    getActivity().getResources().getColor(R.color.background_dark));
            mJump.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_ab_back_holo_dark_am2, 0);
        }
    }

    /**
     * Negative ids are ignored. When the fragment is attached, the id is pushed into the existing
     * loader before loadResults forces a load. Example: id 0 passes this check, but
     * RelatedLoader.onForceLoad requires an id above 0, so nothing is fetched.
     */
    public void setScheduleId(long schedule_id) {
        if (schedule_id >= 0) {
            if (isAdded()) {
                Loader loader = getLoaderManager().getLoader(RELATED_LOADER_ID);
                if (loader != null) {
                    RelatedLoader rLoader = (RelatedLoader) loader;
                    rLoader.setScheduleId(schedule_id);
                }
            }
            loadResults();
        }
    }

    /**
     * Does nothing unless the fragment is attached and the loader exists; forceLoad ends in
     * RelatedLoader.onForceLoad.
     */
    private void loadResults() {
        if (isAdded()) {
            Loader loader = getLoaderManager().getLoader(RELATED_LOADER_ID);
            if (loader != null) {
                loader.forceLoad();
            }
        }
    }

    /**
     * The loader receives the application context and the by-on-air flag current at creation time.
     * onCreate sets that flag before initLoader. Unknown ids get null.
     */
    @Override
    public Loader<List<ScheduleItem>> onCreateLoader(int id, Bundle args) {
        if (id == RELATED_LOADER_ID) {
            return new RelatedLoader(getActivity().getApplicationContext(), mByOnAir);
        } else {
            return null;
        }
    }

    /**
     * Null results are ignored and the previous list stays. The delivered list is assumed to be an
     * ArrayList for the cast. A new adapter is built only once the channel list arrives, and
     * channel errors are just logged.
     */
    @Override
    public void onLoadFinished(Loader<List<ScheduleItem>> loader, List<ScheduleItem> data) {
        if (data != null) {
            mRelatedScheduleItems = (ArrayList<ScheduleItem>) data;
            autorelease(ErCore.repos().channels().getData()
                    .subscribe(channels -> {
                                // The same condition as isTabletLandscape, so the adapter goes to
                                // whichever list was bound.
                                if (tabletUI && !tabletUIport) {
                                    mList.setAdapter(new RelatedAdapter(channels));
                                } else {
                                    mHList.setAdapter(new RelatedAdapter(channels));
                                }
                            }
                    , throwable -> Logger.w(LOG_TAG, "onLoadFinished", throwable)));
        }
    }

    @Override
    public void onLoaderReset(Loader<List<ScheduleItem>> loader) {

    }

    /**
     * Has no worker thread of its own: onForceLoad subscribes to the repository, and each emitted
     * list is passed to deliverResult. On error it only logs, so no result is delivered.
     */
    static class RelatedLoader extends Loader<List<ScheduleItem>> {

        /**
         * Stays -1 until setScheduleId is called, which blocks loading because onForceLoad needs a
         * positive id.
         */
        long schedule_id = -1;
        private boolean byOnAir;

        public RelatedLoader(Context context, boolean mByOnAir) {
            super(context);
            byOnAir = mByOnAir;
        }

        @Override
        protected void onForceLoad() {
            if (schedule_id > 0) {
                loadBackground();
            }
        }

        public void setScheduleId(long schedule_id) {
            this.schedule_id = schedule_id;
        }

        private void loadBackground() {
            // The flag chooses between items related to a schedule and items related to a VOD
            // asset, both keyed by the same id.
            if (byOnAir) {
                ErCore.repos().assets().schedulesRelatedToSchedule(schedule_id)
                        .subscribe(new Action1<List<ScheduleItem>>() {
                            @Override
                            public void call(List<ScheduleItem> scheduleItems) {
                                deliverResult(scheduleItems);
                            }
                        }, (throwable) -> Logger.w("RelatedLoader", "loadBackground", throwable));
            } else {
                ErCore.repos().assets().schedulesRelatedToVod(schedule_id)
                        .subscribe(new Action1<List<ScheduleItem>>() {
                            @Override
                            public void call(List<ScheduleItem> scheduleItems) {
                                deliverResult(scheduleItems);
                            }
                        }, (throwable) -> Logger.w("RelatedLoader", "loadBackground", throwable));
            }
        }
    }

    /**
     * Reads the fragment's current mRelatedScheduleItems directly, so its count and items follow
     * whatever list onLoadFinished last stored. Channel titles are resolved from the channel list
     * it was built with.
     */
    public class RelatedAdapter extends BaseAdapter {

        private final Channel.ChannelsList list;

        public RelatedAdapter(Channel.ChannelsList channels) {
            list = channels;
        }

        @Override
        public int getCount() {
            return mRelatedScheduleItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mRelatedScheduleItems.get(position);
        }

        @Override
        public long getItemId(int id) {
            // The item id is simply the position.
            return id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder;
            // New rows are inflated with a ViewHolder stored in the tag; recycled rows reuse that
            // holder instead of looking up views again.
            if (view == null) {
                view = getActivity().getLayoutInflater()
                        .inflate(R.layout.list_item_on_air, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Colours are set on every bind, including recycled rows.
            if (mIsBlack) {
                holder.name.setTextColor(
                        getActivity().getResources().getColor(R.color.menu_text));
            } else {
                view.setBackgroundColor(Color.WHITE);
            }
            ScheduleItem program = (ScheduleItem) mRelatedScheduleItems.get(position);
            holder.name.setText(program.title);
            // The channel id is narrowed to int for the EPG channel title lookup.
            holder.channel.setText(list.getTitleByEpgChannelId((int) program.channel_id));
            holder.time.setText(TimeUtils.timeToString(program.start));
            // The duration text is formatted into the R.string.duration pattern.
            holder.duration.setText(String.format(getString(R.string.duration),
                    TimeUtils.timeAsText((int) program.duration)));
            Resource resource;
            resource = program.program.getTilePictureResource();
            // Falls back to the placeholder when the program has no tile resource or no image URL
            // can be built from it.
            if (resource != null) {
                String url = Utils.Image.getEpgImageUrl(resource);
                if (url != null) {
                    holder.img.setImageURI(Uri.parse(url));
                } else {
                    holder.img.setImageResource(R.drawable.tv_show_placeholder);
                }
            } else {
                holder.img.setImageResource(R.drawable.tv_show_placeholder);
            }
            return view;
        }
    }

    /**
     * Holds the views of one on-air row. The constructor binds them from the given row view.
     */
    public static class ViewHolder {

        @InjectView(R.id.assetPosterImage) public SimpleDraweeView img;
        @InjectView(R.id.vod_card_title) public TextView name;
        @InjectView(R.id.ester_item_channel) public TextView channel;
        @InjectView(R.id.on_air_item_time_schedule) public TextView time;
        @InjectView(R.id.on_air_item_time_duration) public TextView duration;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
