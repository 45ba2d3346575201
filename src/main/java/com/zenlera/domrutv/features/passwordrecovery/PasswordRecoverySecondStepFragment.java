/*
 * Runs the second password recovery step: it shows the contacts found for a login and region, lets
 * the user pick one, and sends the choice on. newInstance stores login and region as arguments,
 * and onCreateView binds the views and passes those values to the presenter. Results arrive
 * through the view callbacks setData, handleEmptyContacts, handleContactsRequestError and
 * handleRecoveryFinish. Both lists share one selectedContact: the item click handlers set it,
 * ContactsAdapter rows compare against it to draw their check mark, and onProceedClick sends it to
 * the presenter. A finished recovery returns RESULT_OK with the contact string and closes the
 * activity. Errors and empty results show a snackbar and go back.
 */
package com.zenlera.domrutv.features.passwordrecovery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zenlera.core.api.entities.RecoveryContact;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.BackHandler;
import com.zenlera.domrutv.ui.MessageHelper;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.fragments.BasePresenterFragment;
import com.zenlera.domrutv.utils.analytics.ScreenName;

public class PasswordRecoverySecondStepFragment extends BasePresenterFragment
    implements Injectable, PasswordRecoverySecondStepView, BackHandler {

  //region Views
  @InjectView(R.id.passwordRecoveryInputTitle) TextView inputTitle;
  @InjectView(R.id.passwordRecoveryInputValue) TextView inputValue;
  @InjectView(R.id.passwordRecoveryProceed) Button proceedButton;
  @InjectView(R.id.passwordRecoveryProgress) ProgressBar progressBar;
  @InjectView(R.id.passwordRecoveryPickText) TextView pickText;
  @InjectView(R.id.passwordRecoveryFirstList) ListView firstList;
  @InjectView(R.id.passwordRecoverySecondList) ListView secondList;
  @InjectView(R.id.passwordRecoveryFirstListTitle) TextView firstListTitle;
  @InjectView(R.id.passwordRecoverySecondListTitle) TextView secondListTitle;
  //endregion

  PasswordRecoverySecondStepPresenter presenter;

  /**
   * Shared by both lists. It is set only by the two item click handlers and read by onProceedClick
   * and every adapter row.
   */
  RecoveryContact selectedContact;

  /**
   * Returns whatever is in the presenter field at call time, so it is null if nothing has been
   * assigned yet.
   */
  @Override protected RxPresenter createPresenter() {
    return getSecondStepPresenter();
  }

  /**
   * The "login" and "region" keys written here are the ones onCreateView reads back for the
   * presenter.
   */
  public static PasswordRecoverySecondStepFragment newInstance(String login, String region) {
    PasswordRecoverySecondStepFragment fragment = new PasswordRecoverySecondStepFragment();
    Bundle arguments = new Bundle();
    arguments.putString("login", login);
    arguments.putString("region", region);
    fragment.setArguments(arguments);

    return fragment;
  }

  protected PasswordRecoverySecondStepPresenter getSecondStepPresenter() {
    return presenter;
  }

  @Override public void handleRecoveryFinish(String contact) {
    // The callback may arrive after the fragment has left its activity, when getActivity would be
    // null.
    if (!isAdded()) {
      return;
    }

    Intent result = new Intent();
    result.putExtra("contact", contact);

    // The chosen contact goes back to the caller in the "contact" extra, and finishing the
    // activity ends the whole recovery flow.
    getActivity().setResult(Activity.RESULT_OK, result);
    getActivity().finish();
  }

  @Override public void handleEmptyContacts() {
    if (!isAdded()) {
      return;
    }

    //Нет ошибки, но нет контактов
    MessageHelper.showSnackbar(getView(), R.string.passwordRecoveryContactsEmptyFailure,
        MessageHelper.Duration.LONG);
    // Going back leaves this step, because there is nothing to pick.
    getActivity().onBackPressed();
  }

  /**
   * Unlike the other callbacks, this one has no isAdded check before touching the views.
   */
  @Override public void setData(PasswordRecoverySecondStepPresenter.ContactType type, String value,
      RecoveryContact.ContactsList contacts) {
    inputValue.setVisibility(View.VISIBLE);
    inputValue.setText(value);
    showInputTitle(type);
    progressBar.setVisibility(View.GONE);
    // The ContactType passed in picks both the input title and the layout of the lists.
    showContactLists(contacts, type);
  }

  @Override public void handleContactsRequestError(Pair<String, Integer> message) {

    if (!isAdded()) {
      return;
    }

    // Here the progress bar becomes INVISIBLE and keeps its space, whereas setData uses GONE.
    progressBar.setVisibility(View.INVISIBLE);

    //Если сообщение с сервера не пришло, то установим его заглушкой.

    String messageToParse =
        message.first != null ? message.first : getResources().getString(message.second);

    // For example, a pair of (null, some string resource id) shows that resource's text, while a
    // non-null first shows the server text as is.
    MessageHelper.showSnackbarText(getView(), messageToParse, MessageHelper.Duration.LONG);
    getActivity().onBackPressed();
  }

  @OnItemClick(R.id.passwordRecoveryFirstList) public void onFirstListItemClick(int pos) {
    // The position indexes the list that was clicked. The chosen contact replaces any earlier pick
    // from either list.
    selectedContact = ((ContactsAdapter) firstList.getAdapter()).getContact(pos);
    ((ContactsAdapter) firstList.getAdapter()).notifyDataSetChanged();
    // Both adapters are refreshed so the check mark moves even when the previous pick was in the
    // other list. The null check covers a list that never got an adapter, as in AGREEMENT mode
    // with no phones.
    if (secondList.getAdapter() != null) {
      ((ContactsAdapter) secondList.getAdapter()).notifyDataSetChanged();
    }
    // Proceed becomes usable only after a contact has been chosen, either by a tap or by the
    // single-entry auto-select in showContactLists.
    proceedButton.setEnabled(true);
  }

  @OnItemClick(R.id.passwordRecoverySecondList) public void onSecondListItemClick(int pos) {
    selectedContact = ((ContactsAdapter) secondList.getAdapter()).getContact(pos);
    ((ContactsAdapter) secondList.getAdapter()).notifyDataSetChanged();
    if (firstList.getAdapter() != null) {
      ((ContactsAdapter) firstList.getAdapter()).notifyDataSetChanged();
    }
    proceedButton.setEnabled(true);
  }

  /**
   * Sends selectedContact, which stays null until one of the item click handlers runs.
   */
  @OnClick(R.id.passwordRecoveryProceed) public void onProceedClick() {
    ((PasswordRecoverySecondStepPresenter) getPresenter()).sendRecoveryRequest(selectedContact);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_password_recovery_second_step, container, false);
    // The views must be bound before anything below touches them, and binding goes through
    // PasswordRecoverySecondStepFragment$$ViewInjector.
    ButterKnife.inject(this, rootView);
    Bundle args = getArguments();
    // Without arguments, as when the fragment is not built through newInstance, the presenter is
    // never given a login or region.
    if (args != null) {
      ((PasswordRecoverySecondStepPresenter) getPresenter()).setLoginAndRegion(
          args.getString("login"), args.getString("region"));
    }
    setContent(getString(R.string.passwordRecoveryPickContactNote), ScreenName.PasswordRecovery);
    return rootView;
  }

  /**
   * Any type other than these three hides the title instead of setting text.
   */
  private void showInputTitle(PasswordRecoverySecondStepPresenter.ContactType type) {
    switch (type) {
      case EMAIL:
        inputTitle.setText(getString(R.string.passwordRecoveryEmailTitle));
        break;
      case PHONE:
        inputTitle.setText(getString(R.string.passwordRecoveryPhoneTitle));
        break;
      case AGREEMENT:
        inputTitle.setText(getString(R.string.passwordRecoveryAgreementTitle));
        break;
      default:
        inputTitle.setVisibility(View.GONE);
        break;
    }
  }

  /**
   * In EMAIL or PHONE mode the whole list goes into firstList and secondList is emptied. In
   * AGREEMENT mode the list is split into email and phone lists, each shown only if non-empty. Any
   * other type leaves the lists unchanged.
   */
  private void showContactLists(RecoveryContact.ContactsList list, PasswordRecoverySecondStepPresenter.ContactType type) {
    switch (type) {
      case EMAIL:
      case PHONE:
        pickText.setText(getString(R.string.passwordRecoveryPickAgreementNote));
        firstListTitle.setVisibility(View.VISIBLE);
        firstListTitle.setText(getString(R.string.passwordRecoveryAgreementTitle));
        firstList.setVisibility(View.VISIBLE);
        ContactsAdapter adapter = new ContactsAdapter();
        adapter.setContacts(list);
        firstList.setAdapter(adapter);
        firstList.invalidate();
        // Replaces any earlier second-list adapter with an empty one, so rows from an earlier call
        // do not remain.
        ContactsAdapter emptyAdapter = new ContactsAdapter();
        secondList.setAdapter(emptyAdapter);
        // A single contact is picked at once. For example, a list of size 1 sets selectedContact
        // to entry 0 and enables proceed without a tap.
        if (list.size() == 1) {
          onFirstListItemClick(0);
        }
        break;
      case AGREEMENT:
        pickText.setText(getString(R.string.passwordRecoveryPickContactNote));
        RecoveryContact.ContactsList emails = list.getEmailContacts();
        // An empty part leaves its title, list and adapter exactly as they were. There is no
        // auto-select in this mode.
        if (!emails.isEmpty()) {
          firstListTitle.setVisibility(View.VISIBLE);
          firstListTitle.setText(getString(R.string.passwordRecoveryEmailTitle));
          firstList.setVisibility(View.VISIBLE);
          ContactsAdapter emailsAdapter = new ContactsAdapter();
          emailsAdapter.setContacts(emails);
          firstList.setAdapter(emailsAdapter);
          firstList.invalidate();
        }
        RecoveryContact.ContactsList phones = list.getPhoneContacts();
        if (!phones.isEmpty()) {
          secondListTitle.setVisibility(View.VISIBLE);
          secondListTitle.setText(getString(R.string.passwordRecoveryPhoneTitle));
          secondList.setVisibility(View.VISIBLE);
          ContactsAdapter phonesAdapter = new ContactsAdapter();
          phonesAdapter.setContacts(phones);
          secondList.setAdapter(phonesAdapter);
          secondList.invalidate();
        }
        break;

    }
  }

  /**
   * Tells the presenter the screen is being left, then returns false without doing anything else
   * here.
   */
  @Override public boolean handleBack() {
    ((PasswordRecoverySecondStepPresenter) getPresenter()).onScreenLeft();
    return false;
  }

  @Override public String getPageName() {
    return "PasswordRecoverySecondStepFragment";
  }

  /**
   * This is an inner class because rows read the fragment's selectedContact and inflate through
   * getActivity.
   */
  public class ContactsAdapter extends BaseAdapter {

    private final RecoveryContact.ContactsList contacts = new RecoveryContact.ContactsList();

    @Override public Object getItem(int position) {
      return getContact(position);
    }

    /**
     * The adapter keeps its own list: it clears it, then copies the entries in, so later changes
     * to the argument list are not seen.
     */
    public void setContacts(RecoveryContact.ContactsList contacts) {
      this.contacts.clear();
      this.contacts.addAll(contacts);
      notifyDataSetChanged();
    }

    @Override public int getCount() {
      return contacts.size();
    }

    public RecoveryContact getContact(int position) {
      return contacts.get(position);
    }

    /**
     * The row id is the contact's contact_id rather than the position.
     */
    @Override public long getItemId(int position) {
      return contacts.get(position).contact_id;
    }

    @Override public View getView(int position, View recycle, ViewGroup group) {
      ViewHolder holder;

      RecoveryContact contact = getContact(position);

      // A new row inflates its layout and stores its holder in the view tag. A recycled row reuses
      // that holder and skips the lookups.
      if (recycle == null) {
        recycle =
            getActivity().getLayoutInflater().inflate(R.layout.recovery_contact_item, group, false);
        holder = new ViewHolder(recycle);
        recycle.setTag(holder);
      } else {
        holder = (ViewHolder) recycle.getTag();
      }
      holder.mTitle.setText(contact.row_text);
      // Selection is matched by row_text, not by identity. Every row in either list whose text
      // equals the picked contact's text shows the check, and with no pick all checks stay hidden.
      if (selectedContact != null && contact.row_text.equals(selectedContact.row_text)) {
        holder.mCheck.setVisibility(View.VISIBLE);
      } else {
        holder.mCheck.setVisibility(View.INVISIBLE);
      }

      return recycle;
    }
  }

  /**
   * Static, so a holder keeps no reference to the fragment. It only caches one row's title and
   * check views.
   */
  static class ViewHolder {

    @InjectView(R.id.contactTitle) TextView mTitle;

    @InjectView(R.id.contactCheck) ImageView mCheck;

    public ViewHolder(View view) {
      ButterKnife.inject(this, view);
    }
  }
}
