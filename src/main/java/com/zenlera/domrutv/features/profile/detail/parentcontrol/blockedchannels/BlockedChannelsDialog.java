/*
 * Full-window dialog that lists channels through BlockedChannelAdapter and, when the done button
 * is pressed, sends one event for each channel the user switched off, then calls the save listener
 * and closes. newInstance is the only code shown that sets the channel data and the listener, so
 * it must be used to create the dialog. setRetainInstance(true) keeps the same instance, with its
 * fields and adapter, across configuration changes.
 */
package com.zenlera.domrutv.features.profile.detail.parentcontrol.blockedchannels;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.events.rs.ChannelBlockRsEvent;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.dialogs.BaseDialog2;

import java.util.ArrayList;

public class BlockedChannelsDialog extends BaseDialog2 {
    private Channel.ChannelsList channelsList;
    @InjectView(R.id.blocked_channels)
    RecyclerView blockedChannelsRecycler;
    private BlockedChannelAdapter.OnSaveClickListener saveListener;
    private BlockedChannelAdapter adapter;
    /**
     * Holds the blockedChannels list from newInstance, which becomes the adapter's item list.
     */
    private ArrayList<Channel.SelectedChannelInfo> selectedChannels;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    public static BlockedChannelsDialog newInstance(Channel.ChannelsList allChannels, ArrayList<Channel.SelectedChannelInfo> blockedChannels, BlockedChannelAdapter.OnSaveClickListener saveListener) {
        BlockedChannelsDialog dialog = new BlockedChannelsDialog();
        dialog.channelsList = allChannels;
        dialog.selectedChannels = blockedChannels;
        dialog.saveListener = saveListener;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // MATCH_PARENT for width and height, so the dialog fills the window.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_blocked_channels, null);
        ButterKnife.inject(this, root);
        // The adapter is created only once, so when a retained instance rebuilds its view, the
        // same adapter with its selection state is attached again.
        if (this.adapter == null) {
            this.adapter = new BlockedChannelAdapter(this.channelsList, this.selectedChannels);
        }
        BlockedChannelAdapter adapter = this.adapter;
        this.blockedChannelsRecycler.setAdapter(adapter);
        this.blockedChannelsRecycler.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.grid_column)));
        Button doneButton;
        // On tablet_ui layouts the done button and a back text sit in the toolbar; otherwise the
        // done button is looked up in the root, and whichever layout is used must contain it for
        // the listener below.
        if (getResources().getBoolean(R.bool.tablet_ui)) {
            doneButton = (Button) this.toolbar.findViewById(R.id.button_apply);
            ((TextView) this.toolbar.findViewById(R.id.back)).setOnClickListener(view -> onBackClicked(view));
        } else {
            doneButton = (Button) root.findViewById(R.id.button_apply);
        }

        // The listener captures the adapter local, so the save handler reads the selection of the
        // adapter attached here.
        doneButton.setOnClickListener(view -> onSaveClicked(adapter, view));
        ((ImageView) this.toolbar.findViewById(R.id.back_icon)).setOnClickListener(view -> onCloseClicked(view));
        return root;
    }

    private void onBackClicked(View view) {
        dismiss();
    }

    private void onSaveClicked(BlockedChannelAdapter adapter, View v) {
        // Sends one ChannelBlockRsEvent per item in adapter.selectedChannels, carrying the id, the
        // showcase subtitle, the text "channel" and the item's stored position; the listener is
        // called only after all events are queued.
        for (Channel.SelectedChannelInfo info : adapter.selectedChannels) {
            App.getEventSender().addEvent(new ChannelBlockRsEvent(Long.valueOf(info.getId()), App.getShowcaseProgress().getSubtitle(), "channel", Integer.valueOf(info.getAssetPosition())));
        }
        this.saveListener.onSaveClick();
        dismiss();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // For a retained dialog the dismiss message is cleared before the view is torn down.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        // Detaching the adapter lets the retained adapter outlive this view without staying
        // attached to the destroyed RecyclerView.
        this.blockedChannelsRecycler.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public String getPageName() {
        return "BlockedChannelsDialog";
    }
}
