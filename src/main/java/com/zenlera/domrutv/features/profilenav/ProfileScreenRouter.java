/*
 * Turns a ProfileSection into one navigation command for a bound Navigator. The route key is the
 * section's enum name. personalMode chooses Replace, which swaps the current screen, or Forward,
 * which pushes a new one. Until bind is called, navigateTo and openRoot do nothing. Commands go
 * straight to the stored Navigator through applyCommands.
 */
package com.zenlera.domrutv.features.profilenav;

import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Replace;
import ru.terrakok.cicerone.Navigator;

import com.zenlera.domrutv.features.profile.ProfileSection;
import com.zenlera.domrutv.navigation2.RouteRequest;

public class ProfileScreenRouter extends ru.terrakok.cicerone.BaseRouter {
    /**
     * Receives the commands; it is null until bind is called.
     */
    private Navigator router;
    /**
     * true sends Replace commands, false sends Forward commands.
     */
    private boolean personalMode;


    /**
     * Must be called before any navigation; a later call replaces both the navigator and the mode.
     */
    public void bind(Navigator router, boolean personalMode) {
        this.router = router;
        this.personalMode = personalMode;
    }

    public void navigateTo(ProfileSection section) {
        // An unbound router ignores the request without error.
        if (router == null) {
            return;
        }
        switch (section) {
            case PERSONAL_INFO:
                openPersonalInfo();
                break;
            case FAVOURITES:
                openFavourites();
                break;
            case PURCHASE:
                openPurchase();
                break;
            case SUBSCRIPTIONS:
                openSubscriptions();
                break;
            case PARENTAL_CONTROL:
                openParentalControl();
                break;
            case DEVICE_MANAGEMENT:
                openDeviceManagement();
                break;
            case SUPPORT:
                openSupport();
                break;
            default:
                // Any section without a case above ends here and throws.
                throw new RuntimeException("Unknown screen key!");
        }
    }

    public void openRoot() {
        if (router != null) {
            // Sends the same command as openPersonalInfo, but checks for a null router itself.
            if (personalMode) {
                // The route key is the enum name, here "PERSONAL_INFO".
                router.applyCommands(new Command[]{new Replace(new RouteRequest(ProfileSection.PERSONAL_INFO.name()))});
            } else {
                router.applyCommands(new Command[]{new ru.terrakok.cicerone.commands.Forward(new RouteRequest(ProfileSection.PERSONAL_INFO.name()))});
            }
        }
    }

    private void openPersonalInfo() {
        // The private openers skip the null check and rely on navigateTo having made it.
        if (personalMode) {
            router.applyCommands(new Command[]{new Replace(new RouteRequest(ProfileSection.PERSONAL_INFO.name()))});
        } else {
            router.applyCommands(new Command[]{new ru.terrakok.cicerone.commands.Forward(new RouteRequest(ProfileSection.PERSONAL_INFO.name()))});
        }
    }

    private void openFavourites() {

        if (personalMode) {
            // Example: with personalMode true, navigateTo(FAVOURITES) sends one
            // Replace(RouteRequest("FAVOURITES")).
            router.applyCommands(new Command[]{new Replace(new RouteRequest(ProfileSection.FAVOURITES.name()))});
        } else {
            // With personalMode false, the same section is pushed with Forward, so earlier screens
            // stay on the stack.
            router.applyCommands(new Command[]{new ru.terrakok.cicerone.commands.Forward(new RouteRequest(ProfileSection.FAVOURITES.name()))});
        }
    }

    private void openPurchase() {
        if (personalMode) {
            router.applyCommands(new Command[]{new Replace(new RouteRequest(ProfileSection.PURCHASE.name()))});
        } else {
            router.applyCommands(new Command[]{new ru.terrakok.cicerone.commands.Forward(new RouteRequest(ProfileSection.PURCHASE.name()))});
        }
    }

    private void openSubscriptions() {
        if (personalMode) {
            router.applyCommands(new Command[]{new Replace(new RouteRequest(ProfileSection.SUBSCRIPTIONS.name()))});
        } else {
            router.applyCommands(new Command[]{new ru.terrakok.cicerone.commands.Forward(new RouteRequest(ProfileSection.SUBSCRIPTIONS.name()))});
        }
    }

    private void openParentalControl() {
        if (personalMode) {
            router.applyCommands(new Command[]{new Replace(new RouteRequest(ProfileSection.PARENTAL_CONTROL.name()))});
        } else {
            router.applyCommands(new Command[]{new ru.terrakok.cicerone.commands.Forward(new RouteRequest(ProfileSection.PARENTAL_CONTROL.name()))});
        }
    }

    private void openDeviceManagement() {
        if (personalMode) {
            router.applyCommands(new Command[]{new Replace(new RouteRequest(ProfileSection.DEVICE_MANAGEMENT.name()))});
        } else {
            router.applyCommands(new Command[]{new ru.terrakok.cicerone.commands.Forward(new RouteRequest(ProfileSection.DEVICE_MANAGEMENT.name()))});
        }
    }

    private void openSupport() {
        if (personalMode) {
            router.applyCommands(new Command[]{new Replace(new RouteRequest(ProfileSection.SUPPORT.name()))});
        } else {
            router.applyCommands(new Command[]{new ru.terrakok.cicerone.commands.Forward(new RouteRequest(ProfileSection.SUPPORT.name()))});
        }
    }
}
