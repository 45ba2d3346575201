/*
 * Shows notifications in a RecyclerView whose rows can be swiped sideways to reveal a delete or
 * read-toggle button. The model pushes lists through updateNotifications, which switches between
 * list and empty view, refills the adapter and, in tablet landscape, auto-selects the first entry.
 * Row taps, buttons and swipes call the view model's select, setRead, remove and changeRead. The
 * model reports back through updateSelection and showDeletionSnackBar, which forward to the host
 * activity's OnNotificationListener. onAttach must set the listener and onViewCreated must build
 * the adapter before any of these callbacks run, since they use both without null checks.
 */
package com.zenlera.domrutv.features.notification;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.entities.Notification;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.fragments.BaseFragment;
import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import java.util.ArrayList;

/**
 * getViewModelClass names NotificationListModel, and getViewModel() below returns the model that
 * row actions and the snackbar talk to.
 */
public class NotificationListFragment extends BaseFragment<INotificationListView, NotificationListModel>
        implements INotificationListView {

    @InjectView(R.id.notificationList)
    RecyclerView mList;
    @InjectView(R.id.emptyView)
    TextView mEmptyView;

    /**
     * Holds the unwrapped NotificationAdapter; callers cast it back to reach its own methods,
     * which the wrapper does not expose.
     */
    private RecyclerView.Adapter mAdapter;
    /**
     * Wrapper from the swipe manager; this, not mAdapter, is what the RecyclerView displays.
     */
    private RecyclerView.Adapter mWrappedAdapter;
    private RecyclerViewTouchActionGuardManager mRecyclerViewTouchActionGuardManager;
    private RecyclerViewSwipeManager mRecyclerViewSwipeManager;
    private RecyclerView.LayoutManager mLayoutManager;
    private OnNotificationListener mNotificationListener;
    /**
     * True only when tablet_ui is set and tablet_ui_port is not, so tablet landscape. It gates row
     * highlighting, first-item auto-selection and selecting a successor after a delete.
     */
    private boolean tabletUILand;

    public static NotificationListFragment newInstance() {
        return new NotificationListFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails fast here, naming the activity, because updateSelection and
        // showDeletionSnackBar call the listener without checking it.
        try {
            mNotificationListener = (OnNotificationListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnNotificationListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notification, container, false);
        ButterKnife.inject(this, rootView);
        setModelView(this);
        // Recomputed each time the view is created, so it follows the current configuration's
        // resources.
        tabletUILand = getResources().getBoolean(R.bool.tablet_ui)
                && !getResources().getBoolean(R.bool.tablet_ui_port);
        return rootView;
    }

    @Override
    public Class<NotificationListModel> getViewModelClass() {
        return NotificationListModel.class;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLayoutManager = new LinearLayoutManager(getContext());

        mRecyclerViewTouchActionGuardManager = new RecyclerViewTouchActionGuardManager();
        // Blocks vertical scrolling while a swipe animation runs, so a row is not scrolled away
        // mid-slide.
        mRecyclerViewTouchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        mRecyclerViewTouchActionGuardManager.setEnabled(true);

        mRecyclerViewSwipeManager = new RecyclerViewSwipeManager();

        final NotificationAdapter myItemAdapter = new NotificationAdapter();
        mAdapter = myItemAdapter;

        // The swipe manager wraps the adapter to intercept swipe handling; the raw adapter stays
        // reachable through mAdapter.
        mWrappedAdapter = mRecyclerViewSwipeManager.createWrappedAdapter(myItemAdapter);

        final GeneralItemAnimator animator = new SwipeDismissItemAnimator();

        // Pin and selection updates use notifyItemChanged; with change animations off these rows
        // rebind in place instead of cross-fading.
        animator.setSupportsChangeAnimations(false);

        mList.setLayoutManager(mLayoutManager);
        mList.setAdapter(mWrappedAdapter);
        mList.setItemAnimator(animator);
        mList.addItemDecoration(
                new SimpleListDividerDecorator(
                        ContextCompat.getDrawable(
                                getContext(),
                                R.drawable.list_divider_h
                        ),
                        true));

        mRecyclerViewTouchActionGuardManager.attachRecyclerView(mList);
        mRecyclerViewSwipeManager.attachRecyclerView(mList);
    }

    @Override
    public void onDestroyView() {
        // Each manager and adapter is released and nulled. The null checks let teardown run even
        // if onViewCreated never finished.
        if (mRecyclerViewSwipeManager != null) {
            mRecyclerViewSwipeManager.release();
            mRecyclerViewSwipeManager = null;
        }

        if (mRecyclerViewTouchActionGuardManager != null) {
            mRecyclerViewTouchActionGuardManager.release();
            mRecyclerViewTouchActionGuardManager = null;
        }

        if (mList != null) {
            mList.setItemAnimator(null);
            // Detaching the adapter and animator before the wrapper is released drops the list's
            // references to them.
            mList.setAdapter(null);
            mList = null;
        }

        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }
        mAdapter = null;
        mLayoutManager = null;

        super.onDestroyView();
    }

    /**
     * Finds the notification by id in the current list, scrolls it to the top and selects it. If
     * the id is not in the loaded list, nothing happens. The index from mNotifications matches the
     * adapter position because mItems is built from it in the same order.
     */
    public void checkIntentNotification(long intentNotificationId) {
        Notification intentNotification =
                ((NotificationAdapter) mAdapter).getNotificationById(intentNotificationId);
        if (intentNotification != null) {
            int position = ((NotificationAdapter) mAdapter).indexOf(intentNotification);
            ((LinearLayoutManager) mList.getLayoutManager())
                    .scrollToPositionWithOffset(position, 0);
            updateSelection(intentNotification);
        }
    }

    @Override
    public void updateNotifications(Notification.NotificationList notificationList) {
        // Visibility is switched before the adapter is filled, so an empty list shows only the
        // empty view.
        checkListEmptiness(notificationList);
        ((NotificationAdapter) mAdapter).setNotifications(notificationList);
        // Auto-selection happens only in tablet landscape while nothing has been selected yet. For
        // example, the first load of [A, B] selects A; later reloads leave the current selection
        // alone.
        if (!notificationList.isEmpty() && needShowFirstNotification()) {
            updateSelection(notificationList.get(0));
        }
    }

    @Override
    public void updateSelection(Notification notification) {
        // A null notification is ignored. Otherwise the highlight id is stored, every row is
        // rebound, and the host is notified.
        if (notification != null) {
            ((NotificationAdapter) mAdapter).setSelection(notification.id);
            mNotificationListener.onNotificationSelected(notification);
        }
    }

    @Override
    public void showDeletionSnackBar(Notification notification) {
        // The host learns of the deletion at once, but the model is told to make it final only
        // after the snackbar times out.
        mNotificationListener.onNotificationDeleted(notification);

        final Snackbar deletionSnackBar = Snackbar.make(mList, R.string.notificationRemoved, Snackbar.LENGTH_LONG);
        deletionSnackBar.setAction(R.string.snackbarUndo, v -> getViewModel().undoLastRemoval());
        deletionSnackBar.setCallback(new Snackbar.Callback() {

            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                // Only a timeout commits. Pressing Undo calls undoLastRemoval and dismisses with
                // DISMISS_EVENT_ACTION, so it does not commit. Other dismissals, such as a swipe
                // or a newer snackbar replacing this one, neither commit nor undo here.
                if (event == Snackbar.Callback.DISMISS_EVENT_TIMEOUT) {
                    getViewModel().commitRemove();
                }
                super.onDismissed(snackbar, event);
            }
        });
        deletionSnackBar.show();
    }

    private void checkListEmptiness(Notification.NotificationList notificationList) {
        if (notificationList.isEmpty()) {
            mList.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mList.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private boolean needShowFirstNotification() {
        return tabletUILand && ((NotificationAdapter) mAdapter).isNoNotificationYetSelected();
    }

    /**
     * Pairs a Notification with the side its row is held open on. This state lives only in the
     * adapter and is rebuilt unpinned by every setNotifications call.
     */
    class NotificationListItem {
        public Notification mNotification;
        private Pin pin = Pin.NONE;

        public Pin getPinned() {
            return pin;
        }

        public void setPinned(final Pin pinned) {
            pin = pinned;
        }

        public boolean isPinned() {
            return pin != Pin.NONE;
        }

        public void resetPinned() {
            pin = Pin.NONE;
        }
    }



    /**
     * Keeps mNotifications and mItems in the same order, one item per notification, and uses
     * notification ids as stable item ids.
     */
    class NotificationAdapter
            extends RecyclerView.Adapter<ViewHolder>
            implements SwipeableItemAdapter<ViewHolder> {

        /**
         * Sentinel for "nothing selected". It is distinct from RecyclerView.NO_ID (-1) and assumes
         * no notification has id -2.
         */
        private static final long INITIAL_SELECTED_ITEM_ID = -2L;
        /**
         * Fraction of the row width a pinned row stays slid. It is negative for LEFT and positive
         * for RIGHT in onBindViewHolder.
         */
        private static final float MAX_PIN_OFFSET = 0.5f;

        private ArrayList<NotificationListItem> mItems = new ArrayList<>();
        private ArrayList<Notification> mNotifications = new ArrayList<>();
        private NotificationListItem mLastPinnedNotification;
        private long mSelectedItemId = INITIAL_SELECTED_ITEM_ID;

        public NotificationAdapter() {
            setHasStableIds(true);
        }

        /**
         * The passed list object is kept as mNotifications, and mItems gets one fresh unpinned
         * item per entry. mSelectedItemId and mLastPinnedNotification carry over.
         */
        public void setNotifications(Notification.NotificationList notifications) {
            mNotifications.clear();
            mItems.clear();
            mNotifications = notifications;
            for (Notification notification : mNotifications) {
                final NotificationListItem item = new NotificationListItem();
                item.mNotification = notification;
                mItems.add(item);
            }
            notifyDataSetChanged();
        }

        public void setSelection(long selectedId) {
            mSelectedItemId = selectedId;
            notifyDataSetChanged();
        }

        /**
         * Linear scan; returns the first notification with the id, or null if there is none.
         */
        public Notification getNotificationById(long notificationId) {
            for (Notification notification : mNotifications) {
                if (notification.id == notificationId) {
                    return notification;
                }
            }
            return null;
        }

        public int indexOf(Notification notification) {
            return mNotifications.indexOf(notification);
        }

        /**
         * Moves the selection only when the removed notification is the selected one: to the next
         * entry, or to the previous one if it was last, or back to the sentinel if it was alone.
         * For [A, B, C], removing selected B picks C, and removing selected C picks B. It returns
         * null when nothing new is selected. It runs before removal because it needs the removed
         * entry's index.
         */
        public Notification getNewSelectedNotification(Notification removedNotification) {
            Notification newSelectedNotification = null;
            if (removedNotification.id == mSelectedItemId) {
                final int position = mNotifications.indexOf(removedNotification);
                if (position != -1) {
                    if (position < mNotifications.size() - 1) {
                        newSelectedNotification = mNotifications.get(position + 1);
                        mSelectedItemId = mNotifications.get(position + 1).id;
                    } else if (mNotifications.size() == 1) {
                        mSelectedItemId = INITIAL_SELECTED_ITEM_ID;
                    } else {
                        newSelectedNotification = mNotifications.get(position - 1);
                        mSelectedItemId = mNotifications.get(position - 1).id;
                    }
                }
            }
            return newSelectedNotification;
        }

        public boolean isNoNotificationYetSelected() {
            return mSelectedItemId == INITIAL_SELECTED_ITEM_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // Passing parent with attachToRoot false gives the row the RecyclerView's layout
            // params without adding it.
            final LayoutInflater inflater = (LayoutInflater) App
                    .getInstance()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.notification_list_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            final NotificationListItem item = mItems.get(position);
            final Notification notification = item.mNotification;
            final Notification.Template template = notification.template;
            final String templateText = (template == null) ? "" : template.text;

            // Listeners are set on every bind so each captures the notification now at this
            // position, even in a recycled holder.
            holder.mContainer.setOnClickListener(view -> {
                getViewModel().select(notification);
                getViewModel().setRead(notification);
            });

            holder.mDeleteButton.setOnClickListener(view -> {
                final Notification newSelectedNotification
                        = getNewSelectedNotification(notification);
                // The selection id was already moved above, even on phones; only tablet landscape
                // also selects the successor through the model.
                getViewModel().remove(notification);
                if (newSelectedNotification != null && tabletUILand) {
                    getViewModel().select(newSelectedNotification);
                }
            });

            holder.mChangeButton.setOnClickListener(view -> getViewModel().changeRead(notification));

            // Without a title, the template text becomes the title and the description is hidden.
            // With a title, the template text is shown as the description only when it is
            // non-empty. A missing template counts as empty text.
            if (notification.title == null) {
                holder.mTitle.setText(templateText);
                holder.mDescription.setVisibility(View.GONE);
            } else {
                holder.mTitle.setText(notification.title);
                holder.mDescription.setText(templateText);
                holder.mDescription.setVisibility(
                        TextUtils.isEmpty(templateText) ? View.GONE : View.VISIBLE);
            }
            holder.mDate.setText(notification.getDate());

            if (!notification.isRead()) {
                holder.mReadIcon.setVisibility(View.VISIBLE);
                holder.mChangeButton.setText(getString(R.string.toRead));
            } else {
                // INVISIBLE keeps the icon's space, so read and unread rows line up.
                holder.mReadIcon.setVisibility(View.INVISIBLE);
                holder.mChangeButton.setText(getString(R.string.toNotRead));
            }

            // The highlight is shown only in tablet landscape; phones always get a white
            // background.
            if (tabletUILand && notification.id == mSelectedItemId) {
                holder.mContainer.setBackgroundColor(
                        App.getAppResources().getColor(R.color.notification_item_selected_bg_color));
            } else {
                holder.mContainer.setBackgroundColor(Color.WHITE);
            }

            // The slide is restored from the item's pin state on every bind, so recycled holders
            // show the right offset. For example, LEFT gives -0.5.
            float offset;
            switch (item.getPinned()) {
                case LEFT:
                    offset = -MAX_PIN_OFFSET;
                    break;
                case RIGHT:
                    offset = MAX_PIN_OFFSET;
                    break;
                case NONE:
                default:
                    offset = 0;
                    break;
            }
            holder.setSwipeItemHorizontalSlideAmount(offset);
        }

        @Override
        public long getItemId(final int position) {
            // Stable ids come from notification ids, which is how the swipe library and animator
            // track rows across updates.
            return mItems.get(position).mNotification.id;
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        @Override
        public SwipeResultAction onSwipeItem(ViewHolder holder, int position, int result) {
            // The library reports NO_POSITION for a row no longer in the adapter; returning null
            // skips any action.
            if (position == RecyclerView.NO_POSITION) {
                return null;
            }
            final NotificationListItem item = mItems.get(position);
            // At most one row stays pinned. Swiping a different row resets the old one and rebinds
            // it if it is still in mItems. After setNotifications the old item is gone and indexOf
            // returns -1, so no rebind happens.
            if (mLastPinnedNotification == null) {
                mLastPinnedNotification = item;
            } else if (!mLastPinnedNotification.equals(item)) {
                mLastPinnedNotification.resetPinned();
                final int lastPosition = mItems.indexOf(mLastPinnedNotification);
                if (lastPosition != -1) {
                    notifyItemChanged(lastPosition);
                }
                mLastPinnedNotification = item;
            }
            switch (result) {
                // swiped left
                case RecyclerViewSwipeManager.RESULT_SWIPED_LEFT:
                    // A swipe opposite to the current pin closes the row; otherwise the row moves
                    // toward the swipe. For example, a RIGHT-pinned row swiped left is unpinned.
                    return item.getPinned() == Pin.RIGHT
                            ? new UnpinResultAction(this, position)
                            : new SwipeMoveResultAction(this, position, Pin.LEFT);
                // swiped right
                case RecyclerViewSwipeManager.RESULT_SWIPED_RIGHT:
                    return item.getPinned() == Pin.LEFT
                            ? new UnpinResultAction(this, position)
                            : new SwipeMoveResultAction(this, position, Pin.RIGHT);
                // Any other result, such as a cancelled swipe, unpins the row.
                default:
                    return position != RecyclerView.NO_POSITION
                            ? new UnpinResultAction(this, position)
                            : null;
            }
        }

        @Override
        public void onSwipeItemStarted(ViewHolder holder, int position) {
        }

        @Override
        public int onGetSwipeReactionType(ViewHolder holder, int position, int x, int y) {
            // swipeable in both horizontal directions
            return RecyclerViewSwipeManager.REACTION_CAN_SWIPE_BOTH_H;
        }

        @Override
        public void onSetSwipeBackground(ViewHolder holder, int position, int type) {
            // The left-swipe background shows only the delete button and the right-swipe
            // background only the change button, matching what a second swipe in that direction
            // does in SwipeMoveResultAction.
            switch (type) {
                // left swipe background
                case RecyclerViewSwipeManager.DRAWABLE_SWIPE_LEFT_BACKGROUND:
                    holder.mDeleteButton.setVisibility(View.VISIBLE);
                    holder.mChangeButton.setVisibility(View.GONE);
                    break;
                // right swipe background
                case RecyclerViewSwipeManager.DRAWABLE_SWIPE_RIGHT_BACKGROUND:
                    holder.mDeleteButton.setVisibility(View.GONE);
                    holder.mChangeButton.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * On the first swipe in a direction, the row is pinned open on that side and rebound. A swipe
     * in the same direction on an already-pinned row clears the pin and acts: LEFT removes the
     * notification, RIGHT toggles its read state. For example, swiping left twice on a row first
     * shows the delete button, then removes it.
     */
    private class SwipeMoveResultAction extends SwipeResultActionMoveToSwipedDirection {
        private NotificationAdapter mAdapter;
        private final int mPosition;
        private Pin mPin;

        SwipeMoveResultAction(NotificationAdapter adapter, int position, Pin pinned) {
            mAdapter = adapter;
            mPosition = position;
            mPin = pinned;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();
            // mPosition was captured when the swipe ended and indexes mItems directly.
            final NotificationListItem item = mAdapter.mItems.get(mPosition);
            if (item.getPinned() != mPin) {
                item.setPinned(mPin);
                mAdapter.notifyItemChanged(mPosition);
            } else {
                if (item.isPinned()) {
                    item.resetPinned();
                }
                if (mPin == Pin.LEFT) {
                    getViewModel().remove(item.mNotification);
                } else if (mPin == Pin.RIGHT) {
                    getViewModel().changeRead(item.mNotification);
                }
            }
        }

        @Override
        protected void onCleanUp() {
            super.onCleanUp();
            // Drops the adapter reference once the library has finished with the action.
            mAdapter = null;
        }
    }

    /**
     * getSwipeableContainerView returns mContainer, so the swipe library slides that frame and
     * exposes the buttons that onSetSwipeBackground makes visible.
     */
    static class ViewHolder extends AbstractSwipeableItemViewHolder {
        @InjectView(R.id.container)
        public FrameLayout mContainer;
        @InjectView(R.id.readIcon)
        public ImageView mReadIcon;
        @InjectView(R.id.notificationTitle)
        public TextView mTitle;
        @InjectView(R.id.notificationDate)
        public TextView mDate;
        @InjectView(R.id.notificationDescription)
        public TextView mDescription;
        @InjectView(R.id.changePropertyButton)
        public TextView mChangeButton;
        @InjectView(R.id.deleteButton)
        public TextView mDeleteButton;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
        }

        @Override
        public View getSwipeableContainerView() {
            return mContainer;
        }
    }

    /**
     * Keeps the row in place and, if it was pinned, clears the pin and rebinds it, so
     * onBindViewHolder slides it back to offset 0.
     */
    private class UnpinResultAction extends SwipeResultActionDefault {
        private NotificationAdapter mAdapter;
        private final int mPosition;

        UnpinResultAction(NotificationAdapter adapter, int position) {
            mAdapter = adapter;
            mPosition = position;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();

            final NotificationListItem item = mAdapter.mItems.get(mPosition);

            if (item.isPinned()) {
                item.resetPinned();
                mAdapter.notifyItemChanged(mPosition);
            }
        }

        @Override
        protected void onCleanUp() {
            super.onCleanUp();
            mAdapter = null;
        }
    }

    /**
     * The side a row is held open on; NONE is the default and means the row is closed.
     */
    public enum Pin {
        LEFT, NONE, RIGHT
    }

    /**
     * The host activity must implement this. onNotificationDeleted fires when the undo snackbar
     * appears, before the model commits the removal.
     */
    public interface OnNotificationListener {

        void onNotificationSelected(Notification notification);

        void onNotificationDeleted(Notification notification);

    }
}
