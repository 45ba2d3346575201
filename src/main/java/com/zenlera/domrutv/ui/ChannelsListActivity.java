/*
 * Shows the user's channel lists and switches to an editor fragment to change an existing list or
 * build a new one. Both fragments come from the layout: onCreate looks them up, onStart subscribes
 * to the metalists repository to fill the list fragment, and showChannelsList swaps them with a
 * back-stack transaction that showMainList or Back later pops. mCurrentState records the editor's
 * mode, and saveList uses it to choose between updating and creating a list. Leaving an unsaved
 * new list via Back or Up first asks for confirmation in a chooser dialog.
 */
package com.zenlera.domrutv.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.dal.MetalistsRepository;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.events.ChannelListCreateEvent;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.dialogs.GenericChooserDialog;
import com.zenlera.domrutv.ui.fragments.FragmentChannelsList;
import com.zenlera.domrutv.ui.fragments.FragmentEditChannelsList;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.Utils;

import rx.Subscription;

/**
 * Каркас для работы со списками каналов: отображение доступных, удаление, обновление (редактирование) и добавление новых списков
 */
public class ChannelsListActivity extends BaseViewModelActivity
        implements FragmentEditChannelsList.IEditChannelsListListener, FragmentChannelsList.IChannelsListListener
{
    private static final String LOG_TAG = "ActivityChannelsList";

    /**
     * STATE_EDIT_LIST and STATE_NEW_LIST both show the editor fragment; they differ only in what
     * saveList does and in whether leaving needs confirmation.
     */
    private static final int STATE_MAIN = 0;
    private static final int STATE_EDIT_LIST = 1;
    private static final int STATE_NEW_LIST = 2;

    /**
     * The same tag is used to show the dialog and to look up an existing instance, so a second
     * copy is not added.
     */
    private static final String DIALOG_CANCEL_CONFIRM = "DIALOG_CANCEL_CONFIRM";

    /**
     * current page state (main list, editable one or new list]
     */
    private int mCurrentState = STATE_MAIN;

    private FragmentManager mFragmentManager;
    private FragmentEditChannelsList mFragmentEditChannelsList;
    private FragmentChannelsList mFragmentChannelsLists;

    private MetalistsRepository mMetalistsRepository;
    private Subscription subMetalists;
    private Subscription subCancelCreation;

    /**
     * Holds the blank list from addNewChannelsList until saveList replaces it with the edited list
     * passed back by the editor.
     */
    private Channel.SelectedChannelsList mNewChannelsList;

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_channels_list);

        mFragmentManager = getSupportFragmentManager();

        // Both fragments are declared in the layout, so they are found by id rather than created,
        // and the rest of the class assumes neither is null.
        mFragmentChannelsLists = (FragmentChannelsList)mFragmentManager.findFragmentById(R.id.fragment_channels_list);
        mFragmentEditChannelsList = (FragmentEditChannelsList)mFragmentManager.findFragmentById(R.id.fragment_edit_channels_list);
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        ActionBar ab = getSupportActionBar();
        if(ab != null)
            ab.setTitle(R.string.settings_title_channels_lists);

        mMetalistsRepository = ErCore.repos().metalists();
        // A new subscription is made on every onStart and released in onStop, so the lists reload
        // each time the screen becomes visible.
        subMetalists = mMetalistsRepository.getData().subscribe(customListsResult ->
                {
                    Channel.CustomMetaList userLists = new Channel.CustomMetaList();
                    userLists.addAll(customListsResult.channel_lists);
                    userLists.remove(0); // skip the first entry

                    mFragmentChannelsLists.updateValues(userLists);
                    // Click positions index the trimmed userLists, so position 0 is the second
                    // entry from the repository.
                    mFragmentChannelsLists.setItemClickListener(userLists, (parent, view, position, id) ->
                    {
                        // open the selected list for editing
                        mFragmentEditChannelsList.setValues(userLists.get(position));
                        showChannelsList(STATE_EDIT_LIST);
                    });
                },
                throwable -> Logger.w("ChannelsListActivity", "onStart", throwable));

        // This hide is not added to the back stack, so the only entry on the stack is the one
        // showChannelsList pushes. It runs only while on the main list, so an open editor stays
        // visible after a restart.
        if(mCurrentState == STATE_MAIN)
            mFragmentManager.beginTransaction().hide(mFragmentEditChannelsList).commit();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onStop()
    {
        if(subMetalists != null && !subMetalists.isUnsubscribed())
            subMetalists.unsubscribe();

        if(subCancelCreation != null && !subCancelCreation.isUnsubscribed())
            subCancelCreation.unsubscribe();

        super.onStop();
    }

    /**
     * Pops the single entry that showChannelsList pushed, which reverses its hide/show and returns
     * to the list fragment.
     */
    void showMainList()
    {
        mFragmentManager.popBackStack();
        mCurrentState = STATE_MAIN;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case android.R.id.home:

                // Outside new-list mode, Up finishes the activity at once, even from the editor.
                // In new-list mode it asks for confirmation and then falls through to the
                // superclass.
                if(mCurrentState != STATE_NEW_LIST)
                {
                    finish();
                    return true;
                }

                showConfirmationDialog(true);
            break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        return super.onContextItemSelected(item);
    }

    /**
     * The state is set before the transaction. Each call pushes exactly one back-stack entry, so
     * one pop returns to the main list.
     */
    void showChannelsList(int aNewState)
    {
        mCurrentState = aNewState;
        mFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .hide(mFragmentChannelsLists)
                .show(mFragmentEditChannelsList)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBackPressed()
    {
        // In any other state the superclass pops the editor entry if there is one, or else closes
        // the activity.
        if(mCurrentState == STATE_NEW_LIST)
            showConfirmationDialog(false);
        else
        {
            mCurrentState = STATE_MAIN;
            super.onBackPressed();
        }
    }

    private void showConfirmationDialog(boolean isHomePressed)
    {
        GenericChooserDialog<String> dialogFragment, retainedDialog;
        // A dialog found under the tag is reused rather than shown again, but its texts and
        // subscription are reapplied either way.
        retainedDialog = (GenericChooserDialog<String>)mFragmentManager.findFragmentByTag(DIALOG_CANCEL_CONFIRM);
        if(retainedDialog == null)
            dialogFragment = GenericChooserDialog.newInstance();
        else
            dialogFragment = retainedDialog;

        dialogFragment.setCancelText(R.string.no)
                .setProceedText(R.string.yes)
                .setDescription(R.string.cancelNewChannelListCreationMessage);

        // The previous subscription is dropped so that one answer cannot trigger two handlers.
        if(subCancelCreation != null && !subCancelCreation.isUnsubscribed())
            subCancelCreation.unsubscribe();

        // Bridges the dialog's RxJava 2 stream to RxJava 1 with buffering. The handler treats any
        // emitted value as the user choosing to proceed.
        subCancelCreation = hu.akarnokd.rxjava.interop.RxJavaInterop.toV1Observable(dialogFragment.observe(null), io.reactivex.BackpressureStrategy.BUFFER).subscribe(
                result ->
                {
                    dialogFragment.dismiss();

                    if(isHomePressed)
                        finish();
                    else
                    {
                        // The state is reset first so that onBackPressed takes its else branch and
                        // pops the editor instead of reopening this dialog.
                        mCurrentState = STATE_MAIN;
                        onBackPressed();
                    }
                },
                // throwable handler
                throwable -> dialogFragment.dismiss());

        if(retainedDialog == null)
            dialogFragment.show(mFragmentManager, DIALOG_CANCEL_CONFIRM);
    }

    @Override
    public void saveList(Channel.SelectedChannelsList list)
    {
        // The mode set by showChannelsList decides whether the repository updates an existing list
        // or creates a new one. Both paths then return to the main list.
        switch(mCurrentState)
        {
            case STATE_EDIT_LIST:
                mMetalistsRepository.updateList(list);
                showMainList();
                break;

            case STATE_NEW_LIST:
                mNewChannelsList = list;
                mMetalistsRepository.createList(mNewChannelsList);
                Utils.GA.gaSendHit(getString(R.string.channel_list_screen), "Create new channel list click");

                App.eventManager().register(new ChannelListCreateEvent());

                showMainList();
                break;

            default:
                // Reached only from STATE_MAIN, where the editor should be hidden. Nothing is
                // saved in that case.
                Logger.w(LOG_TAG, "saveList | wrong ActivityChannelsList state! (" + mCurrentState + ")");
                break;
        }
    }

    @Override
    public void addNewChannelsList()
    {
        // The blank list gets the default title as its name. Nothing reaches the repository until
        // the editor calls saveList.
        mNewChannelsList = new Channel.SelectedChannelsList();
        mNewChannelsList.setName(App.getStringResourceById(R.string.screen_title_channels_list_new));
        mFragmentEditChannelsList.setValues(mNewChannelsList);
        showChannelsList(STATE_NEW_LIST);
    }

    @Override
    public void deleteChannelsList(long aId)
    {
        // Only the repository is asked to delete; nothing local is updated here.
        mMetalistsRepository.deleteList(aId);
    }
}
