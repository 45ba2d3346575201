/*
 * Shows an options button for the player and, when asked, an OptionPopup anchored to it with up to
 * three entries: detail, subtitles and favourite. setupPopup builds the entries from the boolean
 * flags and the tablet resource. Clicks are routed by action id to listeners the owner sets, and
 * overlay expand and collapse events go as touch events to an optional RxJava subject.
 * setSubtitlesOn rebuilds the whole popup, while the other setters edit or remove the current
 * items in place.
 */
package com.zenlera.domrutv.player.playerpanels.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.player.events.PlayerEventStreams;
import com.zenlera.domrutv.player.events.TouchAction;
import com.zenlera.domrutv.ui.view.popup.ActionItem;
import com.zenlera.domrutv.ui.view.popup.DismissablePopup;
import com.zenlera.domrutv.ui.view.popup.OptionPopup;

public class PlayerOptionPanel extends ConstraintLayout implements OptionPopup.ItemSelectListener {

    @InjectView(R.id.option)
    ImageView optionIcon;


    private OptionPopup popup;
    private OptionPopup.DismissListener dismissListener;

    private OptionPopup.ItemClickListener detailListener;
    private OptionPopup.ItemClickListener subtitlesListener;
    private OptionPopup.ItemClickListener favouriteListener;

    private ActionItem detailItem;
    private ActionItem subtitlesItem;
    private ActionItem favouriteItem;

    /**
     * Drawable ids for the button and its entries. Tablet variants are picked by the tablet flag,
     * while the favourite "on" icon is shared by both sizes.
     */
    private final int moreIconPhone = R.drawable.ic_more_phone;
    private final int moreIconTablet = R.drawable.ic_more_tablet;
    private final int moreIconOn = R.drawable.ic_more_on;
    private final int moreIconOnTablet = R.drawable.ic_more_on_tablet;
    private final int infoIconPhone = R.drawable.ic_info_phone;
    private final int infoIconTablet = R.drawable.ic_info_tablet;
    private final int subtitlesIconPhone = R.drawable.ic_subtitles_phone;
    private final int subtitlesIconTablet = R.drawable.ic_subtitles_tablet;
    private final int favouriteIconPhone = R.drawable.ic_favorite_phone;
    private final int favouriteIconTablet = R.drawable.ic_favorite_tablet;
    private final int favouriteIconOn = R.drawable.ic_favorite_on;
    /**
     * Read from a boolean resource in init() and not changed afterwards.
     */
    private boolean tablet;


    public PlayerOptionPanel(Context context) {
        this(context, null);
    }

    public PlayerOptionPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerOptionPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onOverlayCollapsed() {
        // The subject is optional, but dismissListener has no null check, so setOnDismissListener
        // must be called before the popup can collapse.
        if (gestureManager != null) {
            gestureManager.onNext(new PlayerEventStreams.TouchEvent(TouchAction.ON_OVERLAY_COLLAPSED));
        }
        dismissListener.onDismiss();
    }

    @Override
    public void onOverlayExpanded() {
        if (gestureManager != null) {
            gestureManager.onNext(new PlayerEventStreams.TouchEvent(TouchAction.ON_OVERLAY_EXPANDED));
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // Hides the popup whenever this panel or an ancestor stops being visible, so it does not
        // stay over a hidden player.
        if (visibility != VISIBLE && popup != null) {
            popup.hide();
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * The field initializers at the end of the class run before the constructor body calls this.
     * So setupPopup sees hasDetail, hasSubtitles and hasFavourite as true, and subtitlesOn and
     * favourite as false.
     */
    private void init() {
        inflate(getContext(), R.layout.player_option_panel, this);

        // Binding must follow inflation, and resetOptionIcon must follow binding, since optionIcon
        // is null until inject runs.
        ButterKnife.inject(this);

        tablet = getResources().getBoolean(R.bool.tablet_ui);

        resetOptionIcon();
        setupPopup();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ((DismissablePopup) popup).setOnDismissListener((PopupWindow.OnDismissListener) null);
        // The dismiss listener is cleared first, so the dismissal caused by detaching does not
        // reach it.
        popup.dismiss();
    }

    private void setupPopup() {
        Resources res = getResources();
        // Any earlier popup is dismissed before being replaced, so a rebuild while it is open does
        // not leave the old window on screen.
        if (popup != null) {
            popup.dismiss();
        }
        popup = new OptionPopup(getContext());
        popup.setLineColor(res.getColor(R.color.white_line));
        popup.setBackgroundColorResource(R.color.charcoal_background_two);
        popup.setTextColorResource(R.color.white);
        popup.setTitle(res.getString(R.string.select_option));
        // Clicks do not close the popup by themselves; onItemSelected dismisses it after handling
        // each id.
        popup.setDismissOnItemClick(false);

        popup.setOnItemClickListener(item -> onItemSelected(res, item));
        popup.setItemSelectListener(this);

        // Action ids 0, 1 and 2 are the values switched on in onItemSelected, so both places must
        // stay in step.
        detailItem = new ActionItem(0, res.getString(R.string.option_detail_movie), tablet ? infoIconTablet : infoIconPhone);
        subtitlesItem = new ActionItem(1, subtitlesOn ? res.getString(R.string.option_subtitles_on) : res.getString(R.string.option_subtitles_off), tablet ? subtitlesIconTablet : subtitlesIconPhone);
        favouriteItem = new ActionItem(2, favourite ? res.getString(R.string.option_is_favourite) : res.getString(R.string.option_add_in_favourite), getFavoriteIcon());

        // All three items are added and then the unavailable ones are removed. For example, with
        // hasSubtitles false the popup lists only detail and favourite.
        popup.setItems(detailItem, subtitlesItem, favouriteItem);
        if (!hasDetail) {
            popup.removeItem(detailItem);
        }
        if (!hasSubtitles) {
            popup.removeItem(subtitlesItem);
        }
        if (!hasFavourite) {
            popup.removeItem(favouriteItem);
        }
    }

    private void onItemSelected(Resources res, ActionItem actionItem) {
        switch (actionItem.getActionId()) {
            case 0:
                if (detailListener != null) {
                    detailListener.onItemClick(actionItem);
                }
                break;
            case 1:
                if (subtitlesListener != null) {
                    subtitlesListener.onItemClick(actionItem);
                }
                // The listener runs before the toggle, so it receives the item with its old title.
                // After a click with subtitles off, the title becomes the "on" string.
                subtitlesOn = !subtitlesOn;
                actionItem.setTitle(subtitlesOn ? res.getString(R.string.option_subtitles_on) : res.getString(R.string.option_subtitles_off));
                break;
            case 2:
                // Unlike subtitles, favourite state is not toggled here; it changes only through
                // setFavourite.
                if (favouriteListener != null) {
                    favouriteListener.onItemClick(actionItem);
                }
                break;
        }
        popup.dismiss();
    }

    private void showPopup() {
        popup.show(optionIcon);
    }

    public void setShowing(boolean isShowing) {
        if (isShowing) {
            // Posting defers showing the popup to a later pass of the message queue, while the
            // icon switches to the "on" drawable at once.
            optionIcon.post(this::showPopup);
            optionIcon.setImageResource(tablet ? moreIconOnTablet : moreIconOn);
        } else {
            // Only the icon is reset; this branch does not hide the popup.
            resetOptionIcon();
        }
    }

    private int getFavoriteIcon() {
        // Favourite overrides device size. For example, favourite on a tablet still gives
        // favouriteIconOn, while not favourite on a phone gives favouriteIconPhone.
        return favourite ? favouriteIconOn : tablet ? favouriteIconTablet : favouriteIconPhone;
    }

    private void resetOptionIcon() {
        optionIcon.setImageResource(tablet ? moreIconTablet : moreIconPhone);
    }

    public void setDetailClickListener(OptionPopup.ItemClickListener detailClickListener) {
        this.detailListener = detailClickListener;
    }

    public void setSubtitlesClickListener(OptionPopup.ItemClickListener subtitlesClickListener) {
        this.subtitlesListener = subtitlesClickListener;
    }

    public void setFavouriteClickListener(OptionPopup.ItemClickListener favouriteClickListener) {
        this.favouriteListener = favouriteClickListener;
    }

    public void setSubtitlesOn(boolean subtitlesOn) {
        this.subtitlesOn = subtitlesOn;
        // Rebuilding replaces the popup and all three items, so the subtitles title is read from
        // the new value; an open popup is dismissed.
        setupPopup();
    }

    public void setHasSubtitles(boolean hasSubtitles) {
        this.hasSubtitles = hasSubtitles;
        // Only removes the item. Setting the flag back to true does not add it again until
        // setupPopup runs, for example through setSubtitlesOn.
        if (!hasSubtitles) {
            popup.removeItem(subtitlesItem);
        }
    }

    public void setHasDetail(boolean hasDetail) {
        this.hasDetail = hasDetail;
        if (!hasDetail) {
            popup.removeItem(detailItem);
        }
    }

    public void setDetailText(int stringId) {
        if (detailItem != null) {
            detailItem.setTitle(getContext().getString(stringId));
            // The title changes on the existing item, and updateItems refreshes the popup to show
            // it.
            popup.updateItems();
        }
    }

    public void setHasFavourite(boolean hasFavourite) {
        this.hasFavourite = hasFavourite;
        if (!hasFavourite) {
            popup.removeItem(favouriteItem);
        }
    }

    public void setFavourite(boolean favorite) {
        this.favourite = favorite;
        // Edits the existing item and refreshes the popup instead of rebuilding it, so an open
        // popup stays open.
        if (favorite) {
            favouriteItem.setIcon(favouriteIconOn);
            favouriteItem.setTitle(getResources().getString(R.string.option_is_favourite));
        } else {
            favouriteItem.setIcon(tablet ? favouriteIconTablet : favouriteIconPhone);
            favouriteItem.setTitle(getResources().getString(R.string.option_add_in_favourite));
        }
        popup.updateItems();
    }

    private boolean hasSubtitles = true;
    private boolean hasFavourite = true;
    private boolean hasDetail = true;
    private boolean subtitlesOn = false;
    private boolean favourite = false;

    /**
     * Receives ON_OVERLAY_EXPANDED and ON_OVERLAY_COLLAPSED events; it may be left null.
     */
    private io.reactivex.subjects.Subject<PlayerEventStreams.TouchEvent> gestureManager;

    public void setGestureManager(io.reactivex.subjects.Subject<PlayerEventStreams.TouchEvent> gestureManager) {
        this.gestureManager = gestureManager;
    }

    public void setOnDismissListener(OptionPopup.DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
