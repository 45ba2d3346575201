/*
 * A constraint-layout panel with a share icon that, when tapped, opens a popup listing the other
 * devices in its list. Construction inflates the layout, binds the icon, builds the popup and
 * installs the tap handler, in that order. setSharingList replaces the held devices and rebuilds
 * the popup entries, and setOnItemClickListener hands the caller's listener straight to the popup.
 * When the panel or an ancestor stops being visible, any open popup is dismissed.
 */
package com.zenlera.domrutv.player.playerpanels.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.entities.Device;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.view.popup.ActionItem;
import com.zenlera.domrutv.ui.view.popup.OptionPopup;

public class PlayerSharingPanel extends ConstraintLayout {

    @InjectView(R.id.share_icon)
    ImageView shareIcon;

    private OptionPopup consoleDialog;

    /**
     * Never replaced: setSharingList clears and refills this same instance, so it starts empty and
     * no device entries exist until that call.
     */
    private Device.DeviceList sharingList = new Device.DeviceList();

    public PlayerSharingPanel(Context context) {
        this(context, null);
    }

    public PlayerSharingPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerSharingPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.player_sharing_panel, this);
        ButterKnife.inject(this);
        setupDialog();
        // Passing null still installs the wrapping listener below, so a tap opens the popup even
        // with no outside listener; setupDialog must run first because that listener uses
        // consoleDialog.
        setOnClickListener(null);
    }

    private void setupDialog() {
        consoleDialog = new OptionPopup(getContext());
        consoleDialog.setLineColor(getResources().getColor(R.color.white_line));
        consoleDialog.setBackgroundColorRes(R.color.charcoal_background_two);
        consoleDialog.setTextColorRes(R.color.white);
        consoleDialog.setCancelable(false);
        consoleDialog.setTitle(getResources().getString(R.string.select_console));
    }

    // Lists every device except the current one as a selectable console
    private void populateConsoles() {
        // The index i into the full list becomes the item id, so ids skip the current device's
        // slot: with three devices and the current one at index 1, the items get ids 0 and 2.
        Device currentDevice = sharingList.currentDevice();
        for (int i = 0; i < sharingList.size(); i++) {
            Device device = sharingList.get(i);
            if (!device.equals(currentDevice)) {
                ActionItem actionItem = new ActionItem(i, device.getTitle());
                // The device id rides on the item's tag so a click handler can tell which device
                // was picked.
                actionItem.setTag(device.id);
                consoleDialog.addItem(actionItem);
            }
        }
    }

    public void setSharingList(Device.DeviceList sharingList) {
        this.sharingList.clear();
        // Both the list and the popup items are cleared before refilling, so calling this again
        // does not stack duplicate entries.
        consoleDialog.clearItems();
        this.sharingList.addAll(sharingList);
        populateConsoles();
    }

    public void setOnItemClickListener(OptionPopup.ItemClickListener itemClickListener) {
        consoleDialog.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The outer listener is called with shareIcon as its view, not the panel, and the popup is
        // then shown anchored to shareIcon.
        super.setOnClickListener(view -> {
            if (l != null) {
                l.onClick(shareIcon);
            }
            consoleDialog.show(shareIcon);
        });
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // Android also calls this when an ancestor's visibility changes, so hiding a parent closes
        // the popup; consoleDialog stays null until setupDialog runs in the constructor.
        if (visibility != VISIBLE && consoleDialog != null) {
            consoleDialog.dismiss();
        }
        super.onVisibilityChanged(changedView, visibility);
    }
}
