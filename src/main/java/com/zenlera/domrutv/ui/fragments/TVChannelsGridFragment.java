/*
 * Shows TV channels as a grid of poster tiles, fed by a view model that calls back through the
 * ITVChannelsGridView methods with channels, scroll position, errors and stream requests. The
 * scroll position lives in the view model: it is seeded from arguments on first creation, saved
 * when the view is destroyed or a tile is clicked, and requested again on resume. A tile click
 * passes the channel and its purchase flag to the view model. A pending stream command is parked
 * in a retained Subs fragment, so a recreated fragment can resubscribe to it in onStart.
 */
package com.zenlera.domrutv.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.Resource;
import com.zenlera.core.api.events.PackageOpenEvent;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.LoginActivity;
import com.zenlera.domrutv.ui.commands.CommandPlayStream;
import com.zenlera.domrutv.ui.fragments.interfaces.ITVChannelsGridPositionListener;
import com.zenlera.domrutv.ui.fragments.interfaces.ITVChannelsGridView;
import com.zenlera.domrutv.ui.fragments.models.TVChannelsGridModel;
import com.zenlera.domrutv.utils.RetainedFragment;
import com.zenlera.domrutv.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class TVChannelsGridFragment extends BaseFragment<ITVChannelsGridView, TVChannelsGridModel> implements ITVChannelsGridView, CommandPlayStream.StreamExecutor {
    @InjectView(R.id.tvChannelsGrid) GridView grid;

    private TVChannelsAdapter mAdapter;
    /**
     * Key under which the Subs fragment holding the pending stream command is looked up.
     */
    private String RETAIN_TAG = Subs.class.getName();

    private ITVChannelsGridPositionListener mListener;

    private static final String SCROLL_POSITION = "scroll_position";

    public static TVChannelsGridFragment newInstance(){
        return new TVChannelsGridFragment();
    }

    /**
     * The position is only stored in the arguments here and is handed to the view model in
     * onCreate.
     */
    public static TVChannelsGridFragment newInstance(int position) {
        TVChannelsGridFragment fragment = new TVChannelsGridFragment();

        Bundle args = new Bundle();
        args.putInt(SCROLL_POSITION, position);
        fragment.setArguments(args);

        return fragment;
    }

    public void setPositionListener(ITVChannelsGridPositionListener listener) {
        mListener = listener;
    }

    @Override
    public Class<TVChannelsGridModel> getViewModelClass() {
        return TVChannelsGridModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument is applied only on first creation; after a recreation the view model
        // already holds a newer position, which must not be overwritten by the original argument.
        if (getArguments() != null && savedInstanceState == null) {
            int position = getArguments().getInt(SCROLL_POSITION);
            getViewModel().savePosition(position);
        }
    }

    @Override
    public void onDestroyView() {
        // Records where the user was scrolled, so a later view for this fragment can be scrolled
        // back to it.
        getViewModel().savePosition(grid.getFirstVisiblePosition());
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv_channels_grid, container, false);
        ButterKnife.inject(this, view);
        setModelView(this);
        // A fresh adapter is built for each new view, so its list starts empty until setChannels
        // delivers data.
        mAdapter = new TVChannelsAdapter();
        grid.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Landscape tablet layouts skip the column calculation and keep the column settings from
        // the layout file.
        boolean isTabletWithLand = getResources().getBoolean(R.bool.tablet_ui) &&
                !getResources().getBoolean(R.bool.tablet_ui_port);
        if (!isTabletWithLand) {
            // Fit as many ~180dp columns as the screen allows, with 20dp gaps between them
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int idealColWidth = (int) (180 * dm.density);
            int colCount = dm.widthPixels / idealColWidth;
            // Example with density 2 and width 1080 px: ideal width 360 px, 3 columns, 1080 minus
            // 2 gaps of 40 px gives 1000 px, so each column is 333 px wide.
            int totalWidth = (int) (dm.widthPixels - (colCount - 1) * 20 * dm.density);
            int colWidth = totalWidth / colCount;

            grid.setColumnWidth(colWidth);
            grid.setNumColumns(colCount);
            grid.setPadding(0, 20, 0, 20);
        }

        sendScreenView(R.string.tv_channels_screen);

        // If a stream command outlived the previous instance, it is pointed at this instance so
        // its result reaches a live fragment.
        CommandPlayStream command = ((Subs) getRetainedFragment(RETAIN_TAG)).command;
        if (command != null) {
            command.resubscribeExecutor(this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Asks the view model for the stored scroll position, which the model can then deliver
        // through setPosition.
        getViewModel().requestPosition();
    }

    @Override
    public void onPause() {
       super.onPause();

        // The listener is optional; without one the position is only kept through the view model.
        if (mListener != null) {
            mListener.setPosition(grid.getFirstVisiblePosition());
        }
    }

    /**
     * Caches a tile's child views on the tile itself, so recycled tiles skip the lookups.
     */
    static class ViewHolder {
        @InjectView(R.id.tvChannelsContainer) public FrameLayout container;
        @InjectView(R.id.tvChannelsPoster) public SimpleDraweeView poster;
        @InjectView(R.id.tvChannelsLockOverlay) public ImageView lockOverlay;
        @InjectView(R.id.tvChannelsRubleOverlay) public ImageView rubleOverlay;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

    public class TVChannelsAdapter extends BaseAdapter {

        /**
         * The adapter owns this list; setState copies elements into it instead of keeping the
         * caller's list.
         */
        private List<Channel> list = new ArrayList<>();
        private boolean isMultiscreenEnabled;

        public List<Channel> getList() {
            return list;
        }

        /**
         * Replaces the whole contents and the multiscreen flag together, then redraws the grid, so
         * the lock rules in getView always match the current list.
         */
        public void setState(List<Channel> list, boolean isMultiscreenEnabled){
            this.isMultiscreenEnabled = isMultiscreenEnabled;
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int id) {
            // The id is simply the position, so ids are not stable across list changes.
            return id;
        }

        @Override
        public View getView(int position, View view, @NonNull ViewGroup parent) {
            ViewHolder holder;

            // A null view means no recycled tile is available, so one is inflated and its holder
            // is stored as the tag for later reuse.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                view = inflater.inflate(R.layout.channel_grid_item, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final Channel channel = list.get(position);

            // The recycled tile may still show the previous channel's poster, which would stay
            // visible when this channel has no image URL.
            holder.poster.setImageDrawable(null);
            Resource gridTilePictureResource = channel.getGridTilePictureResource();

            if (gridTilePictureResource != null){
                String path = Utils.Image.getDefaultImageUrl(gridTilePictureResource);
                if (path != null) {
                    holder.poster.setImageURI(Uri.parse(path));
                }
            }

            if (channel.posterBackground != null) {
                // Color.parseColor throws on text it cannot read, so an invalid value falls back
                // to the same light gray as a missing one.
                try {
                    view.setBackgroundColor(Color.parseColor(channel.posterBackground));
                } catch (Exception e) {
                    view.setBackgroundColor(getResources().getColor(R.color.background_super_light_gray));
                }
            } else {
                view.setBackgroundColor(getResources().getColor(R.color.background_super_light_gray));
            }

            // Both overlays are hidden first because a recycled tile may carry the overlay state
            // of another channel.
            holder.lockOverlay.setVisibility(View.GONE);
            holder.rubleOverlay.setVisibility(View.GONE);

            boolean needBuy = false;

            // Paid channels: locked for guests or without multiscreen, purchasable when state is 0
            if (!channel.isFreemeum()) {
                // A locked channel keeps needBuy false; only a logged-in user with multiscreen on
                // sees the ruble overlay and gets the purchase flag.
                if (!ErCore.auth().isLogged() || !isMultiscreenEnabled) {
                    holder.lockOverlay.setVisibility(View.VISIBLE);
                } else if (channel.state == 0) {
                    holder.rubleOverlay.setVisibility(View.VISIBLE);
                    needBuy = true;
                }
            }

            // The anonymous listener needs a final copy of the flag computed above.
            final boolean finalNeedBuy = needBuy;
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.GA.gaSendHit(getString(R.string.tv_channels_screen), "TV channel click", null, channel.id);
                    // The position is saved before selecting, since selecting may leave this
                    // screen.
                    getViewModel().savePosition(grid.getFirstVisiblePosition());
                    getViewModel().select(channel, finalNeedBuy, getActivity());
                }
            });

            return view;
        }
    }

    @Override
    public void playStream(Intent intent) {
        ((Subs) getRetainedFragment(RETAIN_TAG)).command = null;
        startActivityForResult(intent, 1);
    }

    @Override
    public void dialogCanceled() {

    }

    @Override
    public FragmentManager fragmentManager() {
        return getFragmentManager();
    }

    @Override
    public void setChannels(ArrayList<Channel> channels, boolean isMultiscreenEnabled) {
        // An empty list is ignored, so the grid keeps showing whatever it showed before.
        if (channels.isEmpty()) return;
        mAdapter.setState(channels, isMultiscreenEnabled);
    }

    @Override
    public void setPosition(int position) {
        // Scrolls the grid so the item at this position comes into view.
        grid.setSelection(position);
    }

    @Override
    public void showServerError() {
        Toast.makeText(getContext(), R.string.errorServerUnreacheable, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void executeStreamIntent(Channel channel, String url) {
        // Does nothing once the fragment is detached, since the command needs this fragment as its
        // executor.
        if (isAdded()) {
            CommandPlayStream command = new CommandPlayStream(this, channel, url);
            ((Subs) getRetainedFragment(RETAIN_TAG)).command = command;
            command.execute();
        }
    }

    @Override
    public void startLoginActivity() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void showChannelPackage(com.zenlera.core.api.entities.Package aPackage) {
        Utils.GA.gaSendHit(getString(R.string.tv_channels_screen), "Package card click", null, aPackage.id);
        // Announces that this package was opened before its card is shown.
        App.eventManager().register(new PackageOpenEvent(aPackage.id));
        showPackageCard(aPackage);
    }

    @Override
    public RetainedFragment getRetainedInstance() {
        // Supplies the Subs instance that the casts on getRetainedFragment(RETAIN_TAG) expect.
        return new Subs();
    }

    /**
     * Holds the stream command between its start in executeStreamIntent and its completion in
     * playStream.
     */
    public static class Subs extends RetainedFragment {
        CommandPlayStream command;
    }
}
