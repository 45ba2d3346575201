/*
 * Names the app's screens for screen tracking and maps content types to card screens and playback
 * kinds to player screens. Both mapping methods throw a RuntimeException for values they do not
 * list, so a new content type or playback kind needs a case here before it reaches them.
 */
package com.zenlera.domrutv.utils.analytics;

import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.utils.PlaybackKind;

public enum ScreenName {
    // Main
    MainScreen,
    // TvGuide
    TvGuide,
    // Television
    Television,
    // Videoteka
    Videoteka,
    // Subscriptions
    Subscriptions,

    // Profile
    Profile,
    ProfilePersonal,
    ProfileFavourites,
    ProfilePurchases,
    ProfileSubscriptions,
    ProfileParentalControl,
    ProfileDeviceManagement,
    ProfileSupport,
    // Catalog
    Catalog,
    // Search
    Search,
    // Player
    LivePlayer,
    CatchUpPlayer,
    VoDPlayer,
    // Card
    MovieCard,
    SeriesCard,
    Compilation,
    Genre,
    ProgramCard,
    SubscriptionCard,
    PackCard,
    PersonCard,
    // Login
    Login,
    // CitiesList
    CitiesList,
    // Forgot Password
    ForgotPassword,
    // Password recovery
    PasswordRecovery,
    // Device Binding
    DeviceBinding,
    // Parental Control
    ParentalControlSetup,
    // PIN Setup
    Pin,
    // Age Setup
    AgeSetup,
    // Welcome Screen
    WelcomeScreen;

    /**
     * Only eight content types have a card screen; EPISODE, CHANNEL or SEASON, for example, reach
     * the default and throw.
     */
    public static ScreenName getCardType(final ContentType type) {
        switch (type) {
            case MOVIE: return ScreenName.MovieCard;
            case SERIAL: return ScreenName.SeriesCard;
            case PACKAGE: return ScreenName.Compilation;
            case GENRE: return ScreenName.Genre;
            case SCHEDULE: return ScreenName.ProgramCard;
            case SUBSCRIPTION: return ScreenName.SubscriptionCard;
            case CHANNEL_PACKAGE: return ScreenName.PackCard;
            case PERSON: return ScreenName.PersonCard;
            default: throw new RuntimeException("invalid showcase item type");
        }
    }

    /**
     * STARTOVER shares CatchUpPlayer, and VOD, TRAILER and EPISODE all share VoDPlayer; a null
     * kind throws NullPointerException at the switch.
     */
    public static ScreenName getPlayerType(final PlaybackKind type) {
        switch (type) {
            case LIVE_TV: return ScreenName.LivePlayer;
            case STARTOVER:
            case CATCHUP: return ScreenName.CatchUpPlayer;
            case VOD:
            case TRAILER:
            case EPISODE: return ScreenName.VoDPlayer;
            default: throw new RuntimeException("invalid stream type");
        }
    }
}
