/*
 * Shows the user's profile: name, agreement number, phone and email lists, time zone, balance and
 * a logout button. ProfileInfoPresenter loads the data and calls back through the ProfileInfoView
 * methods here. The fragment sends delete requests through removeContact and the back action
 * through backToRoot. Views are bound in onCreateView and cleared in onDetach, so the view methods
 * work only between those two calls. Each list update builds a fresh ContactAdapter, and a newly
 * added email waits in pendingEmail until the next email list arrives, so that its confirmation
 * dialog can open.
 */
package com.zenlera.domrutv.features.profile.detail.info;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.core.TimeZoneManager;
import com.zenlera.core.api.entities.Contact;
import com.zenlera.core.api.errors.ErBillingExceptionError;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring.AnalyticsTracker;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add.AddEmailDialog;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.confirm.ConfirmEmailDialog;
import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.add.AddPhoneDialog;
import com.zenlera.domrutv.ui.components.WhiteLineDecoration;
import com.zenlera.domrutv.ui.dialogs.BaseDialog;
import com.zenlera.domrutv.ui.dialogs.timezoneselection.TimeZonesDialogFragment;
import com.zenlera.domrutv.ui.fragments.BasePresenterFragment;
import com.zenlera.domrutv.ui.fragments.Refreshable;
import com.zenlera.domrutv.ui.main.MainActivity;
import com.zenlera.domrutv.ui.main.Screen;
import com.zenlera.domrutv.utils.analytics.ScreenName;

public class ProfileInfoFragment extends BasePresenterFragment<ProfileInfoPresenter>
        implements Injectable, ProfileInfoView, Refreshable {
    /**
     * Set from outside through ProfileInfoSetters.setPresenter. getPresenter and createPresenter
     * both return this field, and ProfileInfoPresenterBinder reads it through getPresenter.
     */
    ProfileInfoPresenter presenter;
    /**
     * Set through ProfileInfoSetters.setAnalytics, and used in onStart, so it must be set by then.
     */
    AnalyticsTracker analytics;

    @InjectView(R.id.full_name)
    TextView fullNameView;
    @InjectView(R.id.address)
    TextView addressView;
    @InjectView(R.id.agreement_number)
    TextView agreementNumberView;
    @InjectView(R.id.phones_recycler)
    RecyclerView phonesRecycler;
    @InjectView(R.id.email_recycler)
    RecyclerView emailRecycler;
    @InjectView(R.id.menu_item_tz_name)
    TextView timeZoneName;
    @InjectView(R.id.menu_item_tz_hint)
    TextView timeZoneHint;
    @InjectView(R.id.time_container)
    View timeZoneContainer;
    @InjectView(R.id.balance_title)
    TextView balanceTitle;
    @InjectView(R.id.balance_number)
    TextView balanceNumber;
    @InjectView(R.id.container)
    ScrollView container;
    /**
     * Holds the address from the last successful AddEmailDialog; an empty value means nothing is
     * waiting for confirmation. It is cleared after the next showEmails call, whether or not the
     * address matched.
     */
    private String pendingEmail = "";
    /**
     * Kept so that the next showPhones call can remove the old divider before adding a new one;
     * otherwise each update would stack one more divider on the recycler.
     */
    private WhiteLineDecoration phonesDivider;
    /**
     * Plays the same role for the email recycler in showEmails.
     */
    private WhiteLineDecoration emailDivider;

    public static ProfileInfoFragment newInstance() {
        return new ProfileInfoFragment();
    }

    @Override
    protected ProfileInfoPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected ProfileInfoPresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(getString(R.string.profile_menu_personal_info), ScreenName.ProfilePersonal);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_info, container, false);
        ButterKnife.inject(this, view);

        // A short click opens the time zone dialog and a long click goes to onTimeZoneLongClick.
        // updateTimeZone then fills both labels from the current zone, so they are correct before
        // the user picks a zone.
        timeZoneContainer.setOnClickListener(this::onTimeZoneClick);
        timeZoneContainer.setOnLongClickListener(this::onTimeZoneLongClick);
        updateTimeZone();

        // When the tablet_ui flag is true, the presenter hides the balance instead of loading it.
        getBasePresenter().setTabletUi(container.getResources().getBoolean(R.bool.tablet_ui));

        return view;
    }

    private void onTimeZoneClick(View view) {
        showScreen(Screen.TIMEZONE_SELECTOR);
    }

    /**
     * Returning true consumes the long press, so the normal click listener does not also fire.
     */
    private boolean onTimeZoneLongClick(View view) {
        showResource(R.string.diagnostic_open_from);
        return true;
    }

    /**
     * Only TIMEZONE_SELECTOR does anything; any other screen falls through to default and is
     * ignored. The chosen zone comes back through applyTimeZone, which sets the same two labels
     * that updateTimeZone sets.
     */
    private void showScreen(Screen screen) {
        switch (screen) {
            case TIMEZONE_SELECTOR:
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                TimeZonesDialogFragment timeZones = TimeZonesDialogFragment.newInstance();
                timeZones.setListener(this::applyTimeZone);
                timeZones.show(fragmentManager, TimeZonesDialogFragment.class.getName());

                break;
            default:
                break;
        }
    }

    private void applyTimeZone(org.threeten.bp.ZoneId zone) {
        timeZoneName.setText(TimeZoneManager.getInstance().zoneDisplayName(zone));
        timeZoneHint.setText(TimeZoneManager.getInstance().formatNow(zone));
    }

    @Override
    public void onStart() {
        super.onStart();
        analytics.trackScreen(getString(R.string.profile_screen));
        // The title callback calls the presenter's backToRoot.
        navigator.getNavigationBar().setProfileDetailState(this::onBackClicked, R.string.profile_menu_personal_info);
    }

    private void onBackClicked() {
        getBasePresenter().backToRoot();
    }

    @Override
    public void showFullName(String name) {
        fullNameView.setText(name);
    }

    @Override
    public void showAgreementNumber(String agreementNumber) {
        agreementNumberView.setText(agreementNumber);
    }

    /**
     * The presenter calls this with the phone list on success, and with an empty list on failure.
     * An empty list still shows a single add row, because setContacts appends its blank entry.
     */
    @Override
    public void showPhones(Contact.ContactsList contactsList) {
        ContactAdapter contactAdapter = new ContactAdapter();
        contactAdapter.setContacts(contactsList);
        contactAdapter.setListener(new ContactAdapter.ContactActionListener() {
            @Override
            public void onAddClicked(View view) {
                showAddPhoneDialog();
            }

            @Override
            public void onDeleteClicked(Contact contact) {
                confirmPhoneDelete(contact);
            }
        });
        // Each call installs a new layout manager and a new adapter rather than updating the old
        // adapter.
        phonesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        phonesRecycler.setAdapter(contactAdapter);
        if (phonesDivider != null) {
            phonesRecycler.removeItemDecoration(phonesDivider);
        }
        phonesDivider = new WhiteLineDecoration(getContext());
        phonesRecycler.addItemDecoration(phonesDivider);
        // The recycler takes no part in nested scrolling, so the page scrolls through the
        // enclosing ScrollView.
        phonesRecycler.setNestedScrollingEnabled(false);
    }

    @Override
    public void showEmails(Contact.ContactsList contactsList) {
        ContactAdapter emailAdapter = new ContactAdapter();
        emailAdapter.setContacts(contactsList);
        emailAdapter.setListener(new ContactAdapter.ContactActionListener() {
            @Override
            public void onAddClicked(View view) {
                // The add row stays disabled until the email dialog reports success or cancel, so
                // a second tap cannot open a second dialog.
                view.setEnabled(false);

                showAddEmailDialog(view);
            }

            @Override
            public void onDeleteClicked(Contact contact) {
                confirmEmailDelete(contact);
            }
        });

        emailRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        emailRecycler.setAdapter(emailAdapter);
        if (emailDivider != null) {
            emailRecycler.removeItemDecoration(emailDivider);
        }
        emailDivider = new WhiteLineDecoration(getContext());
        emailRecycler.addItemDecoration(emailDivider);
        emailRecycler.setNestedScrollingEnabled(false);

        // Runs after the new adapter is set. Example: pendingEmail holds the address just entered.
        // If a Contact in the new list has that value, ConfirmEmailDialog opens for it. If none
        // matches, no dialog opens, and pendingEmail is still cleared.
        if (!pendingEmail.isEmpty()) {
            confirmPendingEmail(contactsList);
        }
    }

    /**
     * Unlike the email path, this neither disables the add row nor listens for a result.
     */
    private void showAddPhoneDialog() {
        AddPhoneDialog addPhoneDialog = new AddPhoneDialog();
        addPhoneDialog.setCancelable(true);
        addPhoneDialog.show(getFragmentManager(), "DIALOG_ADD_PHONE");
    }

    /**
     * Both callbacks enable the add row again. Only onEmailAdded stores the address, which
     * confirmPendingEmail later matches against the next email list.
     */
    private void showAddEmailDialog(View view) {
        AddEmailDialog addEmailDialog = new AddEmailDialog();
        addEmailDialog.setListener(new AddEmailDialog.AddEmailListener() {
            @Override
            public void onEmailAdded(String email) {
                view.setEnabled(true);
                pendingEmail = email;
            }

            @Override
            public void onCancelled() {
                view.setEnabled(true);
            }
        });

        addEmailDialog.setCancelable(true);
        addEmailDialog.show(getFragmentManager(), "DIALOG_ADD_MAIL");
    }

    /**
     * The search stops at the first Contact whose value equals pendingEmail, so duplicate entries
     * open only one dialog. setCancelable(false) stops the dialog from closing on back press or an
     * outside tap.
     */
    private void confirmPendingEmail(Contact.ContactsList contactsList) {
        for (Contact contact : contactsList) {
            if (pendingEmail.equals(contact.value)) {
                ConfirmEmailDialog dialog = ConfirmEmailDialog.newInstance(contact);
                dialog.setCancelable(false);
                dialog.show(getFragmentManager(), "DIALOG_CONFIRM_EMAIL");
                break;
            }
        }

        // Cleared whether or not a match was found, so a pending address waits for one email list
        // only.
        pendingEmail = "";
    }

    @Override
    public void showContactsError(Throwable throwable) {
        showError(R.string.errorContactFetch, throwable);
    }

    /**
     * Opens MainActivity's menu intent for Screen.LOGOUT rather than logging out here.
     * ProfileInfoFragment$$ViewInjector wires the click.
     */
    @OnClick(R.id.logout)
    void onExitClick() {
        openMainScreen(Screen.LOGOUT);
    }

    private void updateTimeZone() {
        org.threeten.bp.ZoneId zone = TimeZoneManager.getInstance().getZone();
        timeZoneName.setText(TimeZoneManager.getInstance().zoneDisplayName(zone));
        timeZoneHint.setText(TimeZoneManager.getInstance().formatNow(zone));
    }

    /**
     * The positive button is Cancel and the negative button is Delete, so the removal runs in
     * onNegative. The tag DIALOG_DELETE_CONFIRM is the one dismissDeleteDialog looks up when the
     * presenter's removal ends.
     */
    private void confirmPhoneDelete(Contact contact) {

        BaseDialog dialog = new BaseDialog.Builder(getContext())
                .setTitle(R.string.profile_contact_delete_phone_confirm)
                .setMessage(getString(R.string.profile_contact_delete_phone_desc, contact.value))
                .setPositiveButton(R.string.cancel)
                .setNegativeButton(R.string.delete)
                .setNegativeButtonColor(R.color.rosy_pink)
                .build();

        dialog.setListener(new BaseDialog.SimpleDialogCallback() {
            @Override
            public void onNegative() {
                getBasePresenter().removeContact(contact);
            }
        });

        dialog.show(getFragmentManager(), "DIALOG_DELETE_CONFIRM");
    }

    /**
     * Follows the same flow as confirmPhoneDelete, but with email strings. Both go to the same
     * removeContact, which chooses phone or email removal from the Contact itself.
     */
    private void confirmEmailDelete(Contact contact) {
        BaseDialog dialog = new BaseDialog.Builder(getContext())
                .setTitle(R.string.profile_contact_delete_email_confirm)
                .setMessage(getString(R.string.profile_contact_delete_email_desc, contact.value))
                .setPositiveButton(R.string.cancel)
                .setNegativeButton(R.string.delete)
                .setNegativeButtonColor(R.color.rosy_pink)
                .build();

        dialog.setListener(new BaseDialog.SimpleDialogCallback() {
            @Override
            public void onNegative() {
                getBasePresenter().removeContact(contact);
            }
        });

        dialog.show(getFragmentManager(), "DIALOG_DELETE_CONFIRM");
    }

    @Override
    public void showError(@StringRes int error, Throwable throwable) {
        // This only logs; nothing is shown to the user here. A billing error adds its billing
        // message after a colon, and only when its billing field is set, giving "<error text>:
        // <billing message>".
        String message = getContext().getString(error);
        if (throwable instanceof ErBillingExceptionError) {
            ErBillingExceptionError billingError = (ErBillingExceptionError) throwable;
            if (billingError.billing != null) {
                message += ": " + billingError.getBillingMessage();
            }
        }

        Logger.tag(getPageName()).errorWithThrowable(CallSite.capture(), throwable, message);
    }

    @Override
    public void dismissDeleteDialog() {
        // Finds the delete dialog by its shared tag. A null result means no dialog with that tag
        // is present, and nothing happens.
        DialogFragment dialogFragment = (DialogFragment) getFragmentManager().findFragmentByTag("DIALOG_DELETE_CONFIRM");
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    @Override
    public void showBalance(String balance) {
        // Both views are made visible again here, because hideBalance sets them to GONE.
        balanceTitle.setVisibility(View.VISIBLE);
        balanceNumber.setVisibility(View.VISIBLE);
        balanceNumber.setText(balance);
    }

    @Override
    public void hideBalance() {
        balanceTitle.setVisibility(View.GONE);
        balanceNumber.setVisibility(View.GONE);
    }

    private void openMainScreen(Screen screen) {
        Intent intent = MainActivity.createMenuIntent(getContext(), screen);
        startActivity(intent);
    }

    @Override
    public void onDetach() {
        // After this the bound view fields are null, so the view methods here must not run until
        // onCreateView binds them again.
        ButterKnife.reset(this);
        super.onDetach();
    }

    @Override
    public String getPageName() {
        // Also used as the log tag in showError.
        return ProfileInfoFragment.class.getSimpleName();
    }

    @Override
    public void refresh() {
        // Only scrolls the page back to the top; nothing is reloaded.
        container.smoothScrollTo(0, 0);
    }
}
