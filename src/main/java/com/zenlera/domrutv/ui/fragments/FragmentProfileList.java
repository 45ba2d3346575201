/*
 * Lists a profile's contact values handed in by the host activity and shows a caller-set title in
 * the action bar. The host must implement IProfileListener, checked in onAttach, and the add
 * action in the menu calls its addNewValue. Values arrive through setValues or updateValues, which
 * need onCreateView to have run first because they set a new adapter on mListView. Phone contacts
 * get a remove button; after a confirmation dialog, the API removes the contact by id, and on
 * success the adapter drops the matching entry by its value.
 */
package com.zenlera.domrutv.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.api.entity.Contact;
import com.zenlera.domrutv.api.entity.Result;
import com.zenlera.core.utils.platform.Logger;

public class FragmentProfileList extends Fragment {

    /**
     * Callback the host activity implements; addNewValue is called when the add action is clicked.
     */
    public interface IProfileListener {
        public void addNewValue();
    }

    private static final String LOG_TAG = "FragmentProfileList";

    /**
     * Starts as an empty list so the fragment can run before values are supplied; updateValues
     * replaces it.
     */
    private Contact.ContactsList mValues = new Contact.ContactsList();
    IProfileListener mListener;
    ListView mListView;

    private String mTitle;
    private View mButtonAddValue;
    private AdapterProfileInfo mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_list, container, false);
        mListView = (ListView) view.findViewById(R.id.listView);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        Logger.d(LOG_TAG, "onAttach");
        super.onAttach(activity);
        // A host that does not implement IProfileListener fails here with a message naming the
        // activity.
        try {
            mListener = (IProfileListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement IProfileListener");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * The title is stored as well as applied, so onCreateOptionsMenu can set it again; the host
     * must be an AppCompatActivity with a support action bar.
     */
    public void setTitle(String aTitle) {
        mTitle = aTitle;
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(mTitle);
    }

    /**
     * A new adapter is set on each call instead of notifying the old one, so the list always shows
     * the latest mValues.
     */
    public void updateValues(Contact.ContactsList aValues) {
        mValues = aValues;
        mAdapter = new AdapterProfileInfo();
        mListView.setAdapter(mAdapter);
    }

    /**
     * Same as updateValues.
     */
    public void setValues(Contact.ContactsList aValues) {
        updateValues(aValues);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add, menu);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // Reapplies the stored title whenever the menu is built.
        actionBar.setTitle(mTitle);
        MenuItem item = menu.findItem(R.id.action_add_value);
        // Clicks reach the action view's own listener, not onOptionsItemSelected.
        mButtonAddValue = item.getActionView();
        mButtonAddValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.addNewValue();
            }
        });
    }

    public class AdapterProfileInfo extends BaseAdapter {

        final String LOG_TAG = "AdapterProfileInfo";
        private final Object mLock = new Object();

        public AdapterProfileInfo() {
        }

        @Override
        public int getCount() {
            // A null list counts as empty, but getItem and getView still read mValues directly.
            return mValues != null ? mValues.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mValues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).hashCode();
        }

        /**
         * Deletes by value: a probe Contact carrying only contact_value is passed to the list's
         * remove, so the match depends on how Contact.equals compares that probe; the result tells
         * whether an entry went away.
         */
        public boolean remove(String aString) {
            boolean result = false;
            synchronized (mLock) {
                if (mValues != null) {
                    Contact removed = new Contact();
                    removed.contact_value = aString;
                    result = mValues.remove(removed);
                }
            }
            notifyDataSetChanged();
            return result;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Contact item = mValues.get(position);
            View rowView = convertView;
            ViewHolder holder;
            if (rowView == null) {
                rowView = getActivity().getLayoutInflater().inflate(R.layout.adapter_profile_item, parent, false);
                holder = new ViewHolder();
                holder.title = (TextView) rowView.findViewById(R.id.textView_title);
                holder.confirmed = (TextView) rowView.findViewById(R.id.textView_confirmation_status);
                holder.removeBtn = (ImageButton) rowView.findViewById(R.id.removePhone);

                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) rowView.getTag();
            }

            holder.title.setText(item.contact_value);
            // Only unconfirmed contacts show a status label; the confirmed text is set but kept
            // hidden.
            if (! item.isConfirmed()) {
                holder.confirmed.setText(R.string.text_unconfirmed);
                holder.confirmed.setVisibility(View.VISIBLE);
            } else {
                holder.confirmed.setText(R.string.text_confirmed);
                holder.confirmed.setVisibility(View.GONE);
            }
            // The remove button appears only for phone contacts.
            int removeVissibility = View.GONE;
            if (item.isPhone()) {
                removeVissibility = View.VISIBLE;
            }
            holder.removeBtn.setVisibility(removeVissibility);
            final Contact removedContact = item;
            // The listener is set again on every bind, so a recycled row removes the contact it
            // shows now.
            holder.removeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removePhone(removedContact);
                }
            });
            return rowView;
        }

        /**
         * Asks for confirmation first; "yes" sends the request, "no" just closes the dialog.
         */
        private void removePhone(final Contact removedContact) {
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.remove_contact)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestRemovePhone(removedContact);
                        }
                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            dialog.show();
        }

        private void requestRemovePhone(final Contact removedContact) {
            // The local list changes only after the server reports success; on an error a short
            // toast is shown and the list is left as it was.
            App.getApi().requestRemovePhone(removedContact.id, new Response.Listener<Result>() {
                @Override
                public void onResponse(Result response) {
                    remove(removedContact.contact_value);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getActivity(), "Ошибка при удалении", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Caches the row's subviews so findViewById runs only once per inflated row.
     */
    private static class ViewHolder {
        TextView title;
        TextView confirmed;
        ImageButton removeBtn;
    }
}
