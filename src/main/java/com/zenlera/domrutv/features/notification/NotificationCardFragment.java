/*
 * Shows one notification as a card with a title, a date, optional text, an image and up to three
 * action buttons, and turns button taps into navigation, playback or sharing requests.
 * displayNotification resets the card and fills it from the notification's template. Each button's
 * action strings, split by getActions, are read on click, logged through
 * registerNotificationExecutionEvent and dispatched to the view model or to BaseFragment helpers.
 * The view model reaches back through the INotificationCardView methods to show dialogs, play
 * video or report errors. Playback commands are kept in a retained fragment so that a recreated
 * instance re-attaches to them in onStart.
 */
package com.zenlera.domrutv.features.notification;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.Notification;
import com.zenlera.core.api.events.NotificationExecutionEvent;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.api.managers.ShareObject;
import com.zenlera.domrutv.ui.VideoPlayerActivity;
import com.zenlera.domrutv.ui.commands.Command;
import com.zenlera.domrutv.ui.commands.CommandPlayContent;
import com.zenlera.domrutv.ui.dialogs.ShareExpiredDialogFragment;
import com.zenlera.domrutv.ui.fragments.BaseFragment;
import com.zenlera.domrutv.utils.RetainedFragment;
import com.zenlera.domrutv.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

public class NotificationCardFragment extends BaseFragment<INotificationCardView, NotificationCardModel> implements INotificationCardView, CommandPlayContent.VodExecutor {

    /**
     * Gives the retained command holder a type of its own: onStart casts to it, and its class name
     * forms RETAIN_TAG.
     */
    public static class NotificationCardRetainFragment extends RetainedFragment {
    }

    @InjectView(R.id.assetPosterImage)
    SimpleDraweeView mNotificationImage;
    @InjectView(R.id.notificationCardIcon)
    SimpleDraweeView mNotificationIcon;
    @InjectView(R.id.notification_card_container_layout)
    RelativeLayout mContainer;
    @InjectView(R.id.notificationCardTitle)
    TextView mTitle;
    @InjectView(R.id.notificationCardDate)
    TextView mDate;
    @InjectView(R.id.notificationCardDescription)
    TextView mDescription;
    @InjectView(R.id.notificationCardBtnFirst)
    Button mNotificationBtnFirst;
    @InjectView(R.id.notificationCardBtnSecond)
    Button mNotificationBtnSecond;
    @InjectView(R.id.notificationCardBtnThird)
    Button mNotificationBtnThird;
    @InjectView(R.id.emptyView)
    TextView mEmptyView;

    /**
     * Tag used to look up the retained fragment; it is built from the class name, so every
     * instance of this fragment uses the same one.
     */
    private String RETAIN_TAG = NotificationCardRetainFragment.class.getName();
    /**
     * Id of the notification currently shown, or -1 while the card shows the empty view;
     * displayEmptyView compares against it.
     */
    private long mDisplayedNotificationId = -1;
    /**
     * True only when tablet_ui is true and tablet_ui_port is false. In that case closing the card
     * shows the empty view instead of finishing the activity.
     */
    private boolean tabletUILand;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_card, container, false);
        ButterKnife.inject(this, view);
        setModelView(this);
        tabletUILand = getResources().getBoolean(R.bool.tablet_ui) && !getResources().getBoolean(R.bool.tablet_ui_port);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The retained fragment still holds commands created by an earlier instance of this
        // fragment; resubscribing points each of them at this instance so that their results reach
        // the current views.
        NotificationCardRetainFragment retainedFragment = (NotificationCardRetainFragment) getRetainedFragment(RETAIN_TAG);
        for (Command command : retainedFragment.commands)
            command.resubscribeExecutor(this);
    }

    @Override
    public Class<NotificationCardModel> getViewModelClass() {
        return NotificationCardModel.class;
    }

    /**
     * Every optional part is hidden first, so a card reused for another notification does not keep
     * the previous image, text or buttons; only the parts this template supplies are turned back
     * on. With a null template, only the title and date are shown.
     */
    public void displayNotification(Notification notification) {
        mDisplayedNotificationId = notification.id;
        mContainer.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mNotificationImage.setVisibility(View.GONE);
        mDescription.setVisibility(View.GONE);
        mNotificationBtnFirst.setVisibility(View.GONE);
        mNotificationBtnSecond.setVisibility(View.GONE);
        mNotificationBtnThird.setVisibility(View.GONE);
        mTitle.setText(notification.title);
        mDate.setText(notification.getDate());

        Notification.Template template = notification.template;
        if (template != null) {
            mDescription.setText(template.text);
            // The text is set even when it is empty, so the old description is replaced; the view
            // is shown only when the text is non-empty.
            mDescription.setVisibility((!TextUtils.isEmpty(template.text)) ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(template.image)) {
                mNotificationImage.setImageURI(Uri.parse(template.image));
                mNotificationImage.setVisibility(View.VISIBLE);
            }
            // Cases fall through so that every button up to the count is filled in
            switch (template.buttons.size()) {
                case 3:
                    mNotificationBtnThird.setText(template.buttons.get(2).action_text);
                    mNotificationBtnThird.setOnClickListener(createButtonClickListener(notification, 2));
                    // Text and listener are set even when the button stays hidden, for example a
                    // rent button for an asset that is already purchased.
                    if (shouldButtonBeVisible(notification, 2))
                        mNotificationBtnThird.setVisibility(View.VISIBLE);
                case 2:
                    mNotificationBtnSecond.setText(template.buttons.get(1).action_text);
                    mNotificationBtnSecond.setOnClickListener(createButtonClickListener(notification, 1));
                    if (shouldButtonBeVisible(notification, 1))
                        mNotificationBtnSecond.setVisibility(View.VISIBLE);
                case 1:
                    mNotificationBtnFirst.setText(template.buttons.get(0).action_text);
                    mNotificationBtnFirst.setOnClickListener(createButtonClickListener(notification, 0));
                    if (shouldButtonBeVisible(notification, 0))
                        mNotificationBtnFirst.setVisibility(View.VISIBLE);
                // A count of 0 or more than 3 matches no numbered case, so no button is shown.
                default:
                    break;
            }
        }
    }

    public void displayEmptyView(Notification notification) {
        // Clears the card only if it still shows this notification, so closing an older
        // notification does not blank a newer one.
        if(mDisplayedNotificationId == notification.id) {
            mDisplayedNotificationId = -1;
            mContainer.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void closeNotificationCard(Notification notification) {
        // On landscape tablet layouts only the card is blanked; elsewhere the hosting activity is
        // finished.
        if (tabletUILand) {
            displayEmptyView(notification);
        } else {
            getActivity().finish();
        }
    }

    /**
     * Returns false only for a rent action on a VOD card whose asset is already purchased.
     * Example: {"vod_card","rent","77","16"} with purchase 77 on record gives false.
     * {"epg_card","5","9"} gives true without a purchase lookup, because && stops at the first
     * false comparison.
     */
    private boolean shouldButtonBeVisible(Notification notification, int id) {
        String[] button = notification.template.buttons.get(id).getActions();
        return !(button[0].equals("vod_card") && button[1].equals("rent") && ErCore.repos().purchases().isPurchase(Long.parseLong(button[2])));
    }

    /**
     * The lambda captures the notification and the index, and reads the actions at click time
     * rather than when the listener is built. Every case except sharing first records an execution
     * event and then acts; an unknown first action does nothing.
     */
    private View.OnClickListener createButtonClickListener(Notification notification, int id) {
        return v -> {
            String[] button = notification.template.buttons.get(id).getActions();
            switch (button[0]) {
                case "epg_card": {
                    // The event payload is button[1]; showEpgAsset receives both button[1] and
                    // button[2] as longs.
                    registerNotificationExecutionEvent(notification.id, "tv.program.open", Long.parseLong(button[1]));
                    showEpgAsset(Long.parseLong(button[1]), Long.parseLong(button[2]));
                    break;
                }
                case "vod_card": {
                    // The rent and open forms put the id at different positions. Example:
                    // {"vod_card","rent","77","16"} logs vod.buy with 77 and calls
                    // showVodAsset(77, 16), while {"vod_card","77","16"} logs vod.open with 77 and
                    // calls showVodAsset(77, 16).
                    if (button[1].equals("rent")) {
                        registerNotificationExecutionEvent(notification.id, "vod.buy", Long.parseLong(button[2]));
                        showVodAsset(Long.parseLong(button[2]), Integer.parseInt(button[3]));
                    } else {
                        registerNotificationExecutionEvent(notification.id, "vod.open", Long.parseLong(button[1]));
                        showVodAsset(Long.parseLong(button[1]), Integer.parseInt(button[2]));
                    }
                    break;
                }
                case "settings":
                    // Only the subscriptions target is handled; the event carries -1 because there
                    // is no id to report.
                    if (button[1].equals("subscriptions")) {
                        registerNotificationExecutionEvent(notification.id, "subscription.open", -1L);
                        showSubscriptionManagement();
                    }
                    break;
                case "trailer": {
                    registerNotificationExecutionEvent(notification.id, "trailer.play", Long.parseLong(button[1]));
                    // Parses five more fields in order (long, long, string, int, string) and
                    // passes them, together with the activity, to launchTrailer.
                    getViewModel().launchTrailer(Long.parseLong(button[1]), Long.parseLong(button[2]), button[3], Integer.parseInt(button[4]), button[5], getActivity());
                    break;
                }
                // Sharing actions record no execution event; the second element selects the stream
                // type.
                case "sharing": {
                    switch (button[1]) {
                        case "vod": {
                            getViewModel().checkAssetAvailability(Long.parseLong(button[2]), Long.parseLong(button[3]), VideoPlayerActivity.STREAM_TYPE.VOD);
                            break;
                        }
                        case "live": {
                            long timeshiftOffset = 0;
                            // The offset is optional. With exactly four elements, for example
                            // {"sharing","live","42","300"}, the call becomes launchAsset(42, 300,
                            // LIVE_TV); with any other length the offset is 0.
                            if (button.length == 4)
                                timeshiftOffset = Long.parseLong(button[3]);
                            getViewModel().launchAsset(Long.parseLong(button[2]), timeshiftOffset, VideoPlayerActivity.STREAM_TYPE.LIVE_TV);
                            break;
                        }
                        case "catchup": {
                            // A notification that is no longer up to date is not played; instead,
                            // a dialog is shown whose callback removes the notification through
                            // the view model.
                            if (notification.isUpToDate())
                                getViewModel().launchCatchUp(Long.parseLong(button[2]), Long.parseLong(button[3]));
                            else
                                showCatchUpShareExpiredDialog(notification);
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
            }
        };
    }

    @Override
    public void showVodShareExpiredDialog(Movie movie) {
        // The dialog callback reopens the movie's card using its id, root asset id and age rating.
        // Like the other dialogs, it is shown on the activity's platform FragmentManager with an
        // empty tag.
        ShareExpiredDialogFragment dialogFragment = ShareExpiredDialogFragment.newInstance(getString(R.string.share_vod_expired));
        dialogFragment.setStyle(ShareExpiredDialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        dialogFragment.setAnInterface(() -> showVodAsset(movie.id, movie.rootAssetId, movie.getAgeRating()));
        dialogFragment.show(getActivity().getFragmentManager(), "");
    }

    @Override
    public void showSvodShareExpiredDialog() {
        ShareExpiredDialogFragment dialogFragment = ShareExpiredDialogFragment.newInstance(getString(R.string.share_svod_expired));
        dialogFragment.setStyle(ShareExpiredDialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        dialogFragment.setAnInterface(() -> {
            showSubscriptionManagement();
        });
        dialogFragment.show(getActivity().getFragmentManager(), "");
    }

    @Override
    public void showCatchUpShareExpiredDialog(Notification notification) {
        ShareExpiredDialogFragment dialogFragment = ShareExpiredDialogFragment.newInstance(getString(R.string.share_catchup_expired));
        dialogFragment.setStyle(ShareExpiredDialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        dialogFragment.setAnInterface(() -> getViewModel().remove(notification));
        dialogFragment.show(getActivity().getFragmentManager(), "");
    }

    @Override
    public void startSharedVideo(ShareObject shareObject) {
        final String action = "ru.aximedia.domru_tv.api.action.share";
        final Intent intent = shareObject.getIntent(action);
        // setClass makes VideoPlayerActivity the explicit target, whatever component the intent
        // from getIntent named.
        intent.setClass(getActivity(), VideoPlayerActivity.class);
        startActivity(intent);
    }

    @Override
    public void startTrailer(Intent aIntent, int ageRating) {
        // The command is stored in the retained fragment before execute, so that if the fragment
        // is recreated while the command is pending, onStart re-attaches it. playVideo removes it
        // again.
        CommandPlayContent command = new CommandPlayContent(this, aIntent, ageRating);
        RetainedFragment retainedFragment = getRetainedFragment(RETAIN_TAG);
        retainedFragment.commands.add(command);
        command.execute();
    }

    @Override
    public void showServerError() {
        Toast.makeText(getContext(), R.string.errorServerUnreacheable, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void playVideo(Intent aIntent) {
        RetainedFragment retainedFragment = getRetainedFragment(RETAIN_TAG);
        // Pending play commands are dropped before the player starts so that onStart does not
        // resubscribe them later.
        Utils.removeCommandsOfClass(retainedFragment.commands, CommandPlayContent.class);
        startActivity(aIntent);
    }

    @Override
    public void dialogCanceled() {
    }

    @Override
    public FragmentManager fragmentManager() {
        return getFragmentManager();
    }

    /**
     * Wraps the three values in a NotificationExecutionEvent and hands it to the app's event
     * manager. situationPayload is the affected id, or -1 when there is none.
     */
    private void registerNotificationExecutionEvent(long communicationTaskRk, String situation, long situationPayload) {
        NotificationExecutionEvent event = new NotificationExecutionEvent(communicationTaskRk, situation, situationPayload);
        App.eventManager().register(event);
    }

    /**
     * Supplies a new NotificationCardRetainFragment, the type that onStart casts the retained
     * fragment to.
     */
    @Override
    public RetainedFragment getRetainedInstance() {
        return new NotificationCardRetainFragment();
    }
}
