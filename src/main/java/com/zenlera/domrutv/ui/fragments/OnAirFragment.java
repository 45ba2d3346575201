/*
 * Shows the programs currently on air as cards, in either a ListView or an HListView, choosing
 * layouts from the force flags passed to newInstance and from tablet resource booleans. The
 * fragment acts as the IOnAirView of its OnAirModel: onCreateView binds the views and registers it
 * with setModelView, and setSchedules, setPosition, showEpg and openGuide are its view-model entry
 * points. OnAirAdapter copies the schedules and channels and binds each row through ViewHolder; a
 * row tap saves the first visible position and asks the model to select that program. The scroll
 * position is saved in the model when the view is destroyed and reported to an optional position
 * listener on pause.
 */
package com.zenlera.domrutv.ui.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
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

import com.zenlera.core.TzManager;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.Resource;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.core.utils.TimeUtils;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.fragments.interfaces.IOnAirListPositionListener;
import com.zenlera.domrutv.ui.fragments.interfaces.IOnAirView;
import com.zenlera.domrutv.ui.fragments.models.OnAirModel;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import it.sephiroth.android.library.widget.HListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class OnAirFragment extends BaseFragment<IOnAirView, OnAirModel>
        implements IOnAirView {

    private static final String SCROLL_POSITION_ARG = "scrollPosition";
    private static final String FORCE_VERTICAL_ARG = "forceVertical";
    private static final String FORCE_HORIZONTAL_ARG = "forceHorizontal";

    /**
     * Both are optional because a layout may hold only one of the lists, leaving the other null;
     * getFirstVisiblePosition guards for that, but setSchedules and setPosition expect the list
     * chosen by shouldUseVerticalLayout to be present.
     */
    @InjectView(R.id.onAirListVer) @Optional ListView mList;
    @InjectView(R.id.onAirListHor) @Optional HListView mHList;
    /**
     * Created with the fragment rather than the view, so its copied data outlives onDestroyView
     * and is reused when the view is recreated.
     */
    private OnAirAdapter mAdapter = new OnAirAdapter();

    private onAirListener nowListener;
    /**
     * Read from resources in onCreateView, so isTabletLandscape and shouldUseVerticalLayout give
     * meaningful results only after that call.
     */
    private boolean tabletUI, tabletUIport;
    private IOnAirListPositionListener positionListener;

    private boolean forceVertical;
    private boolean forceHorizontal;

    private View rootView;


    /**
     * Every other overload delegates here, filling omitted values with 0 and false.
     */
    public static OnAirFragment newInstance(int scrollPosition, boolean forceVertical, boolean forceHorizontal) {
        OnAirFragment fragment = new OnAirFragment();
        Bundle args = new Bundle();
        args.putInt(SCROLL_POSITION_ARG, scrollPosition);
        args.putBoolean(FORCE_VERTICAL_ARG, forceVertical);
        args.putBoolean(FORCE_HORIZONTAL_ARG, forceHorizontal);
        fragment.setArguments(args);
        return fragment;
    }

    public static OnAirFragment newInstance(int scrollPosition, boolean forceVertical) {
        return newInstance(scrollPosition, forceVertical, false);
    }

    public static OnAirFragment newInstance(boolean forceVertical, boolean forceHorizontal) {
        return newInstance(0, forceVertical, forceHorizontal);
    }

    public static OnAirFragment newInstance(int scrollPosition) {
        return newInstance(scrollPosition, false, false);
    }

    public static OnAirFragment newInstance() {
        return newInstance(0, false, false);
    }

    public void setPositionListener(IOnAirListPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    @Override
    public Class<OnAirModel> getViewModelClass() {
        return OnAirModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            forceVertical = getArguments().getBoolean(FORCE_VERTICAL_ARG);
            forceHorizontal = getArguments().getBoolean(FORCE_HORIZONTAL_ARG);

            // The initial scroll position is written to the model only when this fragment is
            // nested in TVChannelsFragment; otherwise the model keeps its existing position.
            if(getParentFragment() instanceof TVChannelsFragment)
                getViewModel().savePosition(getArguments().getInt(SCROLL_POSITION_ARG));
        }
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tabletUI = getResources().getBoolean(R.bool.tablet_ui);
        tabletUIport = getResources().getBoolean(R.bool.tablet_ui_port);

        // forceVertical takes precedence over everything, while forceHorizontal only suppresses
        // the tablet-landscape layout; for example, on a tablet in landscape with neither flag
        // set, fragment_on_air_hor is inflated.
        if (forceVertical)
            rootView = inflater.inflate(R.layout.fragment_on_air_vert, container, false);
        else if (isTabletLandscape() && !forceHorizontal)
            rootView = inflater.inflate(R.layout.fragment_on_air_hor, container, false);
        else
            rootView = inflater.inflate(R.layout.fragment_on_air, container, false);

        // Views are bound before setModelView, so any view-model call made during registration
        // already finds mList or mHList set.
        ButterKnife.inject(this, rootView);
        setModelView(this);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports where the list was scrolled so the listener can recreate the fragment at that
        // position.
        if (positionListener != null)
            positionListener.setOnAirPosition(getFirstVisiblePosition());
    }

    @Override
    public void onDestroyView() {
        // Saved before super.onDestroyView while the list still holds its scroll state; the model
        // keeps the position for the next view.
        getViewModel().savePosition(getFirstVisiblePosition());
        super.onDestroyView();
    }

    /**
     * True for both fragment_on_air_vert and fragment_on_air_hor, which are therefore driven
     * through mList; only fragment_on_air uses mHList.
     */
    private boolean shouldUseVerticalLayout() {
        return forceVertical || (isTabletLandscape() && !forceHorizontal);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears mList and mHList through the injector's reset, so between onDestroyView and
        // onDestroy they still point at the old views.
        ButterKnife.reset(this);
    }

    private boolean isTabletLandscape() {
        return tabletUI && !tabletUIport;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The hosting activity must implement onAirListener, because openGuide calls jumpEGP
            // on it without a null check.
            nowListener = (onAirListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onOfficeEventListener");
        }
    }

    /**
     * Returns 0 when the list matching the current layout is not bound, for example before
     * onCreateView or after reset.
     */
    int getFirstVisiblePosition() {
        if (shouldUseVerticalLayout())
            return mList == null ? 0 : mList.getFirstVisiblePosition();
        else
            return mHList == null ? 0 : mHList.getFirstVisiblePosition();
    }

    @OnClick(R.id.text_gid)
    @Optional
    void onGidButtonClick() {
        getViewModel().openGuide();
    }

    @Override
    public void setSchedules(
            List<ScheduleItem> onAirPrograms,
            Channel.ChannelsList channels,
            int position) {
        // If either list is empty, the call returns early, leaving the adapter, the selection and
        // any previously shown rows unchanged.
        if (onAirPrograms.isEmpty() || channels.isEmpty())
            return;

        mAdapter.setState(onAirPrograms, channels);
        if (shouldUseVerticalLayout()) {
            // Each call reattaches the adapter and then moves to position, so the selection
            // applies to the new data.
            mList.setAdapter(mAdapter);
            mList.setSelection(position);
        } else {
            mHList.setAdapter(mAdapter);
            mHList.setSelection(position);
        }
    }

    @Override
    public void showEpg(ScheduleItem item) {
        Utils.GA.gaSendHit(R.string.main_screen, "TV card click");

        showEpgAsset(item.id, item.channel_id);
    }

    @Override
    public void openGuide() {
        Utils.GA.gaSendHit(R.string.main_screen, "TV guide click");

        nowListener.jumpEGP();
    }

    @Override
    public void setPosition(int position) {
        if (shouldUseVerticalLayout())
            mList.setSelection(position);
        else
            mHList.setSelection(position);
    }

    public interface onAirListener {
        public void jumpEGP();
    }

    public class OnAirAdapter extends BaseAdapter {
        /**
         * The adapter owns these lists; setState copies into them, so later changes to the
         * caller's lists do not reach the adapter until the next setState.
         */
        private List<ScheduleItem> mOnAirPrograms = new ArrayList<>();
        private Channel.ChannelsList mChannels = new Channel.ChannelsList();

        public void setState(List<ScheduleItem> onAirPrograms, Channel.ChannelsList channels){
            mOnAirPrograms.clear();
            mChannels.clear();
            mOnAirPrograms.addAll(onAirPrograms);
            mChannels.addAll(channels);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mOnAirPrograms.size();
        }

        @Override
        public Object getItem(int position) {
            return mOnAirPrograms.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids come from the item's hashCode, so items with equal hashes share an id.
            return getItem(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            ViewHolder holder;
            if (v == null) {
                // The row layout follows the same rule as onCreateView, so rows match the list
                // that shouldUseVerticalLayout selects.
                LayoutInflater vi = (LayoutInflater) App.getInstance().getSystemService(App.LAYOUT_INFLATER_SERVICE);
                if (forceVertical)
                    v = vi.inflate(R.layout.list_item_on_air_vert, null);
                else if (isTabletLandscape() && !forceHorizontal)
                    v = vi.inflate(R.layout.list_item_on_air_hor, null);
                else
                    v = vi.inflate(R.layout.list_item_on_air, null);
                holder = new ViewHolder(v);
                v.setTag(holder);
            } else {
                holder = (ViewHolder)v.getTag();
            }

            final ScheduleItem program = mOnAirPrograms.get(position);

            // The listener is set on every bind, not only on inflation, so a recycled row selects
            // the program it currently shows.
            holder.container.setOnClickListener(v1 -> {
                getViewModel().savePosition(getFirstVisiblePosition());
                getViewModel().select(program);
            });

            holder.name.setText(program.title);
            // The channel title is looked up by EPG channel id, with channel_id narrowed to int.
            holder.channel.setText(mChannels.getTitleByEpgChannelId((int) program.channel_id));

            if (shouldUseVerticalLayout()){
                SimpleDateFormat df  = new SimpleDateFormat("HH:mm", Locale.getDefault());
                df.setTimeZone(TzManager.getTimeZone());

                Calendar calendar = Calendar.getInstance(TzManager.getTimeZone());
                // start is in seconds and is shifted by TzManager.adjustment in milliseconds; the
                // end time adds duration in whole minutes, so start 1000 with duration 5430 gives
                // 1,000,000 ms minus the adjustment, then adds 90 minutes, dropping the remaining
                // 30 seconds.
                calendar.setTimeInMillis(program.start * 1000L - TzManager.adjustment);
                String scheduleStart = df.format(calendar.getTime());
                calendar.add(Calendar.MINUTE, (int) (program.duration / 60L));
                String scheduleEnd = df.format(calendar.getTime());

                holder.timeDuration.setText("идет " + TimeUtils.timeAsText((int) program.duration));
                holder.timeDuration.setVisibility(View.VISIBLE);
                holder.timeSchedule.setText(scheduleStart + " - " + scheduleEnd);
                holder.timeSchedule.setVisibility(View.VISIBLE);
            }
            else {
                // The other layouts hide both time fields, which also clears visibility left over
                // from a recycled row.
                holder.timeDuration.setVisibility(View.GONE);
                holder.timeSchedule.setVisibility(View.GONE);
            }

            // The placeholder is shown whenever there is no program, no tile resource or no URL,
            // so a row never keeps an old image.
            Resource resource = null;
            if(program.program != null)
                resource = program.program.getTilePictureResource();
            if (resource != null) {
                String url = Utils.Image.getEpgImageUrl(resource);
                // A missing URL is logged and the placeholder shown, so a recycled row does not
                // keep the previous program's image.
                if (url == null) {
                    Logger.w("NPE", program.title);
                    holder.img.setImageResource(R.drawable.tv_show_placeholder);
                } else {
                    holder.img.setImageURI(Uri.parse(url));
                }
            } else {
                holder.img.setImageResource(R.drawable.tv_show_placeholder);
            }

            return v;
        }
    }

    /**
     * Stored as the row's tag in getView, so a recycled convertView reuses its bound views without
     * another lookup.
     */
    static public class ViewHolder {
        @InjectView(R.id.container)
        public RelativeLayout container;
        @InjectView(R.id.assetPosterImage)
        public SimpleDraweeView img;
        @InjectView(R.id.vod_card_title)
        public TextView name;
        @InjectView(R.id.ester_item_channel)
        public TextView channel;
        @InjectView(R.id.on_air_item_time_duration)
        public TextView timeDuration;
        @InjectView(R.id.on_air_item_time_schedule)
        public TextView timeSchedule;

        public ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }
}
