/*
 * Lists the tap actions that can be reported. AnalyticsEvent turns a constant into its name with
 * String.valueOf, so each constant's spelling is the reported event name, and renaming one changes
 * the data sent.
 */
package com.zenlera.domrutv.utils.analytics;

public enum TapEvent {
    // Main screen
    WatchAll,
    TabBarTap,
    // TvGuide
    SearchTap,
    InformationTap,
    ShowChannelListTap,
    // Television
    ChannelListTap,
    SegmentControlTap,
    // EPG
    DatePickerTap,
    NextDayTap,
    PreviousDayTap,
    NowTap,
    // Videoteka
    ClosedChannelTap,
    FinderTap,
    RecommendedTap,
    // Search
    ResultTap,
    // Player
    PlayerTap,
    PlayerCloseTap,
    PlayerCollapseTap,
    PlayerShowQualityTap,
    PlayerExpandTap,
    PlayerShowTheShowcaseTap,
    PlayerPauseTap,
    PlayerPreviousTap,
    PlayerNextTap,
    PlayerShowChannelsTap,
    PlayerShowChannelsMenuTap,
    // Card
    AddToFavouritesTap,
    LikeTap,
    DislikeTap,
    BuyTap,
    RentTap,
    SubscribeTap,
    WatchTap,
    ContinueWatchTap,
    PlayTap,
    RentConditionsTap,
    RemindMeTap,
    CloseTap,
    // Login
    LoginContinueTap,
    SkipTap,
    ForgotPasswordTap,
    LoginChooseACityMenuTap,
    ShowAgreementTap,
    ShowConfidentialTap,
    // Cities list
    CityTap,
    // Forgot password
    ForgotPasswordContinueTap,
    ForgotPasswordCancelTap,
    ForgotPasswordChooseACityMenuTap,
    // Password recovery
    PasswordRecoveryContinueTap,
    PasswordRecoveryCancelTap,
    // Device binding
    BuyASlotTap,
    ReplaceTap,
    // Parental Control
    ParentalControlOnTap,
    ParentalControlOffTap,
    // Age Setup
    GoToTap,
    // Welcome Screen
    WelcomeScreenContinueTap
}
