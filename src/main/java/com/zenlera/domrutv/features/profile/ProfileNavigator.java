/*
 * Turns profile routing commands into fragment swaps inside one container. createFragment maps a
 * request's screen key to the ProfileSection constant of the same name and builds that section's
 * fragment. applyCommand intercepts Replace commands: it leaves the screen alone when the
 * FragmentManager already holds a fragment tagged with the key, and otherwise commits a replace
 * into containerId. Every other command is left to BaseFragmentRouter.
 */
package com.zenlera.domrutv.features.profile;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Replace;

import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.navigation2.BaseFragmentRouter;
import com.zenlera.domrutv.navigation2.RouteRequest;
import com.zenlera.domrutv.features.devicemanagement.DevManFragment;
import com.zenlera.domrutv.features.profile.detail.favourite.FavouriteFragment;
import com.zenlera.domrutv.features.profile.detail.info.ProfileInfoFragment;
import com.zenlera.domrutv.features.profile.detail.parentcontrol.ParentControlFragment;
import com.zenlera.domrutv.features.profile.detail.purchase.PurchaseFragment;
import com.zenlera.domrutv.features.profile.detail.support.SupportFragment;
import com.zenlera.domrutv.ui.fragments.commands.SubscriptionProfileFragment;

public class ProfileNavigator extends BaseFragmentRouter {

    /**
     * Kept as copies of the constructor arguments because applyCommand reads them directly when it
     * handles Replace.
     */
    private FragmentManager fragmentManager;
    private int containerId;

    public ProfileNavigator(FragmentActivity activity, FragmentManager fragmentManager, int containerId) {
        super(activity, fragmentManager, containerId);
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    @Override
    protected Fragment createFragment(RouteRequest request) {
        Fragment fragment;
        // valueOf needs the key to equal a constant name exactly: "SUPPORT" gives
        // ProfileSection.SUPPORT, while any other string, including a different case, makes
        // valueOf throw IllegalArgumentException before the switch runs.
        ProfileSection section = ProfileSection.valueOf(request.getScreenKey());
        Logger.tag("ProfileNavigator").info("opening screen " + request.getScreenKey());
        switch (section) {
            case FAVOURITES:
                fragment = FavouriteFragment.newInstance();
                break;
            case PERSONAL_INFO:
                fragment = ProfileInfoFragment.newInstance();
                break;
            case PURCHASE:
                fragment = PurchaseFragment.newInstance();
                break;
            case PARENTAL_CONTROL:
                fragment = ParentControlFragment.newInstance();
                break;
            case DEVICE_MANAGEMENT:
                fragment = DevManFragment.newInstance();
                break;
            case SUPPORT:
                fragment = SupportFragment.newInstance();
                break;
            case SUBSCRIPTIONS:
                fragment = SubscriptionProfileFragment.newInstance();
                break;
            // Every current ProfileSection constant has a case, so this branch throws only if a
            // constant is added without one.
            default:
                throw new RuntimeException("Unknown screen key!");
        }

        return fragment;
    }

    @Override
    protected void applyCommand(Command command) {
        // Only Replace commands are handled here; any other command goes to the base router unchanged.
        if (command instanceof Replace) {
            // The section's fragment replaces the container's content only if none with its key is present yet.
            RouteRequest request = (RouteRequest) ((Replace) command).getScreen();
            // The Replace screen must be a RouteRequest or the cast fails. Its screen key also
            // serves as the fragment tag, so for "FAVOURITES" both the lookup and the replace use
            // "FAVOURITES".
            String key = request.getScreenKey();
            Fragment fragment = this.fragmentManager.findFragmentByTag(key);
            if (fragment == null) {
                fragment = createFragment(request);
                // commit() schedules the transaction; the fragment is placed in containerId under
                // tag key, so a later Replace for the same section finds it.
                this.fragmentManager.beginTransaction().replace(this.containerId, fragment, key).commit();
            }
            // Returning here keeps every Replace away from the base router, including when an
            // existing fragment was found and nothing changed.
            return;
        }
        super.applyCommand(command);
    }

}
