/*
 * Shows the current video quality as a label beside a settings icon and offers the available
 * qualities in an OptionPopup. setQualities fills the popup, marks one entry selected and mirrors
 * its title into the label. A click updates the label, dismisses the popup and is forwarded to the
 * item click listener. setShowing opens the popup anchored to the icon and switches the icon art,
 * while overlay expand and collapse events from the popup are republished as touch events on the
 * gesture subject.
 */
package com.zenlera.domrutv.player.playerpanels.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.player.events.PlayerEventStreams;
import com.zenlera.domrutv.player.events.TouchAction;
import com.zenlera.domrutv.ui.view.popup.ActionItem;
import com.zenlera.domrutv.ui.view.popup.DismissablePopup;
import com.zenlera.domrutv.ui.view.popup.OptionPopup;

import java.util.ArrayList;
import java.util.List;

public class PlayerQualityPanel extends ConstraintLayout
    implements OptionPopup.OverlayListener {

    @InjectView(R.id.quality_icon)
    ImageView qualityIcon;

    @InjectView(R.id.quality_text)
    TextView qualityText;

    private OptionPopup quickAction;

    /**
     * The panel's own copy of the quality titles. The index of each title is also the id of its
     * popup item.
     */
    private List<String> qualities = new ArrayList<>();
    private OptionPopup.ItemClickListener itemClickListener;
    private io.reactivex.subjects.Subject<PlayerEventStreams.TouchEvent> gestureSubject;

    private boolean tabletUi;
    private OptionPopup.DismissListener dismissListener;

    public PlayerQualityPanel(final Context context, final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public PlayerQualityPanel(final Context context) {
        this(context, null);
    }

    public PlayerQualityPanel(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // Hides the popup whenever the panel becomes INVISIBLE or GONE, so the popup does not stay
        // open over a hidden panel.
        if (visibility != VISIBLE && quickAction != null) {
            quickAction.hide();
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onOverlayCollapsed() {
        if (gestureSubject != null) {
            gestureSubject.onNext(new PlayerEventStreams.TouchEvent(TouchAction.ON_OVERLAY_COLLAPSED));
        }
        // This is called without a null check, so setOnDismissListener is expected to have been
        // called before the popup can collapse.
        dismissListener.onDismiss();
    }

    @Override
    public void onOverlayExpanded() {
        if (gestureSubject != null) {
            gestureSubject.onNext(new PlayerEventStreams.TouchEvent(TouchAction.ON_OVERLAY_EXPANDED));
        }
    }

    private void initViews() {
        inflate(getContext(), R.layout.player_quality_panel, this);
        ButterKnife.inject(this);

        // Read before resetQualityIcon, which picks the tablet or phone icon from this flag.
        tabletUi = getResources().getBoolean(R.bool.tablet_ui);

        resetQualityIcon();

        setupQuickAction();
    }

    private void setupQuickAction() {
        quickAction = new OptionPopup(getContext());

        quickAction.setDividerColor(getResources().getColor(R.color.white_line));
        quickAction.setBackgroundColorResource(R.color.charcoal_background_two);
        quickAction.setTextColorResource(R.color.white);
        quickAction.setTitle(getResources().getString(R.string.select_quality));

        quickAction.setSelectionEnabled(true);
        // Clicks go through onItemSelected first, so the label is updated before the outside
        // listener runs.
        quickAction.setOnItemClickListener(this::onItemSelected);
        quickAction.setOverlayListener(this);
    }

    private void onItemSelected(ActionItem item) {
        setSelectedItem(item);
        quickAction.dismiss();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        ((DismissablePopup) quickAction).setOnDismissListener((PopupWindow.OnDismissListener) null);
        // The popup's dismiss listener is cleared just before this call, so the dismissal on
        // detach is not reported to it.
        quickAction.dismiss();
    }

    /**
     * Builds one ActionItem per title, using its index as the id. Only the item whose index equals
     * selectedIquality is selected and shown in the label. With an index outside the list, such as
     * -1, no item is selected and the label keeps its old text. Example: titles [auto, 720p,
     * 1080p] with index 1 select item 1 and set the label to 720p.
     */
    private void setupItems(int selectedIquality) {
        for (int q = 0; q < qualities.size(); q++) {
            String quality = qualities.get(q);
            ActionItem item = new ActionItem(q, quality);
            if (q == selectedIquality) {
                setSelectedItem(item);
            }
            else {
                item.setSelected(false);
            }
            quickAction.addActionItem(item);
        }
    }

    private void setSelectedItem(ActionItem item) {
        item.setSelected(true);
        qualityText.setText(item.getTitle());
    }

    /**
     * Clears both the stored list and the popup items first, so each call replaces the entries
     * rather than appending to them. The given list is copied, not kept.
     */
    public void setQualities(List<String> qualities, int selectedIquality) {
        this.qualities.clear();
        quickAction.clearActionItems();

        this.qualities.addAll(qualities);
        setupItems(selectedIquality);
    }

    public void setItemClickListener(final OptionPopup.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setGestureManager(final io.reactivex.subjects.Subject<PlayerEventStreams.TouchEvent> gestureSubject) {
        this.gestureSubject = gestureSubject;
    }

    private void showQualityIconAnchor() {
        quickAction.show(qualityIcon);
    }

    public void setShowing(boolean showing) {
        if (showing) {
            // Showing the popup is posted to the icon's queue, so it runs on a later pass of the
            // main loop rather than inside this call. The icon switches to the highlighted art at
            // once.
            qualityIcon.post(this::showQualityIconAnchor);
            qualityIcon.setImageResource(
                tabletUi ? R.drawable.ic_settings_on_tablet : R.drawable.ic_settings_on);
        }
        else {
            // This branch only restores the default icon and does not dismiss the popup.
            resetQualityIcon();
        }
    }

    private void resetQualityIcon() {
        qualityIcon.setImageResource(
            tabletUi ? R.drawable.ic_settings_tablet : R.drawable.ic_settings_phone);
    }

    public void setOnDismissListener(final OptionPopup.DismissListener popupDismissListener) {
        dismissListener = popupDismissListener;
    }

    public OptionPopup getQuickAction() {
        return quickAction;
    }
}
