/*
 * Shows the user's custom channel lists in a swipe-to-dismiss list and reports deletions to the
 * host activity, which must implement IChannelsListListener. The host supplies data through
 * updateValues, which swaps in the shared list and builds a fresh adapter; the adapter reads that
 * outer field directly, so fragment and adapter work on one list. A swipe removes the row at once
 * and parks it in mRemoved. Undo puts it back, while discard and applyDeletions (on pause, hide or
 * data replacement) report parked ids through deleteChannelsList. The menu's add action asks the
 * host for a new list.
 */
package com.zenlera.domrutv.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.entities.Channel;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;

import de.timroes.android.listview.EnhancedListView;

public class FragmentChannelsList extends Fragment {

    /**
     * Set from the host activity in onAttach; receives the add and delete requests.
     */
    IChannelsListListener mListener;

    /**
     * The adapter reads this field on every call; updateValues assigns the caller's list to it
     * rather than copying it.
     */
    private Channel.CustomMetaList mCustomChannelsList = new Channel.CustomMetaList();
    /**
     * Lists swiped away but not yet reported; an entry leaves by undo, by discard (which reports
     * it) or by applyDeletions (which reports all).
     */
    private Channel.CustomMetaList mRemoved = new Channel.CustomMetaList();
    /**
     * Null until updateValues runs; replaced by a new adapter each time the data changes.
     */
    private AdapterChannelsListItem mAdapter;
    @InjectView(R.id.listView)
    EnhancedListView mListView;

    public FragmentChannelsList() {

    }

    static class ViewHolder {
        @InjectView(R.id.textViewTitle)
        TextView title;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public class AdapterChannelsListItem extends BaseAdapter {

        final String LOG_TAG = AdapterChannelsListItem.class.getSimpleName();
        private LayoutInflater mInflater;
        private final Object mLock = new Object();

        @Override
        public int getCount() {
            // A null list counts as empty, so the list view shows no rows.
            return null != mCustomChannelsList ? mCustomChannelsList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            // Rows are exposed by name, which is why getItemId hashes the name.
            return mCustomChannelsList.get(i).getName();
        }

        @Override
        public long getItemId(int i) {
            // Two lists with equal names get the same id, since only the name's hashCode is used.
            return getItem(i).hashCode();
        }

        /**
         * Returns the list object itself, which the dismiss callback needs for its id and for
         * undo.
         */
        public Channel.SelectedChannelsList getSelectedChannelsList(int i) {
            return mCustomChannelsList.get(i);
        }

        public void insert(Channel.SelectedChannelsList aList, int index) {
            synchronized (mLock) {
                // With a null list nothing is added, but the view is still refreshed below.
                if (mCustomChannelsList != null) mCustomChannelsList.add(index, aList);
            }
            notifyDataSetChanged();
        }

        public boolean removeList(Channel.SelectedChannelsList aList) {

            boolean res = false;
            synchronized (mLock) {
                if (mCustomChannelsList != null) {
                    // remove matches by equals and yields false when the list is absent; that
                    // result is returned to the caller.
                    res = mCustomChannelsList.remove(aList);
                }
            }

            notifyDataSetChanged();
            return res;
        }


        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Get the data item for this position
            Channel.SelectedChannelsList list = getSelectedChannelsList(i);

            View rowView = view;
            ViewHolder rowViewHolder = null;

            // A row is inflated only when no recycled view is passed in; the ViewHolder is kept as
            // the view's tag so reused rows skip the lookup.
            if (rowView == null) {
                rowView = getActivity().getLayoutInflater().inflate(R.layout.adapter_simple_text_item, viewGroup, false);
                rowViewHolder = new ViewHolder(rowView);
                rowView.setTag(rowViewHolder);
            } else {
                rowViewHolder = (ViewHolder) rowView.getTag();
            }

            rowViewHolder.title.setText(list.getName());

            return rowView;
        }

    }

    /**
     * Container Activity must implement this interface
     * to handle fragment functionality properly
     */
    public interface IChannelsListListener {
        void addNewChannelsList();

        /**
         * aId is the removed list's getId(), sent once the deletion can no longer be undone.
         */
        void deleteChannelsList(long aId);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_channels_list, container, false);
        ButterKnife.inject(this, view);
        // Must follow inject, because it configures the injected mListView.
        initEnhanceListView(mListView);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called and the add button appears.
        setHasOptionsMenu(true);
        // Set the screen title in the action bar
        ActionBar actionbar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (actionbar != null) {
            actionbar.setTitle(App.getStringResourceById(R.string.screen_title_channels_list));
        }

    }

    private void initEnhanceListView(EnhancedListView aListView){

        // Configure swipe-to-dismiss with multi-level undo
        aListView.setSwipeDirection(EnhancedListView.SwipeDirection.BOTH);

        // The multilevel popup can keep several dismissals open at once, so mRemoved can hold more
        // than one list.
        aListView.setUndoStyle(EnhancedListView.UndoStyle.MULTILEVEL_POPUP);

        aListView.setRequireTouchBeforeDismiss(false);

        aListView.setDismissCallback((view, position) -> {
            // Positions past the last row are ignored; with 3 rows, position 3 gives 4 > 3, and
            // null is returned instead of an Undoable.
            if (position + 1 > mAdapter.getCount()) {
                return null;
            }

            // Delete the item from the adapter, keeping it until the deletion is applied
            final Channel.SelectedChannelsList list = mAdapter.getSelectedChannelsList(position);
            // Parked before removal so the pending deletion survives until discard or
            // applyDeletions reports it.
            mRemoved.add(list);
            mAdapter.removeList(list);

            // Return an Undoable implementing every method
            return new EnhancedListView.Undoable() {

                // Method is called when user undoes this deletion
                @Override
                public void undo() {
                    // Reinsert item to list
                    mCustomChannelsList.add(position, list);
                    // Once unparked, this list is no longer reported to the host.
                    mRemoved.remove(list);
                    mAdapter.notifyDataSetChanged();
                }

                // Return an undo message for that item
                @Override
                public String getTitle() {
                    // Text shown in the undo popup: the quoted list name followed by the
                    // alerts_deleted string.
                    return "\"" + list.getName() + "\" " + getString(R.string.alerts_deleted);
                }

                // Called when user cannot undo the action anymore
                @Override
                public void discard() {
                    super.discard();
                    // Reports the deletion only if it is still pending in mRemoved, so a list that
                    // applyDeletions already reported is not reported again.
                    if (mRemoved.remove(list)) {
                        mListener.deleteChannelsList(list.getId());
                    }
                }
            };
        });

        aListView.enableSwipeToDismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        applyDeletions();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        applyDeletions();
    }

    protected void applyDeletions(){

        // Each parked list's id is sent to the host once.
        for (Channel.SelectedChannelsList i : mRemoved) {
            mListener.deleteChannelsList(i.getId());
        }
        // Cleared before discardUndo so the discard callbacks it triggers find mRemoved empty.
        mRemoved.clear();
        mListView.discardUndo();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            // Fails early with a clear message when the host does not implement the listener.
            mListener = (IChannelsListListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement IChannelsListListener");
        }
    }

    public void setItemClickListener(Channel.CustomMetaList aList, AdapterView.OnItemClickListener aListener) {

        // A null listener leaves any existing click listener in place.
        if (aListener != null) {
            mListView.setOnItemClickListener(aListener);
        }
    }

    public void updateValues(Channel.CustomMetaList aList) {

       // Pending deletions are flushed first, because their undo positions refer to the list being
       // replaced.
       applyDeletions();
       mCustomChannelsList = aList;
       // A new adapter is built rather than refreshed, so the list view redraws from the new list.
       mAdapter = new AdapterChannelsListItem();
       mListView.setAdapter(mAdapter);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add, menu);
        super.onCreateOptionsMenu(menu, inflater);

        View mButtonAddValue = menu.findItem(R.id.action_add_value).getActionView();
        // The click is taken on the item's action view; each click asks the host to create a new
        // list.
        mButtonAddValue.setOnClickListener(v -> mListener.addNewChannelsList());
    }
}
