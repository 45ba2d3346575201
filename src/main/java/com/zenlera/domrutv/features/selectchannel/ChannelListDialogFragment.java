/*
 * Shows a dialog listing the channels passed in as serialized arguments. A progress bar stays up
 * while the list is empty, and a bottom gradient hints that more rows lie below. The user-logged
 * flag from the arguments tells the adapter which channels to block. Picking a channel sends it to
 * the target fragment through onActivityResult, marks it selected and dismisses the dialog. The
 * host can push a new list or selection later through setChannels and setSelectedChannel, but
 * these reach the adapter only after onCreateView has built it.
 */
package com.zenlera.domrutv.features.selectchannel;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.zenlera.core.api.model.NavigationLink;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.core.utils.StringUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.dialogs.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ChannelListDialogFragment extends BaseDialogFragment
        implements Injectable, ChannelListDialogAdapter.ChannelSelectListener {

    @InjectView(R.id.content)
    @Optional
    ViewGroup content;

    @InjectView(R.id.items)
    RecyclerView recyclerView;

    @InjectView(R.id.progress)
    ProgressBar progress;

    @InjectView(R.id.gradient)
    View gradient;

    private boolean userLogged;

    private ChannelListDialogAdapter adapter;
    private String selectedChannelId;
    private RecyclerView.OnScrollListener scrollGradientListener;

    /**
     * The keys "DATA" and "US_LOGGED" must match the reads in onActivityCreated and onCreate.
     */
    public static ChannelListDialogFragment newInstance(ArrayList<NavigationLink> dataSet,
                                                        boolean userLogged) {
        Bundle args = new Bundle();
        args.putSerializable("DATA", dataSet);
        args.putBoolean("US_LOGGED", userLogged);
        ChannelListDialogFragment fragment = new ChannelListDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here because setupRecycler, run afterwards from onCreateView, passes it to the
        // adapter.
        userLogged = getArguments().getBoolean("US_LOGGED");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_channels, container, false);
        ButterKnife.inject(this, v);
        setupRecycler();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ArrayList<NavigationLink> dataSet = (ArrayList<NavigationLink>)
                getArguments().getSerializable("DATA");
        // A null or empty list keeps the spinner visible as a loading state; setChannels hides it
        // when data arrives.
        updateProgress(dataSet);
        adapter.setChannels(dataSet);
    }

    private void updateProgress(ArrayList<NavigationLink> dataSet) {
        if (CollectionUtils.isNullOrEmpty(dataSet)) {
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.close)
    public void onCloseClicked() {
        Analytics.trackChannelListClosed();
        getDialog().dismiss();
    }

    private void setupRecycler() {
        adapter = new ChannelListDialogAdapter(getActivity(), this, userLogged);
        // Applies a selection made through setSelectedChannel before the view existed.
        if (!StringUtils.isEmpty(selectedChannelId)) {
            adapter.setSelectedChannel(selectedChannelId);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        setupScrollGradient();
    }

    @Override
    public void onChannelSelected(NavigationLink channel) {
        Analytics.trackChannelSelected(channel.title);
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            Intent data = new Intent();
            // The receiver gets the channel in the "BUNDLE_PAGE" extra, together with RESULT_OK
            // and the target request code.
            data.putExtra("BUNDLE_PAGE", channel);
            targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        }
        adapter.setSelectedChannel(channel.urn);
        // Closing goes through onCloseClicked, so a selection also reports the channel-list-closed
        // event.
        onCloseClicked();
    }

    @Override
    public void onUnauthorizedClick() {
        showToastResource(R.string.errorAuthorizedUserOnly);
    }

    // Shows the bottom gradient while the list can still be scrolled down
    private void setupScrollGradient() {
        // Returns quietly when the views are not bound.
        if (recyclerView == null || gradient == null) {
            return;
        }
        // setChannels calls this again, so the old listener is removed first; otherwise every call
        // would stack another one.
        if (scrollGradientListener != null) {
            recyclerView.removeOnScrollListener(scrollGradientListener);
        }
        scrollGradientListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Direction 1 asks whether content remains below, so the gradient hides once the
                // list reaches its bottom.
                if (recyclerView.canScrollVertically(1)) {
                    gradient.setVisibility(View.VISIBLE);
                } else {
                    gradient.setVisibility(View.GONE);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollGradientListener);
        // onScrolled does not fire until the list moves, so this one-shot layout listener sets the
        // initial gradient state and then removes itself.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (recyclerView.canScrollVertically(1)) {
                    gradient.setVisibility(View.VISIBLE);
                } else {
                    gradient.setVisibility(View.GONE);
                }
                // removeOnGlobalLayoutListener exists only from API 16 on; older versions need the
                // deprecated name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    //noinspection deprecation
                    recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    public void setChannels(List<NavigationLink> channels) {
        // Before onCreateView the adapter is null and this list is dropped; the list from the
        // arguments is shown instead.
        if (adapter != null) {
            progress.setVisibility(View.GONE);
            adapter.setChannels(channels);
            setupScrollGradient();
        }
    }

    public void setSelectedChannel(String channelId) {
        // Stored even without an adapter so that setupRecycler can apply it later.
        this.selectedChannelId = channelId;
        if (adapter != null) {
            adapter.setSelectedChannel(channelId);
        }
    }

    @Override
    public String getPageName() {
        return "ChannelListDialogFragment";
    }
}
