/*
 * Runs a profile screen for managing phone numbers and email addresses as a stack of child pages
 * inside one host fragment: a start page, phone and email lists, add-phone, confirm-phone and
 * add-email pages. Pages reach the host only through permission-guarded broadcasts. NAVIGATE
 * carries a NODE that navReceiver turns into a child transaction or a back press, and HEADER sets
 * the host's title and action icon. The host's action button sends ACTION, which the visible list
 * page turns into navigation to its add page. Lists are filled from the contacts repository, adds
 * and removals go through the billing API, and failures are reported by handleError. Back presses
 * from the dialog, the header button or the wrapper activity all go through onBack.
 */
package com.zenlera.domrutv.ui.profile;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.InputType;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Contact;
import com.zenlera.core.api.errors.ErBillingExceptionError;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.rx.RxRegistry;
import com.zenlera.domrutv.ui.BaseViewModelActivity;
import com.zenlera.domrutv.ui.dialogs.GenericChooserDialog;
import com.zenlera.domrutv.ui.fragments.BaseFragment;
import com.zenlera.domrutv.ui.fragments.GaSettingsFragment;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.Utils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import rx.Observable;
import rx.Subscription;

public class ProfileFragment extends DialogFragment {
  /**
   * This is the tag under which the wrapper activity adds this fragment, and the tag onBack uses
   * to ask the activity to dismiss it on tablets.
   */
  public static final String DIALOG_TAG = ProfileFragment.class.getName();
  private static final String LOG_TAG = "ProfileFragment";

  /**
   * These share the class-name prefix. HEADER, NAVIGATE and ACTION are intent actions, and the
   * rest are extra keys that the receivers below read.
   */
  private static final String HEADER = ProfileFragment.class.getName() + ".header";
  private static final String TITLE = ProfileFragment.class.getName() + ".title";
  private static final String ICON = ProfileFragment.class.getName() + ".icon";
  private static final String NAVIGATE = ProfileFragment.class.getName() + ".navigate";
  private static final String ACTION = ProfileFragment.class.getName() + ".action";
  private static final String NODE_ARG = ProfileFragment.class.getName() + ".node";
  /**
   * Fragment tag of the delete-confirmation dialog. The adapter looks it up to reuse a dialog that
   * is already there and to dismiss it once the remove request ends.
   */
  public static final String DIALOG_CONFIRM = "DIALOG_CONFIRM";
  /**
   * Keys of the bundle that carries the normalized phone number from the add-phone page to the
   * PHONE_CONFIRM navigation.
   */
  public static final String BUNDLE = "bundle";
  public static final String PHONE = "phone";

  /**
   * These are the navigation targets sent in NAVIGATE broadcasts. BACK and BACK_BACK press back
   * once or twice, ROOT names the bottom entry, and the others open a page.
   */
  enum NODE {
    ROOT, BACK, BACK_BACK, PHONES, PHONE_ADD, PHONE_CONFIRM, EMAILS, EMAIL_ADD;

    /**
     * Back-stack entries are named by this string, so PHONES becomes the class name followed by
     * ".BACK_STATE.PHONES". onBack and the wrapper activity both rely on ROOT's form of it.
     */
    @Override
    public String toString() {
      return ProfileFragment.class.getName() + ".BACK_STATE." + super.toString();
    }
  }

  /**
   * headerReceiver writes both fields, so they must be bound before any HEADER broadcast arrives.
   * onCreateView ensures this by injecting before it registers the receivers.
   */
  @InjectView(R.id.profileTitle) TextView title;
  @InjectView(R.id.profileAction) ImageView actionButton;

  /**
   * Read from resources in onCreateView. At the root page it decides whether onBack dismisses the
   * dialog or finishes the host activity.
   */
  private boolean tabletUI;

  /**
   * Sends the system back key through onBack, so back pops child pages instead of closing the
   * dialog at once.
   */
  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new Dialog(getActivity(), getTheme()) {
      @Override
      public void onBackPressed() {
        onBack();
      }
    };
  }

  /**
   * Applies a no-title style with the light minimum-width dialog theme before the fragment is
   * added anywhere.
   */
  public static ProfileFragment newInstance() {
    ProfileFragment fragment = new ProfileFragment();
    fragment.setStyle(DialogFragment.STYLE_NO_TITLE,
        android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
    return fragment;
  }

  /**
   * Removes the two receivers registered in onCreateView. Registration and removal must stay
   * paired, because unregistering a receiver that is not registered throws
   * IllegalArgumentException.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();

    getActivity().unregisterReceiver(navReceiver);
    getActivity().unregisterReceiver(headerReceiver);
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    tabletUI = getResources().getBoolean(R.bool.tablet_ui);

    View root = inflater.inflate(R.layout.fragment_profile, container, false);

    // Injection has to come before receiver registration, since headerReceiver uses title and
    // actionButton.
    ButterKnife.inject(this, root);

    // The Handler is created on the thread running onCreateView, so onReceive runs there and can
    // update views. Only senders holding the app's local-broadcast permission are delivered.
    getActivity().registerReceiver(navReceiver, new IntentFilter(NAVIGATE),
        "com.zenlera.domrutv.permission.LOCAL_BROADCAST", new Handler());

    getActivity().registerReceiver(headerReceiver, new IntentFilter(HEADER),
        "com.zenlera.domrutv.permission.LOCAL_BROADCAST", new Handler());

    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The root page is added only on first creation. After a restore, the child manager already
    // holds the restored page and its back stack, and a replace would discard them. The root page
    // is not put on the back stack.
    if (savedInstanceState == null) {
      getChildFragmentManager().beginTransaction()
          .replace(R.id.profileRootContainer, new ProfileRootFragment()).commit();
    }
  }

  /**
   * Closes the screen when the child back stack is empty or its top entry is named ROOT; otherwise
   * it pops one page. For example, the path root, PHONES, PHONE_ADD leaves two entries, so two
   * calls return to the root page and a third call closes the screen.
   */
  @OnClick(R.id.profileBack) public void onBack() {
    final FragmentManager fragmentManager = getChildFragmentManager();

    if (fragmentManager.getBackStackEntryCount() == 0
        || NODE.ROOT.toString().equals(fragmentManager
            .getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName())) {
      // On tablets the host activity must be a BaseViewModelActivity, which dismisses this
      // fragment by DIALOG_TAG. Elsewhere the whole host activity is finished.
      if (tabletUI) {
        ((BaseViewModelActivity) getActivity()).dismissDialogByTag(DIALOG_TAG);
      } else {
        getActivity().finish();
      }

      return;
    }

    fragmentManager.popBackStack();
  }

  /**
   * Broadcasts ACTION. The list page whose actionReceiver is currently registered turns it into
   * navigation to that page's add page.
   */
  @OnClick(R.id.profileAction) public void onAction() {
    getActivity().sendBroadcast(new Intent(ACTION),
        "com.zenlera.domrutv.permission.LOCAL_BROADCAST");
  }

  /**
   * Reports a screen view to the analytics tracker every time the fragment starts.
   */
  @Override
  public void onStart() {
    super.onStart();
    String screenName = getString(R.string.profile_screen);
    Tracker tracker = App.getInstance().getTracker();
    tracker.setScreenName(screenName);
    tracker.send(new HitBuilders.AppViewBuilder().build());
  }

  /**
   * List adapter over its own copy of contacts. fm is the manager where the delete-confirmation
   * dialog is looked up, shown and dismissed.
   */
  static class ContactsAdapter extends BaseAdapter {
    /**
     * Cached in each row's tag. defaultTitleColors keeps the layout's original title colors so
     * that a recycled row can drop the unconfirmed color.
     */
    static class Holder {
      @InjectView(R.id.contactTitle) TextView title;
      @InjectView(R.id.contactDelete) View delete;
      final ColorStateList defaultTitleColors;

      public Holder(View view) {
        ButterKnife.inject(this, view);
        defaultTitleColors = title.getTextColors();
      }
    }

    /**
     * Owned by the adapter and refilled in place by setContacts.
     */
    private Contact.ContactsList data = new Contact.ContactsList();
    private final FragmentManager fm;

    ContactsAdapter(FragmentManager fm) {
      this.fm = fm;
    }

    /**
     * The list passed in must not be this adapter's own list, because that list is cleared before
     * the copy.
     */
    public void setContacts(Contact.ContactsList contacts) {
      data.clear();
      data.addAll(contacts);
      notifyDataSetChanged();
    }

    @Override
    public int getCount() {
      return data.size();
    }

    @Override
    public Object getItem(int position) {
      return data.get(position);
    }

    /**
     * Uses the contact's id as the row id.
     */
    @Override
    public long getItemId(int position) {
      return data.get(position).id;
    }

    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
      Holder holder;

      View view = convertView;

      // A new row is inflated through the application's inflater and stores its holder as the view
      // tag. A recycled row reads its holder back from that tag.
      if (convertView == null) {
        LayoutInflater inflater = (LayoutInflater) App.getInstance().getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.list_item_contact, parent, false);
        holder = new Holder(view);
        view.setTag(holder);
      } else {
        holder = (Holder) convertView.getTag();
      }

      final Contact contact = data.get(position);

      holder.title.setText(contact.format());

      // Unconfirmed contacts are drawn in the secondary text color. Confirmed contacts get the
      // saved default colors back, which a recycled row needs after it showed an unconfirmed
      // contact.
      if (!contact.isConfirmed()) {
        holder.title.setTextColor(App.getAppResources().getColor(R.color.text_secondary));
      } else {
        holder.title.setTextColor(holder.defaultTitleColors);
      }

      // The listener is replaced on every bind so that it captures this row's contact and not the
      // one the recycled view showed before.
      holder.delete.setOnClickListener(v -> {
        // The last confirmed contact cannot be removed. For example, with one confirmed and two
        // unconfirmed phones, deleting the confirmed phone shows a toast, while deleting an
        // unconfirmed one goes ahead.
        if (contact.isConfirmed() && data.getConfirmedList().size() == 1) {
          final int errorString;

          // The adapter holds only phones or only emails, so the first item decides which message
          // is shown.
          if (data.get(0).isPhone()) {
            errorString = R.string.errorRemoveLastPhone;
          } else {
            errorString = R.string.errorRemoveLastEmail;
          }

          Toast.makeText(App.getInstance(), errorString, Toast.LENGTH_SHORT).show();
        } else {
          // Chains the dialog's answer into the phone or email remove call, chosen by the
          // contact's type. On success the contacts repository's update is called. The dialog is
          // dismissed on success and on error. Cancelling arrives as the CANCELLED error, which
          // shows no toast.
          showConfirmDeleteDialog(contact, fm).flatMap(
              selected -> (selected.isPhone() ? ErCore.billingApi().phoneRemove(contact.id)
                  : ErCore.billingApi().emailRemove(contact.id))).subscribe(result -> {
                        ErCore.repos().contacts().update();
                        ((DialogFragment) fm.findFragmentByTag(DIALOG_CONFIRM)).dismiss();
                      }, throwable -> {
                        ((DialogFragment) fm.findFragmentByTag(DIALOG_CONFIRM)).dismiss();

                        if (throwable != GenericChooserDialog.CANCELLED) {
                          handleError(R.string.errorContactRemoveFailed, throwable);
                        }
                      });
        }
      });

      return view;
    }

    /**
     * Reuses a dialog already registered under DIALOG_CONFIRM instead of showing a second one, and
     * in both cases sets this contact's text on it. The dialog's observe result, seeded with the
     * contact, is converted to an RxJava 1 Observable with buffering backpressure and unwrapped
     * from Optional.
     */
    private Observable<Contact> showConfirmDeleteDialog(Contact contact, FragmentManager fm) {

      GenericChooserDialog<Contact> retainedDialog =
          (GenericChooserDialog<Contact>) fm.findFragmentByTag(DIALOG_CONFIRM);

      GenericChooserDialog<Contact> dialogFragment;

      if (retainedDialog == null) {
        dialogFragment = GenericChooserDialog.newInstance();
      } else {
        dialogFragment = retainedDialog;
      }

      dialogFragment.setCancelText(R.string.cancel)
          .setProceedText(R.string.delete)
          .invertButtonColors(true)
          .setTitle(R.string.profileContactDeleteConfirm)
          .setDescription(
              App.getInstance().getResources()
                  .getString(R.string.profileContactDeleteConfirmDesc, contact.value));

      // Only a newly created dialog is shown, because a reused dialog is already attached to fm.
      if (retainedDialog == null) {
        dialogFragment.show(fm, DIALOG_CONFIRM);
      }

      return hu.akarnokd.rxjava.interop.RxJavaInterop.toV1Observable(dialogFragment.observe(com.annimon.stream.Optional.of(contact)), io.reactivex.BackpressureStrategy.BUFFER).map(com.annimon.stream.Optional::get);
    }
  }

  /**
   * Shows a toast and logs a warning with the throwable. Only billing errors append their own
   * message: the general text, then ": ", then the error's message. Any other throwable shows only
   * the general text.
   */
  static void handleError(int generalErrMessageRes, Throwable t) {
    App context = App.getInstance();

    String fullMessage = context.getString(generalErrMessageRes);

    if (t instanceof ErBillingExceptionError) {
      fullMessage += ": " + t.getMessage();
    }

    Toast.makeText(context, fullMessage, Toast.LENGTH_SHORT).show();
    Logger.w(LOG_TAG, fullMessage, t);
  }

  /**
   * The start page sets a title with no action icon, embeds the analytics settings fragment, and
   * its two rows broadcast navigation to the phone or email list.
   */
  public static class ProfileRootFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View root = inflater.inflate(R.layout.fragment_profile_root, container, false);
      ButterKnife.inject(this, root);

      // There is no ICON extra, so headerReceiver reads 0 and hides the action button while this
      // page is shown.
      Intent header = new Intent(HEADER);
      header.putExtra(TITLE, R.string.screen_title_profile);
      getActivity().sendBroadcast(header, "com.zenlera.domrutv.permission.LOCAL_BROADCAST");

      getChildFragmentManager().beginTransaction().replace(R.id.profileGASettingsPlaceholder, new GaSettingsFragment()).commit();

      return root;
    }

    @OnClick(R.id.profileRootPhone) public void onPhones() {
      Intent intent = new Intent(NAVIGATE);
      intent.putExtra(ProfileFragment.NODE_ARG, NODE.PHONES);
      getActivity().sendBroadcast(intent, "com.zenlera.domrutv.permission.LOCAL_BROADCAST");
    }

    @OnClick(R.id.profileRootEmail) public void onEmails() {
      Intent intent = new Intent(NAVIGATE);
      intent.putExtra(ProfileFragment.NODE_ARG, NODE.EMAILS);
      getActivity().sendBroadcast(intent, "com.zenlera.domrutv.permission.LOCAL_BROADCAST");
    }
  }

  /**
   * Phone list page. It shows the phones from the contacts repository, puts an add icon in the
   * host header, and turns the host's ACTION into navigation to the add-phone page.
   */
  public static class ProfilePhonesFragment extends BaseFragment {

    @InjectView(android.R.id.list) ListView list;
    private BroadcastReceiver actionReceiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View root = inflater.inflate(R.layout.list, container, false);
      ButterKnife.inject(this, root);

      // contacts
      final ContactsAdapter phonesAdapter = new ContactsAdapter(getFragmentManager());
      // For a child page, getFragmentManager() returns ProfileFragment's child manager, so the
      // confirm dialog lives beside the pages.
      list.setAdapter(phonesAdapter);

      // Each emission from the repository is narrowed to phones and replaces the list. On error
      // the page asks the host to go back, but only while it is still attached, because
      // getActivity() returns null once the fragment is detached.
      Subscription s = ErCore.repos().contacts().getData().subscribe(contacts -> {
        phonesAdapter.setContacts(contacts.contacts.getPhonesList());
      }, throwable -> {
        handleError(R.string.profileContactsGetFailed, throwable);

        if (isAdded()) {
          Intent nav = new Intent(NAVIGATE);
          nav.putExtra(ProfileFragment.NODE_ARG, NODE.BACK);
          getActivity().sendBroadcast(nav, "com.zenlera.domrutv.permission.LOCAL_BROADCAST");
        }
      });

      RxRegistry.register(this, s);
      // <contacts

      Intent header = new Intent(HEADER);
      // Sends a title plus the add icon, so the host shows its action button on this page.
      header.putExtra(TITLE, R.string.profile_phones);
      header.putExtra(ICON, R.drawable.ic_add);
      getActivity().sendBroadcast(header, "com.zenlera.domrutv.permission.LOCAL_BROADCAST");


      // Turns the host's ACTION broadcast into a PHONE_ADD navigation.
      actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(@NonNull Context context, @NonNull Intent intent) {
          Intent navIntent = new Intent(NAVIGATE);
          navIntent.putExtra(ProfileFragment.NODE_ARG, NODE.PHONE_ADD);
          getActivity().sendBroadcast(navIntent, "com.zenlera.domrutv.permission.LOCAL_BROADCAST");
        }
      };

      // Registered for each view and removed in onDestroyView. When the add page replaces this
      // page, this view is destroyed, so ACTION is no longer caught here.
      getActivity().registerReceiver(actionReceiver, new IntentFilter(ACTION));

      return root;
    }

    @Override
    public void onDestroyView() {
      super.onDestroyView();

      getActivity().unregisterReceiver(actionReceiver);
    }
  }

  /**
   * Email list page, with the same flow as the phone page but showing emails and opening the
   * add-email page on ACTION.
   */
  public static class ProfileEmailsFragment extends BaseFragment {

    @InjectView(android.R.id.list) ListView list;
    private BroadcastReceiver actionReceiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View root = inflater.inflate(R.layout.list, container, false);
      ButterKnife.inject(this, root);

      // contacts
      final ContactsAdapter emailsAdapter = new ContactsAdapter(getFragmentManager());
      list.setAdapter(emailsAdapter);

      Subscription s = ErCore.repos().contacts().getData().subscribe(contacts -> {
        // Each emission is narrowed to emails. Errors send BACK only while the page is attached.
        emailsAdapter.setContacts(contacts.contacts.getEmailsList());
      }, throwable -> {
        handleError(R.string.profileContactsGetFailed, throwable);

        if (isAdded()) {
          Intent nav = new Intent(NAVIGATE);
          nav.putExtra(ProfileFragment.NODE_ARG, NODE.BACK);

          getActivity().sendBroadcast(nav, "com.zenlera.domrutv.permission.LOCAL_BROADCAST");
        }
      });

      RxRegistry.register(this, s);
      // <contacts

      Intent header = new Intent(HEADER);
      header.putExtra(TITLE, R.string.profile_emails);
      header.putExtra(ICON, R.drawable.ic_add);

      getActivity().sendBroadcast(header, "com.zenlera.domrutv.permission.LOCAL_BROADCAST");
      // Turns ACTION into an EMAIL_ADD navigation, registered only while this page's view exists.
      actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(@NonNull Context context, @NonNull Intent intent) {
          Intent navIntent = new Intent(NAVIGATE);
          navIntent.putExtra(ProfileFragment.NODE_ARG, NODE.EMAIL_ADD);
          getActivity().sendBroadcast(navIntent, "com.zenlera.domrutv.permission.LOCAL_BROADCAST");
        }
      };

      getActivity().registerReceiver(actionReceiver, new IntentFilter(ACTION));

      return root;
    }

    @Override
    public void onDestroyView() {
      super.onDestroyView();
      getActivity().unregisterReceiver(actionReceiver);
    }
  }

  /**
   * A zero value means an extra is absent. A missing TITLE hides the title, and a missing ICON
   * hides the action button. For example, the root page sends only TITLE, so the action
   * disappears; the phone page sends both, so the action comes back with the add icon.
   */
  private final BroadcastReceiver headerReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
      int titleRes = intent.getIntExtra(TITLE, 0);
      if (titleRes == 0) {
        title.setVisibility(View.GONE);
      } else {
        title.setText(titleRes);
        title.setVisibility(View.VISIBLE);
      }

      int actionRes = intent.getIntExtra(ICON, 0);
      if (actionRes == 0) {
        actionButton.setVisibility(View.GONE);
      } else {
        actionButton.setImageResource(actionRes);
        actionButton.setVisibility(View.VISIBLE);
      }
    }
  };

  /**
   * Turns a NODE into one or two back presses, or into a replace of the child container pushed on
   * the back stack under that node's name.
   */
  private final BroadcastReceiver navReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
      // Every NAVIGATE sender must include NODE_ARG, because switching on a null enum throws
      // NullPointerException.
      NODE node = (NODE) intent.getSerializableExtra(NODE_ARG);

      final Fragment fragment;

      switch (node) {
        case BACK:
          onBack();
          return;
        // Sent after a successful phone confirmation or email add, and calls onBack twice in a
        // row.
        case BACK_BACK:
          onBack();
          onBack();
          return;
        case PHONES:
          fragment = new ProfilePhonesFragment();
          break;
        case EMAILS:
          fragment = new ProfileEmailsFragment();
          break;
        case PHONE_ADD:
          fragment = new ProfileAddPhoneFragment();
          break;
        case EMAIL_ADD:
          fragment = new ProfileAddEmailFragment();
          break;
        // The number comes inside the BUNDLE extra under the PHONE key, as sent by the add-phone
        // page.
        case PHONE_CONFIRM:
          fragment = ProfileConfirmPhoneFragment.newInstance(intent.getBundleExtra(BUNDLE).getString(PHONE));
          break;
        // ROOT and any other value leave the pages unchanged.
        default:
          return;
      }

      // The entry name is the node's toString, which is the form that onBack's ROOT comparison
      // reads.
      getChildFragmentManager().beginTransaction()
          .replace(R.id.profileRootContainer, fragment)
          .addToBackStack(node.toString())
          .commit();
    }
  };

  /**
   * Builds its view in code as a single phone EditText. The editor action validates the number,
   * normalizes it and submits it.
   */
  public static class ProfileAddPhoneFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intent header = new Intent(HEADER);
      header.putExtra(TITLE, R.string.profile_phone_add);
      getActivity().sendBroadcast(header, "com.zenlera.domrutv.permission.LOCAL_BROADCAST");

      final EditText root = new EditText(getActivity());
      root.setInputType(InputType.TYPE_CLASS_PHONE);
      root.requestFocus();
      root.setId(android.R.id.edit);
      root.setHint("8 912 34 56 789");

      final PhoneNumberFormattingTextWatcher formatter =
          new PhoneNumberFormattingTextWatcher();
      root.addTextChangedListener(formatter);

      // 50dp is converted to pixels for the field height, for example 100px at a density of 2.0.
      final float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

      root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) px));
      root.setOnEditorActionListener((v, actionId, event) -> {
        String phoneNumber = root.getText().toString();

        // A '+' is put in front only when the text contains no '+' anywhere.
        if (!phoneNumber.contains("+")) {
          phoneNumber = "+" + phoneNumber;
        }

        if (!PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber.replaceAll("[ -\\(\\)]", ""))) {
          Toast.makeText(App.getInstance(), R.string.error_wrong_phone_number, Toast.LENGTH_LONG).show();
        } else {

          Utils.UI.hide_keyboard(getActivity());

          // Only digits are sent, so the added '+' is dropped again. For example, "8 912 34 56
          // 789" becomes "+8 912 34 56 789" and is sent as "89123456789".
          final String normalizedNumber = phoneNumber.replaceAll("\\D", "");

          Subscription s = ErCore.billingApi().phoneAdd(normalizedNumber).subscribe(result -> {
            // Navigates only while attached, because the reply can arrive after the page is gone.
            // The normalized number goes along for the confirm page.
            if (isAdded()) {
              Intent nav = new Intent(NAVIGATE);
              nav.putExtra(ProfileFragment.NODE_ARG, NODE.PHONE_CONFIRM);

              final Bundle value = new Bundle();
              value.putString(PHONE, normalizedNumber);

              nav.putExtra(BUNDLE, value);
              getActivity().sendBroadcast(nav, "com.zenlera.domrutv.permission.LOCAL_BROADCAST");
            }
          }, throwable -> handleError(R.string.errorContactAddFailed, throwable));

          RxRegistry.register(this, s);
        }

        // Returning true consumes every editor action, valid or not.
        return true;
      });

      return root;
    }
  }

  /**
   * The number is passed through arguments so that it survives recreation. onCreate reads it into
   * mPhone before onCreateView's listener uses it.
   */
  public static class ProfileConfirmPhoneFragment extends BaseFragment {
    private static final String ARG_PHONE = "ProfileConfirmPhoneFragment.ARG_PHONE";
    private String mPhone;

    public static ProfileConfirmPhoneFragment newInstance(String phone) {
      final ProfileConfirmPhoneFragment fragment = new ProfileConfirmPhoneFragment();
      final Bundle args = new Bundle();
      args.putString(ARG_PHONE, phone);
      fragment.setArguments(args);
      return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      mPhone = getArguments().getString(ARG_PHONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intent header = new Intent(HEADER);
      header.putExtra(TITLE, R.string.profile_phone_confirm);
      getActivity().sendBroadcast(header, "com.zenlera.domrutv.permission.LOCAL_BROADCAST");

      final EditText root = new EditText(getActivity());
      root.setInputType(InputType.TYPE_CLASS_NUMBER);
      root.requestFocus();

      final float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

      root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) px));
      // Submits the typed code together with the stored number. Success sends BACK_BACK, and
      // failure reports through handleError.
      root.setOnEditorActionListener((v, actionId, event) -> {
        Subscription s = ErCore.billingApi().phoneConfirm(mPhone, root.getText().toString()).subscribe(result -> {
          Intent nav = new Intent(NAVIGATE);
          nav.putExtra(ProfileFragment.NODE_ARG, NODE.BACK_BACK);
          getActivity().sendBroadcast(nav, "com.zenlera.domrutv.permission.LOCAL_BROADCAST");
        }, throwable -> handleError(R.string.errorContactAddFailed, throwable));

        RxRegistry.register(this, s);

        return true;
      });

      return root;
    }
  }

  public static class ProfileAddEmailFragment extends BaseFragment {
    /**
     * Matches the whole string against Android's EMAIL_ADDRESS pattern, so an empty string fails.
     */
    protected boolean validEmail(String s) {
      return Patterns.EMAIL_ADDRESS.matcher(s).matches();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intent header = new Intent(HEADER);
      header.putExtra(TITLE, R.string.profile_email_add);

      getActivity().sendBroadcast(header, "com.zenlera.domrutv.permission.LOCAL_BROADCAST");

      final EditText root = new EditText(getActivity());
      root.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
      root.requestFocus();
      root.setId(android.R.id.edit);
      root.setHint("your@mail.ru");

      final float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

      root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) px));
      root.setOnEditorActionListener((v, actionId, event) -> {
        // The text is trimmed so that surrounding spaces neither fail the check nor reach the
        // billing call.
        String email = root.getText().toString().trim();

        if (!validEmail(email)) {
          Toast.makeText(App.getInstance(), R.string.error_wrong_email, Toast.LENGTH_SHORT).show();
        } else {
          Subscription s = ErCore.billingApi().emailAdd(email).subscribe(result -> {
            // On success the page goes back twice and tells the user that a confirmation was sent.
            // Both steps use getActivity(), so they sit inside the isAdded check.
            if (isAdded()) {
              Intent nav = new Intent(NAVIGATE);
              nav.putExtra(ProfileFragment.NODE_ARG, NODE.BACK_BACK);
              getActivity().sendBroadcast(nav, "com.zenlera.domrutv.permission.LOCAL_BROADCAST");

              Toast.makeText(getActivity(), R.string.new_email_confirmation_sent, Toast.LENGTH_LONG).show();
            }
          }, throwable -> handleError(R.string.errorContactAddFailed, throwable));

          RxRegistry.register(this, s);
        }

        return true;
      });

      return root;
    }
  }

  /**
   * Hosts ProfileFragment as an ordinary fragment inside an activity, tagged DIALOG_TAG, and
   * routes the activity's back key to it.
   */
  public static class ProfileActivityWrapper extends BaseViewModelActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.dialog_profile);
      // Added only on first creation. The transaction is pushed under ROOT's name on the
      // activity's own back stack.
      if (savedInstanceState == null) {
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.profileRootPlaceholder, ProfileFragment.newInstance(), ProfileFragment.DIALOG_TAG)
            .addToBackStack(NODE.ROOT.toString()).commit();
      }
    }

    /**
     * Hands back to the fragment, which pops child pages or finishes this activity at the root.
     * The default back behaviour runs only when no fragment is found under DIALOG_TAG.
     */
    @Override
    public void onBackPressed() {
      ProfileFragment pf = (ProfileFragment) getSupportFragmentManager().findFragmentByTag(ProfileFragment.DIALOG_TAG);
      if (pf != null) {
        pf.onBack();
      } else {
        super.onBackPressed();
      }
    }
  }
}
