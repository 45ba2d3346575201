/*
 * Runs the second step of password recovery. It takes the login and an optional region from the
 * fragment arguments, loads the recovery contacts each time the fragment resumes, and lists them.
 * Tapping a contact asks the backend to send recovery to it. On success the host activity finishes
 * with RESULT_OK and the contact's text in the "contact" extra. Failures and empty results show a
 * toast, and a failed or empty load also goes back. The adapter and the click handler both use
 * mData. The two subscriptions are kept so onDestroy can cancel pending requests.
 */
package com.zenlera.domrutv.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.RecoveryContact;
import com.zenlera.core.api.errors.ErBillingExceptionError;
import com.zenlera.core.api.errors.MwApiError;
import com.zenlera.domrutv.R;

import rx.Subscription;

public class PasswordRecoverySecondStepFragment extends BaseFragment {
    /**
     * The region may be null. onCreate reads both values back under the same keys.
     */
    public static PasswordRecoverySecondStepFragment getInstance(@NonNull final String login, @Nullable final String region) {
        final PasswordRecoverySecondStepFragment instance = new PasswordRecoverySecondStepFragment();
        final Bundle args = new Bundle();
        args.putString("login", login);
        args.putString("region", region);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // Without arguments, login and region stay null and are passed as null to the requests.
        if (args != null) {
            login = args.getString("login");
            region = args.getString("region");
        }
    }

    @InjectView(R.id.passwordRecoveryContactPicker)
    ListView list;
    
    @InjectView(R.id.passwordRecoveryProgress)
    ProgressBar progressBar;

    private Subscription mContactRequestSubscription;
    private Subscription mContactSendSubscription;

    /**
     * Final, so the adapter and onItemClick always read the same list object. Positions in the
     * list therefore map to the same contacts here.
     */
    private final RecoveryContact.ContactsList mData = new RecoveryContact.ContactsList();

    String login = null;
    String region = null;

    private ContactsAdapter adapter = new ContactsAdapter();

    @OnItemClick(R.id.passwordRecoveryContactPicker)
    public void onItemClick(final int position) {
        final RecoveryContact contact = mData.get(position);
        mContactSendSubscription = ErCore.repos().contacts().requestPasswordRecoverySend(login, region, contact)
                .subscribe(result -> {
                    // The request finishes asynchronously. Once the fragment is detached,
                    // getActivity() would return null, so the result is dropped.
                    if (isAdded()) {
                        final Intent i = new Intent();
                        i.putExtra("contact", contact.row_text);
                        getActivity().setResult(Activity.RESULT_OK, i);
                        getActivity().finish();
                    }
                }, throwable -> {
                    if (isAdded()) {
                        String message = getString(R.string.passwordRecoveryContactSendFailure);
                        // For billing errors the server text is appended, giving "<failure text>:
                        // <server message>". Other errors show only the failure text.
                        if (throwable instanceof ErBillingExceptionError) {
                            message += ": " + throwable.getMessage();
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_password_recovery_second_step, container, false);
        ButterKnife.inject(this, view);
        adapter.setData(mData);
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume cancels any earlier contact request before starting a new one. Returning to
        // the fragment reloads the list, and a stale response can't update the views.
        if (mContactRequestSubscription != null) {
            mContactRequestSubscription.unsubscribe();
        }
        mContactRequestSubscription = ErCore.repos().contacts().getPasswordRestoreContatcs(login, region)
                .subscribe(contacts -> {
                    if (isAdded()) {
                        // An empty contact list is treated as a failure because the user has
                        // nothing to pick.
                        if (contacts.contacts.isEmpty()) {
                            Toast.makeText(getActivity(), R.string.passwordRecoveryContactsEmptyFailure, Toast.LENGTH_LONG).show();
                            getActivity().onBackPressed();
                        } else {
                            // The list becomes visible and the progress bar is removed only once
                            // real contacts have arrived.
                            list.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            adapter.setData(contacts.contacts);
                            list.invalidate();
                        }
                    }
                }, throwable -> {
                    if (isAdded()) {
                        // INVISIBLE keeps the progress bar's layout space, unlike the GONE used on
                        // success.
                        progressBar.setVisibility(View.INVISIBLE);
                        showErrorMessage(throwable);
                        getActivity().onBackPressed();
                    }
                });
    }

    protected void showErrorMessage(Throwable throwable) {
        // The generic request failure is the default. Each check below can replace it, and the
        // MwApiError check runs last, so its choice wins if both match.
        int messageRes = R.string.passwordRecoveryContactRequestFailure;
        if (throwable instanceof ErBillingExceptionError) {
            final ErBillingExceptionError error = (ErBillingExceptionError) throwable;
            // Without billing details the default message stays.
            if (error.billing != null) {
                final String errorMessage = error.billing.billingMessage;
                // Billing message reported when the client has no contacts
                if ("\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043d\u0430\u0439\u0442\u0438 \u043a\u043e\u043d\u0442\u0430\u043a\u0442\u044b \u043a\u043b\u0438\u0435\u043d\u0442\u0430."
                        .equals(errorMessage)) {
                    messageRes = R.string.passwordRecoveryContactsEmptyFailure;
                }
            }
        }
        if (throwable instanceof MwApiError) {
            MwApiError base = (MwApiError) throwable;
            String reason = base.code;
            // Both codes map to the wrong-login message. Any other code keeps the earlier choice.
            if ("INVALID_USER_NAME".equals(reason) || "UNAUTHORIZED_CLIENT".equals(reason)) {
                messageRes = R.string.passwordRecoveryWrongLoginError;
            }
        }
        Toast.makeText(getActivity(), messageRes, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        // Both requests are cancelled, so no callback runs after the fragment is destroyed.
        if (mContactRequestSubscription != null) {
            mContactRequestSubscription.unsubscribe();
        }
        if (mContactSendSubscription != null) {
            mContactSendSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * An inner class, so it reads the fragment's mData and uses getActivity() for inflating rows.
     */
    public class ContactsAdapter extends BaseAdapter {
        /**
         * Replaces the contents in place, clear then addAll, rather than swapping lists. This
         * keeps mData the same object that onItemClick indexes.
         */
        public void setData(RecoveryContact.ContactsList substitution) {
            mData.clear();
            mData.addAll(substitution);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(final int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(final int position) {
            // The stable row id is the contact's contact_id.
            return mData.get(position).contact_id;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            final RecoveryContact contact = (RecoveryContact) getItem(position);
            final ViewHolder holder;
            // A row is inflated only when no recycled view is offered. Its holder is stored as the
            // tag, and recycled rows reuse that holder instead of looking up views again.
            if (convertView == null) {
                final LayoutInflater inflater = getActivity().getLayoutInflater();
                convertView = inflater.inflate(R.layout.adapter_simple_text_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mTitle.setText(contact.row_text);
            return convertView;
        }
    }

    /**
     * Caches the title view for one row. The constructor injects it from the row view.
     */
    static class ViewHolder {
        @InjectView(R.id.textViewTitle)
        TextView mTitle;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
