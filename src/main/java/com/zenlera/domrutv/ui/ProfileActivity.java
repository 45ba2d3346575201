/*
 * Shows the user's profile as a list of sections, plus two contact lists (phones and emails) that
 * are swapped in with fragment transactions. On create it fills the main fragment from string
 * arrays, hides both list fragments and fetches contacts from the API. Each response is split into
 * phone and email lists, which are handed to the list fragments. Picking a section opens either
 * the email list, which records the current state, or a device binding dialog. addNewValue uses
 * that state to open a phone or email input dialog; valid input is sent to the API, after which
 * contacts are fetched again.
 */
package com.zenlera.domrutv.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.api.DataManager;
import com.zenlera.domrutv.api.entity.Contact;
import com.zenlera.domrutv.api.entity.Result;
import com.zenlera.domrutv.ui.dialogs.BindDeviceDialog;
import com.zenlera.domrutv.ui.fragments.FragmentProfileList;
import com.zenlera.domrutv.ui.fragments.FragmentProfileMain;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.exception.ExceptionReporter;
import com.google.android.gms.analytics.HitBuilders;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Implements the listener interfaces of both fragment types it hosts: section selection from the
 * main fragment, and add requests from the list fragments.
 */
public class ProfileActivity extends BaseViewModelActivity implements FragmentProfileMain.IProfileSectionListener, FragmentProfileList.IProfileListener {
	private static final String LOG_TAG = "ActivityProfile";

	private DataManager mDataManager;
	private FragmentManager mFragmentManager;
	private FragmentProfileMain mFragmentProfileMain;
	private FragmentProfileList mFragmentProfilePhoneList;
	private FragmentProfileList mFragmentProfileEmailList;


	/**
	 * Tracks which screen is showing. addNewValue reads it to choose a dialog,
	 * onProfileSectionSelected sets the email state, and onBackPressed resets it to main.
	 */
	private static final int STATE_MAIN = 0;
	private static final int STATE_PHONES_LIST = 1;
	private static final int STATE_EMAILS_LIST = 2;

	private int mCurrentState = STATE_MAIN;

	/**
	 * Both lists start empty, so the list fragments get a non-null list in onCreate. updateValues
	 * later replaces both, and the add dialogs check for duplicates against whichever list is
	 * current.
	 */
	private Contact.ContactsList mPhones = new Contact.ContactsList();
	private Contact.ContactsList mEmails = new Contact.ContactsList();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Registered before super.onCreate, so the reporter is in place before any other setup
		// runs.
		ExceptionReporter.register(this);

		super.onCreate(savedInstanceState);

         // Tablet layouts follow the sensor; other devices are locked to portrait.
         boolean tabletUI = getResources().getBoolean(R.bool.tablet_ui);

         if(tabletUI){
             setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
         }
         else {
             setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
         }

		mDataManager = App.getDataManager();
		
		setContentView(R.layout.activity_profile);
		
		mFragmentManager = getSupportFragmentManager();
				
		// The fragments come from the inflated layout, so setContentView must run first. The casts
		// assume these layout ids hold these fragment types.
		mFragmentProfileMain = (FragmentProfileMain)mFragmentManager.findFragmentById(R.id.fragment_profile_main);
		String[] title = getResources().getStringArray(R.array.array_text_profile_section_title);
		String[] desc = getResources().getStringArray(R.array.array_text_profile_section_description);

		// Section order follows these arrays; onProfileSectionSelected treats index 0 as device
		// binding and index 1 as the email list.
		mFragmentProfileMain.setValues(Arrays.asList(title), Arrays.asList(desc));

		mFragmentProfilePhoneList = (FragmentProfileList) mFragmentManager.findFragmentById(R.id.fragment_profile_phone_list);
		mFragmentProfilePhoneList.setTitle(App.getStringResourceById(R.string.screen_title_profile_phones));
		mFragmentProfilePhoneList.setValues(mPhones);

		mFragmentProfileEmailList = (FragmentProfileList) mFragmentManager.findFragmentById(R.id.fragment_profile_email_list);
		mFragmentProfileEmailList.setTitle(App.getStringResourceById(R.string.screen_title_profile_emails));
		mFragmentProfileEmailList.setValues(mEmails);
		
		// Only the main fragment stays visible at start. This commit is not added to the back
		// stack, so a back press never undoes it.
		mFragmentManager.beginTransaction().hide(mFragmentProfilePhoneList).hide(mFragmentProfileEmailList).commit();


		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		// Runs last, so the list fragments are set up before the asynchronous response reaches
		// updateValues.
		updateContacts();
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();

        sendScreenView(R.string.profile_screen);
	}
	
	private void updateContacts()
	{
		// Only a success listener is passed, and nothing here updates the lists when the request
		// fails.
		App.getApi().requestContacts(new Response.Listener<Contact.Contacts>() {
			@Override
			public void onResponse(Contact.Contacts response) {
				updateValues(response.contacts);
			}
		});

	}
	
	private void updateValues(Contact.ContactsList aList)
	{
		// Both fields are reassigned rather than filled in place, so the new lists are passed to
		// the fragments below.
		mPhones = aList.getPhonesList();
		mPhones.dump("phones list");
		mEmails = aList.getEmailsList();
		mEmails.dump("emails_list");

		mFragmentProfilePhoneList.updateValues(mPhones);
		mFragmentProfileEmailList.updateValues(mEmails);
	}

	@Override
	public void onProfileSectionSelected(int aSectionIndex) {	
		if(aSectionIndex == 1) // show email list
		{
			// Hide and show are added to the back stack, so a back press reverses this transaction
			// and brings the main fragment back.
			FragmentTransaction tr = mFragmentManager.beginTransaction();
			tr.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			tr.hide(mFragmentProfileMain);
			tr.show(mFragmentProfileEmailList);
			tr.addToBackStack(null);
			tr.commit();

            getAppTracker().send(new HitBuilders.EventBuilder().setCategory(getString(R.string.profile_screen)).setAction("Email click").build());
			mCurrentState = STATE_EMAILS_LIST;
		}
		else if(aSectionIndex == 0) // device binding
		{
			 // The dialog opens only when haveAccess passes; the analytics event below is sent
			 // either way.
			 if(App.haveAccess(this, true)) {
				 BindDeviceDialog deviceDialog = new BindDeviceDialog(null);
				 deviceDialog.show(getFragmentManager(), "deviceDialog");
			 }

            getAppTracker().send(new HitBuilders.EventBuilder().setCategory(getString(R.string.profile_screen)).setAction("Device name click").build());
		}
		else
		{
			Logger.d(LOG_TAG, "unhandled profile section " + aSectionIndex + "!");
		}
	}

	@Override
	protected void onPause() {
		// Settings are saved on every pause, before super.onPause runs.
		mDataManager.saveSettings();
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// super pops the email list transaction if one is on the back stack, and otherwise
		// finishes the activity; in both cases the state returns to main.
		super.onBackPressed();
		mCurrentState = STATE_MAIN;
	}

	@Override
	public void addNewValue() {
		// In STATE_MAIN no dialog opens and the call is only logged as an error.
		switch(mCurrentState)
		{
			case STATE_EMAILS_LIST:
				AddNewEmail();
				break;
			case STATE_PHONES_LIST:
				AddNewPhoneNumber();
				break;
			default:
				Logger.e(LOG_TAG, "onOptionsItemSelected | wrong profile activity state! (" + mCurrentState + ")");
		}
	}

	private void AddNewPhoneNumber()
	{
		AlertDialog.Builder dialog_builder = new AlertDialog.Builder(this);
		dialog_builder.setMessage(R.string.text_dialog_new_phone);

		final EditText email_editor = new EditText(this);
		// Input is capped at 11 digits, and the click handler below accepts exactly 11.
		email_editor.setFilters(new InputFilter[]
		{new InputFilter.LengthFilter(11)});
		email_editor.setInputType(InputType.TYPE_CLASS_NUMBER);
		dialog_builder.setView(email_editor);

		// The button gets a null listener here and its real listener after show, because getButton
		// returns the button only once the dialog is shown. The replacement listener keeps the
		// dialog open on bad input instead of dismissing on every click.
		dialog_builder.setPositiveButton(R.string.ok, null);
		final AlertDialog dialog = dialog_builder.create();

		dialog.show();

		Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		if (button != null)
			button.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String text = email_editor.getText().toString();
					// Checks run in order: length of exactly 11, then no match with the email
					// pattern, then absence from mPhones. For example, a new "12345678901" passes
					// all three and is sent, while "1234" gets the empty-phone message.
					if (text.length() == 11) {
						if (!validEmail(text)) {
							// A result of -1 from getIndexByValue means the current phone list has
							// no equal entry.
							if (mPhones.getIndexByValue(text) == -1) {
								// The dialog is dismissed before sending, so it closes whatever
								// the request result is.
								dialog.dismiss();
								sendNewPhone(text);
							} else
								Toast.makeText(getApplicationContext(),
										R.string.text_error_duplicate_phone,
										Toast.LENGTH_SHORT).show();

						} else
							Toast.makeText(getApplicationContext(),
									R.string.text_error_wrong_phone_number,
									Toast.LENGTH_SHORT).show();
					} else
						Toast.makeText(getApplicationContext(),
								R.string.text_error_empty_phone,
								Toast.LENGTH_SHORT).show();
				}
			});
	}

	private void AddNewEmail() 
	{		
		AlertDialog.Builder dialog_builder = new AlertDialog.Builder(this);
		dialog_builder.setMessage(R.string.text_dialog_new_email);
		
		final EditText email_editor = new EditText(this);
        // Sets an email keyboard type but no length limit; all validation happens in the click
        // handler.
        email_editor.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		dialog_builder.setView(email_editor);
	
		dialog_builder.setPositiveButton(android.R.string.ok, null);
		final AlertDialog dialog = dialog_builder.create();
		
		dialog.show();

	    Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
	    if (button != null) 
	    	button.setOnClickListener(new android.view.View.OnClickListener() {
	    	@Override
	    	public void onClick(View v){
	    		String text = email_editor.getText().toString();
	    		// Checks run in order: empty, then format, then duplicate. The dialog closes only
	    		// when all three pass.
	    		if(text.length() > 0)
	    		{
	    			if(!validEmail(text))
	    				Toast.makeText(getApplicationContext(), R.string.text_error_wrong_email, Toast.LENGTH_SHORT).show();
	    			else if(mEmails.getIndexByValue(text) == -1)
	    			{
	    				dialog.dismiss();
	    				sendNewEmail(text);
	    			}
	    			else
	    				Toast.makeText(getApplicationContext(), R.string.text_error_duplicate_email, Toast.LENGTH_SHORT).show();
	    		}
	    		else
	    			Toast.makeText(getApplicationContext(), R.string.text_error_empty_email, Toast.LENGTH_SHORT).show();
	    	}
	     });
	}
	
	private void sendNewPhone(String aPhoneNumber) {
        // On success a confirmation is shown and contacts are fetched again, so the phone list
        // reflects the server.
        App.getApi().requestAddPhone(aPhoneNumber, new Response.Listener<Result>() {
            @Override
            public void onResponse(Result response) {
                Toast.makeText(getApplicationContext(), R.string.text_new_phone_confirmation, Toast.LENGTH_LONG).show();
                updateContacts();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error's message is shown to the user; a null error is only logged.
                if (error != null) {
                    Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Logger.e(LOG_TAG, "requestAddPhone error!");
                }
            }
        });
    }

	private void sendNewEmail(String aEmail) {
        // Works like sendNewPhone but for emails, fetching contacts again on success.
        App.getApi().requestAddEmail(aEmail, new Response.Listener<Result>() {
            @Override
            public void onResponse(Result response) {
                Toast.makeText(getApplicationContext(), R.string.text_new_email_confirmation, Toast.LENGTH_LONG).show();
                updateContacts();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Logger.e(LOG_TAG, "sendNewEmail error!");
                }
            }
        });
    }
	
	protected boolean validEmail(String email) {
	    Pattern pattern = Patterns.EMAIL_ADDRESS;
	    return pattern.matcher(email).matches();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The up arrow finishes the activity rather than popping the list fragment; the item is
		// still passed to super.
		if(item.getItemId() == android.R.id.home) {
			finish();
		}

		return super.onOptionsItemSelected(item);		
	}
}
