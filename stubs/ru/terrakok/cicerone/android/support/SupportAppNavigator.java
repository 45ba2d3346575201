// Stand-in for Cicerone (ru.terrakok.cicerone:cicerone, the Screen-based API), class
// ru.terrakok.cicerone.android.support.SupportAppNavigator: carries out commands on a
// FragmentActivity (support library 28). A screen with an activity intent starts that activity;
// otherwise its fragment goes into the container, on the fragment back stack under the screen key.
package ru.terrakok.cicerone.android.support;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.LinkedList;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

public class SupportAppNavigator implements Navigator {

    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    private final int containerId;
    private LinkedList<String> localStackCopy = new LinkedList<>();

    public SupportAppNavigator(FragmentActivity activity, int containerId) {
        this(activity, activity.getSupportFragmentManager(), containerId);
    }

    public SupportAppNavigator(FragmentActivity activity, FragmentManager fragmentManager, int containerId) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    @Override
    public void applyCommands(Command[] commands) {
        fragmentManager.executePendingTransactions();
        localStackCopy = new LinkedList<>();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            localStackCopy.add(fragmentManager.getBackStackEntryAt(i).getName());
        }
        for (Command command : commands) {
            applyCommand(command);
        }
    }

    protected void applyCommand(Command command) {
        if (command instanceof Forward) {
            activityForward((Forward) command);
        } else if (command instanceof Replace) {
            activityReplace((Replace) command);
        } else if (command instanceof BackTo) {
            backTo((BackTo) command);
        } else if (command instanceof Back) {
            fragmentBack();
        }
    }

    protected void activityForward(Forward command) {
        SupportAppScreen screen = (SupportAppScreen) command.getScreen();
        Intent activityIntent = screen.getActivityIntent(activity);
        if (activityIntent != null) {
            startActivity(activityIntent, createStartActivityOptions(command, activityIntent));
        } else {
            fragmentForward(command, screen);
        }
    }

    protected void activityReplace(Replace command) {
        SupportAppScreen screen = (SupportAppScreen) command.getScreen();
        Intent activityIntent = screen.getActivityIntent(activity);
        if (activityIntent != null) {
            startActivity(activityIntent, createStartActivityOptions(command, activityIntent));
            activity.finish();
        } else {
            fragmentReplace(command, screen);
        }
    }

    protected Bundle createStartActivityOptions(Command command, Intent activityIntent) {
        return null;
    }

    protected void setupFragmentTransaction(Command command, Fragment currentFragment, Fragment nextFragment,
                                            FragmentTransaction fragmentTransaction) {
    }

    protected void errorWhileCreatingScreen(SupportAppScreen screen) {
        throw new RuntimeException("Can't create a screen: " + screen.getScreenKey());
    }

    private void startActivity(Intent activityIntent, Bundle options) {
        if (activityIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(activityIntent, options);
        }
    }

    private void fragmentForward(Command command, SupportAppScreen screen) {
        Fragment fragment = screen.getFragment();
        if (fragment == null) {
            errorWhileCreatingScreen(screen);
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        setupFragmentTransaction(command, fragmentManager.findFragmentById(containerId), fragment, transaction);
        transaction.replace(containerId, fragment)
                .addToBackStack(screen.getScreenKey())
                .commit();
        localStackCopy.add(screen.getScreenKey());
    }

    private void fragmentReplace(Command command, SupportAppScreen screen) {
        Fragment fragment = screen.getFragment();
        if (fragment == null) {
            errorWhileCreatingScreen(screen);
            return;
        }
        FragmentTransaction transaction;
        if (!localStackCopy.isEmpty()) {
            fragmentManager.popBackStack();
            localStackCopy.removeLast();
            transaction = fragmentManager.beginTransaction();
            setupFragmentTransaction(command, fragmentManager.findFragmentById(containerId), fragment, transaction);
            transaction.replace(containerId, fragment)
                    .addToBackStack(screen.getScreenKey())
                    .commit();
            localStackCopy.add(screen.getScreenKey());
        } else {
            transaction = fragmentManager.beginTransaction();
            setupFragmentTransaction(command, fragmentManager.findFragmentById(containerId), fragment, transaction);
            transaction.replace(containerId, fragment)
                    .commit();
        }
    }

    private void fragmentBack() {
        if (!localStackCopy.isEmpty()) {
            fragmentManager.popBackStack();
            localStackCopy.removeLast();
        } else {
            activity.finish();
        }
    }

    private void backTo(BackTo command) {
        if (command.getScreen() == null) {
            backToRoot();
            return;
        }
        String key = command.getScreen().getScreenKey();
        int index = localStackCopy.indexOf(key);
        if (index == -1) {
            backToRoot();
            return;
        }
        int size = localStackCopy.size();
        for (int i = 1; i < size - index; i++) {
            localStackCopy.removeLast();
        }
        fragmentManager.popBackStack(key, 0);
    }

    private void backToRoot() {
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        localStackCopy.clear();
    }
}
