/*
 * Hosts the main screen: a bottom tab bar, a scrolling app bar with the navigation bar, a fragment
 * container and a draggable video player panel. Router commands are turned into fragments, dialogs
 * or activity intents by matching a screen name against Screen. The presenter is told about
 * intents, tab taps, back-stack changes and player events. The player's argument bundle is the
 * shared state: it is set when the player fragment is built, kept across recreation, and its
 * minimize flag decides orientation and whether the panel opens expanded or minimized. Toolbar
 * modes swap the container's scroll behavior, padding and margins, and system UI flags follow the
 * player's state and orientation.
 */
package com.zenlera.domrutv.ui.main;

import android.annotation.SuppressLint;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Rational;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.catalog.CatchupAction;
import com.zenlera.core.api.catalog.Series;
import com.zenlera.core.api.catalog.SeriesOffer;
import com.zenlera.core.api.entities.Notification;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.utils.Triple;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.SavedInstanceFragment;
import com.zenlera.domrutv.features.attachdevice.AttachDeviceFragment;
import com.zenlera.domrutv.features.diagnostic.DiagnosticActivity;
import com.zenlera.domrutv.features.profile.detail.info.dialog.apprating.AppRatingDialog;
import com.zenlera.domrutv.features.profile.detail.parentcontrol.ParentControlFragment;
import com.zenlera.domrutv.features.profile.master.ProfileMasterFragment;
import com.zenlera.domrutv.features.search.SearchFragment;
import com.zenlera.domrutv.features.showcase3.ShowcaseCatalogFragment;
import com.zenlera.domrutv.features.videoteka.VideotekaFragment;
import com.zenlera.domrutv.monitoring.AnalyticsTracker;
import com.zenlera.domrutv.navigation2.FragmentRouter;
import com.zenlera.domrutv.navigation2.RouteRequest;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.view.state.MessageState;
import com.zenlera.domrutv.view.state.ResultState;
import com.zenlera.domrutv.view.state.ViewTag;
import com.zenlera.domrutv.player.playerfragment.VideoPlayerFragment;
import com.zenlera.domrutv.player.playerfragment.listener.VideoPlayerListener;
import com.zenlera.domrutv.ui.ApplicationsActivity;
import com.zenlera.domrutv.ui.BaseActivity;
import com.zenlera.domrutv.ui.BackHandler;
import com.zenlera.domrutv.ui.SettingsActivity;
import com.zenlera.domrutv.ui.base.StartupPresenter;
import com.zenlera.domrutv.ui.dialogs.BaseDialog;
import com.zenlera.domrutv.ui.dialogs.BaseDialog2;
import com.zenlera.domrutv.ui.dialogs.NotificationPopupDialog;
import com.zenlera.domrutv.ui.dialogs.OpenAdultContentDialog;
import com.zenlera.domrutv.ui.dialogs.buyassets.BuyAssetDialogFragment;
import com.zenlera.domrutv.ui.dialogs.buychannelpackage.NeedBuyChannelPackageDialog;
import com.zenlera.domrutv.ui.dialogs.buyserial.NeedBuySerialDialog;
import com.zenlera.domrutv.ui.dialogs.openparentcontrol.OpenParentControlDialog;
import com.zenlera.domrutv.ui.dialogs.timezoneselection.TimeZonesDialogFragment;
import com.zenlera.domrutv.ui.dialogs.validatepassword.ValidatePasswordDialog;
import com.zenlera.domrutv.ui.fragments.BasePresenterFragment;
import com.zenlera.domrutv.ui.fragments.main.MainscreenFragment;
import com.zenlera.domrutv.ui.fragments.showcasedetailfragment.ShowcaseDetailsFragment;
import com.zenlera.domrutv.ui.fragments.subscriptions.SubscriptionFragment;
import com.zenlera.domrutv.ui.fragments.tvchannels.TvChannelsFragment;
import com.zenlera.domrutv.ui.fragments.videoplayershowcase.VideoPlayerShowcaseFragment;
import com.zenlera.domrutv.ui.navigationbar.NavigationBarView;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;
import com.zenlera.domrutv.ui.showcase.ShowcaseKeyed;
import com.zenlera.domrutv.ui.view.ContentBehavior;
import com.zenlera.domrutv.utils.AppInfo2;
import com.zenlera.domrutv.utils.AppPrefs;
import com.zenlera.domrutv.utils.AppUtils;
import com.zenlera.domrutv.utils.analytics.Callback2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MainActivity extends BaseActivity
      implements AppBarLayout.OnOffsetChangedListener, VideoPlayerListener, MainView, MainHostView {

   @SuppressWarnings("WeakerAccess")
   public static class Injections {

      /**
       * Supplied by the Dagger component when Injections is constructed, which happens while the
       * activity's field initializers run.
       */
      VideoPlayerRouter videoPlayerRouter;
      /**
       * The activity attaches navigationListener in bindNavigator and detaches it in
       * unbindNavigator, so router commands reach this activity only between those calls.
       */
      ru.terrakok.cicerone.NavigatorHolder navigatorHolder;

      Injections() {
         App.getDaggerComponent().inject(this);
      }
   }

   private final Injections injections = new Injections();
   @InjectView(R.id.coordinator) CoordinatorLayout coordLayout;
   @InjectView(R.id.main_appbar) AppBarLayout mainAppBar;
   @InjectView(R.id.tab_bar) AHBottomNavigation tabBar;
   @InjectView(R.id.navigation_bar) NavigationBarView navigationBar;
   @InjectView(R.id.fab) FloatingActionButton fab;
   @InjectView(R.id.container) ViewGroup container;

   @InjectView(R.id.video_player_layout) VideoPlayerLayout videoPlayerLayout;

   MainPresenter presenter;

   /**
    * Last orientation requested through applyOrientation. It stays null until the first change and
    * is saved only when set.
    */
   private Integer orientationType;
   /**
    * Round-trips through the saved state under "resubscribeDeviceAdd". This class only saves and
    * restores it.
    */
   private boolean resubscribeDevice;

   /**
    * Kept current by onOffsetChanged while the activity is resumed. It is true only when the app
    * bar sits at offset 0.
    */
   private boolean appBarExpanded = true;
   private ToolbarMode currentScreen = ToolbarMode.MAIN;

   /**
    * Non-null while a player is open. onSaveInstanceState keeps it, syncVideoPlayerState reads its
    * minimize flag, and closeVideoPlayer clears it.
    */
   private Bundle videoPlayerArgs;
   private int lastOrientation;
   /**
    * When true, handleIntent reopens the main screen. It starts true on a fresh launch, and both
    * handleIntent and onStop set it to false.
    */
   private boolean restoreOrientation;
   /**
    * Read once from resources in onCreate. When true, applyOrientation never locks the screen
    * orientation.
    */
   private boolean tabletUi;
   AnalyticsTracker tracker;

   private final ru.terrakok.cicerone.Navigator navigationListener = new FragmentRouter(this) {
      @Override
      public Fragment createVideoFragment(String screen, Object data) {
         // Screen.valueOf throws for any name that is not a Screen constant.
         Screen nextScreen = Screen.valueOf(screen);
         switch (nextScreen) {
            // Only the player screen is built here, and every other screen returns null. The
            // bundle is kept so that syncVideoPlayerState and state saving can use it.
            case VIDEO_PLAYER:
               videoPlayerArgs = (Bundle) data;
               return VideoPlayerFragment.newInstance(videoPlayerArgs);
         }
         return null;
      }

      @Override
      public void resetPlayer() {
         super.resetPlayer();

         // Runs after the base reset, so the panel is minimized or expanded to match the stored
         // flag.
         syncVideoPlayerState();
      }
   };

   public static Intent createMenuIntent(Context context, Screen screen) {
      Intent intent = new Intent(context, MainActivity.class);
      intent.setAction("com.zenlera.domrutv.ui.menu_nav");
      // The screen is sent as its enum ordinal. handleMenuNavigation turns it back with
      // Screen.values(), so sender and receiver must use the same Screen order.
      intent.putExtra("com.zenlera.domrutv.ui.menu_nav_target", screen.ordinal());
      return intent;
   }

   public static Intent createVideoPlayerIntent(Context context, Bundle videoPlayerArgs) {
      Intent intent = new Intent(context, MainActivity.class);
      // This key is read in onCreate on a fresh start and in handleVideoPlayerIntent when a new
      // intent arrives.
      intent.putExtra("video_player_date_key", videoPlayerArgs);
      return intent;
   }

   /**
    * Hands the fragment manager and this context to the presenter before returning it.
    * createPresenter returns this same object.
    */
   public MainPresenter attachPresenter() {
      presenter.onFragmentAttached(getSupportFragmentManager());
      presenter.setContext((Context) this);
      return presenter;
   }

   @Override public StartupPresenter createPresenter() {
      return attachPresenter();
   }

   @Override protected void handleFragmentEvent(ru.terrakok.cicerone.commands.Command event) {
      // Adds the fragment without a container, tagged with the message text, and puts it on the
      // back stack. A message that maps to no fragment does nothing.
      if (event instanceof MessageState) {
         MessageState fragmentState = (MessageState) event;
         final Fragment fragment = createFragmentForScreen(fragmentState.getMessage(), null);
         if (fragment == null) return;
         getSupportFragmentManager().beginTransaction().add(fragment, fragmentState.getMessage()).addToBackStack(null).commit();
      }
      else if (event instanceof ResultState) {
         RouteRequest request = (RouteRequest) ((ResultState) event).getResult();
         final Fragment fragment = createFragmentForScreen(request.getScreenKey(), request.getData());
         if (fragment == null) return;
         // Only BaseDialog2 instances are shown, tagged with the screen key. For any other
         // fragment type this branch adds nothing.
         if (fragment instanceof BaseDialog2) {
            ((BaseDialog2) fragment).show(getSupportFragmentManager(), request.getScreenKey());
         }
      }
      else if (event instanceof ViewTag) {
         // A card opens like a forwarded screen; the tapped poster is shared with it for the
         // transition.
         ViewTag tag = (ViewTag) event;
         final Fragment fragment = createFragment(new RouteRequest(tag.getLabel(), tag.getPayload()));
         if (fragment == null) return;
         FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
         View shared = tag.getView();
         // addSharedElement needs a transition name, so a view without one is skipped and the
         // screen opens without the shared element.
         if (shared != null && ViewCompat.getTransitionName(shared) != null) {
            transaction.addSharedElement(shared, ViewCompat.getTransitionName(shared));
         }
         // The label names the back-stack entry. onBackPressed and onFragmentRestored later read
         // these names.
         transaction.replace(getContainerId(), fragment).addToBackStack(tag.getLabel()).commit();
      }
   }

   @Override protected Intent createActivityIntent(String screen, Object data) {
      Screen nextScreen = Screen.valueOf(screen);

      switch (nextScreen) {
         case PREFERENCES:
            return new Intent(this, SettingsActivity.class);
         case DIAGNOSTIC:
            return new Intent(this, DiagnosticActivity.class);
         case APPLICATIONS:
            return new Intent(this, ApplicationsActivity.class);
         case BUG_REPORT:
            // A fresh random token is sent with the diagnostics log and also placed in the bug
            // report email, so the two can be matched.
            String token = UUID.randomUUID().toString();
            AppUtils.sendDiagnosticsLog(token);

            return AppUtils.createBugReportEmail(this, token, AppInfo2.buildInfo(this));
         default:
            // Any other screen is left to the base class.
            return super.createActivityIntent(screen, data);
      }
   }

   @Override protected Fragment createFragment(RouteRequest newState) {
      Fragment current = getSupportFragmentManager().findFragmentById(getContainerId());
      // The key of the fragment now in the container becomes the new fragment's previous page
      // name. If that fragment is not ShowcaseKeyed, an empty name is passed.
      String previousPageName = current instanceof ShowcaseKeyed ? ((ShowcaseKeyed) current).getKey() : "";

      Fragment subscriber =
            createFragmentForScreen(newState.getScreenKey(), newState.getData());

      // Only presenter-backed fragments receive the previous page name. Dialogs and the other
      // fragment types are returned unchanged.
      if (subscriber instanceof BasePresenterFragment) {
         BasePresenterFragment fragment = (BasePresenterFragment) subscriber;
         fragment.updatePreviousPageName(previousPageName);
      }

      return subscriber;
   }

   /**
    * Builds the fragment for a Screen name and casts the route data to the type that screen
    * expects. A Screen constant with no case here returns null, and callers then do nothing. A
    * name that is not a Screen constant makes valueOf throw.
    */
   private Fragment createFragmentForScreen(String screen, Object data) {
      Screen nextScreen = Screen.valueOf(screen);
      Fragment subscriber = null;

      switch (nextScreen) {

         case MAIN:
            subscriber = MainscreenFragment.newInstance();
            break;

         case VIDEOTEKA:
            subscriber = VideotekaFragment.newInstance();
            break;

         case TV_CHANNELS:
            subscriber = TvChannelsFragment.newInstance();
            break;

         case SUBSCRIPTION_MANAGEMENT:
            subscriber = SubscriptionFragment.newInstance();
            break;

         case TIMEZONE_SELECTOR:
            subscriber = TimeZonesDialogFragment.newInstance();
            break;

         case PROFILE:
            subscriber = ProfileMasterFragment.newInstance();
            break;

         case DEVICE_MANAGEMENT:
         case DEVICE_MANAGEMENT_WITH_STACK:
         case DEVICE_MANAGEMENT_ADD:
            // The data must be a non-null Boolean, because unboxing null throws a
            // NullPointerException.
            subscriber = AttachDeviceFragment.newInstance(((Boolean) data).booleanValue());
            break;

         case PARENT_CONTROL_SCREEN:
            subscriber = ParentControlFragment.newInstance();
            break;

         case SHOWCASE_ITEM_CATALOG:
            // The triple carries two strings and an adult filter mode, passed on in that order.
            Triple<String, String, AdultFilterMode2> catalogData = (Triple<String, String, AdultFilterMode2>) data;
            subscriber = ShowcaseCatalogFragment.newInstance(catalogData.first, catalogData.second, catalogData.third);
            break;

         case SHOWCASE_ITEM_CARD:
            // An expanded player is minimized, or closed if it cannot be dragged, so that the card
            // is visible when it opens.
            collapseVideoPlayer();
            Pair<String, Boolean> cardData = (Pair<String, Boolean>) data;
            subscriber = ShowcaseDetailsFragment.newInstance(cardData.first, cardData.second);
            break;

         case LOADED_SHOWCASE_ITEM_CARD:
            collapseVideoPlayer();
            Pair<ContentBase, Boolean> loadedShowcaseData = (Pair<ContentBase, Boolean>) data;
            subscriber =
                  ShowcaseDetailsFragment.newInstance(loadedShowcaseData.first, loadedShowcaseData.second);
            break;

         case SEARCH:
            prepareForSearch();
            subscriber = SearchFragment.newInstance();
            break;

         case CATCHUP_ACTIVATION_DIALOG:
            subscriber = BuyAssetDialogFragment.newInstance((CatchupAction) data, true);
            break;

         case OPEN_ADULT_CONTENT_DIALOG:
            subscriber = OpenAdultContentDialog.newInstance();
            break;

         case OPEN_PARENT_CONTROL_DIALOG:
            subscriber = OpenParentControlDialog.newInstance();
            break;

         case VALIDATE_PASSWORD_DIALOG:
            subscriber = ValidatePasswordDialog.newInstance();
            break;

         case NEED_BUY_CHANNEL_PACKAGE_DIALOG:
            subscriber = NeedBuyChannelPackageDialog.newInstance((SeriesOffer) data);
            break;

         case CANNOT_FIND_CHANNEL_PACKAGE:
            String title = getString(R.string.dialog_title);
            // The data string is formatted into the message resource.
            String message = getString(R.string.dialog_message, (String) data);
            String positiveText = getString(R.string.dialog_done);
            // A plain one-button dialog is built in place, because this case has no dialog class
            // of its own.
            subscriber = new BaseDialog.Builder(this)
                  .setTitle(title)
                  .setMessage(message)
                  .setPositiveButton(positiveText)
                  .build();
            break;

         case NEED_BUY_SERIAL_DIALOG:
            subscriber = NeedBuySerialDialog.newInstance((Series) data);
            break;

      }

      return subscriber;
   }

   @Override protected void onFragmentChanged(ru.terrakok.cicerone.commands.Command event, Fragment oldFragment, Fragment newFragment,
         FragmentTransaction tr) {
      super.onFragmentChanged(event, oldFragment, newFragment, tr);

      // Replacing with a screen known to Screen uses transition 0, which is no transition
      // animation. Other commands keep whatever transition the base set.
      if (event instanceof ru.terrakok.cicerone.commands.Replace && Screen.contains(((ru.terrakok.cicerone.commands.Replace) event).getScreen().getScreenKey())) {
         tr.setTransition(0);
      }
   }

   @Override protected void onStart() {
      super.onStart();

      // Two pause flags delay the rating prompt. Once the matching shouldShow check passes, that
      // pause is cleared and readiness is set. The no-banner pause is checked first, so the banner
      // pause is looked at only when the no-banner pause is off.
      if (AppPrefs.isNoBannerPause(this)) {
         if (AppPrefs.shouldShowRatingPrompt(this)) {
            AppPrefs.setNoBannerPause(this, false);
            AppPrefs.setReadinessToAskForRating(this, true);
         }
      } else if (AppPrefs.isBannerPause(this) && AppPrefs.shouldShowBanner(this)) {
         AppPrefs.setBannerPause(this, false);
         AppPrefs.setReadinessToAskForRating(this, true);
      }

      // Readiness is not cleared here. The dialog is shown on each start while the flag stays set.
      if (AppPrefs.isReadinessToAskForRating(this)) {
         AppRatingDialog appRatingDialog = new AppRatingDialog();
         appRatingDialog.setCancelable(true);
         appRatingDialog.show(getSupportFragmentManager(), "DIALOG_APP_RATING");
      }

      // The fullscreen flags are reapplied because the window may have lost them while the
      // activity was stopped.
      updateSystemUi(videoPlayerLayout.isExpanded());
   }

   @Override public void onResume() {
      super.onResume();
      // Added on resume and removed on pause, so appBarExpanded stops updating while the activity
      // is in the background.
      mainAppBar.addOnOffsetChangedListener(this);

   }

   @Override public void onPause() {
      super.onPause();
      mainAppBar.removeOnOffsetChangedListener(this);
   }

   @Override public void showContent() {
      super.showContent();
      // Intents are processed only once the base class shows content, which makes sure the
      // presenter is in place.
      processIntent(getIntent());
   }

   @Override protected void onStop() {
      // Cleared before stopping so that a later intent pass does not reopen the main screen.
      restoreOrientation = false;
      super.onStop();
   }

   @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_main);
      // The views must be injected before anything below touches them.
      ButterKnife.inject(this);
      getWindow().getDecorView()
            .setOnSystemUiVisibilityChangeListener(
                  visibility -> onSystemUiVisibilityChanged(visibility));

      if (savedInstanceState != null) {
         resubscribeDevice = savedInstanceState.getBoolean("resubscribeDeviceAdd");
         // On recreation the player arguments come from the SavedInstanceFragment store that
         // onSaveInstanceState filled. On a fresh start they come from the launch intent.
         videoPlayerArgs = SavedInstanceFragment.get(this)
               .getBundle("video_player_date_key");
      } else {
         videoPlayerArgs =
               getIntent().getBundleExtra("video_player_date_key");
      }

      tabletUi = getResources().getBoolean(R.bool.tablet_ui);
      // True on a fresh launch. On recreation it comes from the saved "orientation" flag, which is
      // false when absent.
      restoreOrientation = savedInstanceState == null || savedInstanceState.getBoolean("orientation");
      setupNavigationBar();
      setupTabBar();
      // Must run after videoPlayerArgs is loaded, because that value decides whether a player
      // restore is posted.
      setupVideoPlayerListener();
      updateVideoPlayerTopMargin(getResources().getConfiguration());
      // Saved so that onConfigurationChanged can ignore changes that keep the same orientation.
      lastOrientation = getResources().getConfiguration().orientation;
   }

   private void onSystemUiVisibilityChanged(int visibility) {
      updateSystemUi(videoPlayerLayout.isExpanded());
   }

   private void updateVideoPlayerTopMargin(Configuration newConfig) {
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) videoPlayerLayout.getLayoutParams();
      // In landscape the panel starts at the top edge. In portrait it is pushed below the status
      // bar by status_bar_height.
      if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
         params.topMargin = 0;
      } else {
         params.topMargin = getResources().getDimensionPixelOffset(R.dimen.status_bar_height);
      }
   }

   @Override protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // setIntent stores the new intent so that later getIntent calls, such as the one in
      // showContent, see it.
      setIntent(intent);
      processIntent(intent);
      handleVideoPlayerIntent(intent);
   }

   @Override public void onUserLeaveHint() {
      ((MainPresenter) getPresenter()).enterPipModeIfAllowed();
   }

   @Override public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
      super.onPictureInPictureModeChanged(isInPictureInPictureMode);
      if (videoPlayerLayout.isVisible()) {
         videoPlayerLayout.setPictureInPictureMode(isInPictureInPictureMode);
      }
   }

   @Override public boolean isInPictureInPictureMode() {
      // The platform call exists only from API 24, so older devices always report false.
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && super.isInPictureInPictureMode();
   }

   @Override public boolean isInMultiWindowMode() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && super.isInMultiWindowMode();
   }

   private void handleVideoPlayerIntent(Intent intent) {
      if (intent.hasExtra("video_player_date_key")) {
         ((MainPresenter) getPresenter()).saveState(intent.getBundleExtra("video_player_date_key"));
      }
   }

   private void handleIntent(Intent intent, boolean canChangeOrientation) {
      // Cleared on every pass, so the main screen is reopened at most once per fresh launch.
      this.restoreOrientation = false;

      String action = intent.getAction();
      String intentData = intent.getDataString();
      if (action != null) {
         switch (action) {
            case "com.zenlera.domrutv.ui.menu_nav":
               handleMenuNavigation(intent);
               break;
            case Intent.ACTION_VIEW:
               // A view intent without a data URI is ignored.
               if (intentData != null) {
                  ((MainPresenter) getPresenter()).onNewIntent(intent);
               }
               break;
            case "com.zenlera.domrutv.ui.subscription_view_action":
               openSubscriptionManagement();
               break;
            default:
               // An unknown action, or no action at all, reopens the main screen only while
               // orientation restore is still armed.
               if (canChangeOrientation) {
                  refreshPresenter();
               }
               break;
         }
         // The action is cleared so that the same intent is not acted on again when content is
         // shown later.
         intent.setAction(null);
      } else if (canChangeOrientation) {
         refreshPresenter();
      }
   }

   public void refreshPresenter() {
      ((MainPresenter) getPresenter()).openMainScreen();
   }

   @Override public void showUnreadNotifications(List<Notification> notifications) {
      // Each unread notification gets its own popup, all under the tag "notify".
      for (Notification notification : notifications) {
         NotificationPopupDialog popupDialog = NotificationPopupDialog.newInstance(notification.title,
               notification.text);
         popupDialog.show(getSupportFragmentManager(), "notify");
      }
   }

   private void handleNotificationIntent(Intent intent) {
      if (intent == null) {
         return;
      }
      String type = intent.getStringExtra("GcmMessageType");
      // Intents without a push type, such as an ordinary launch, stop here.
      if (TextUtils.isEmpty(type)) {
         return;
      }
      Logger.tag("MainActivity").debug("handle notification type: " + type);
      //remove extras to prevent repeated intent handling
      intent.removeExtra("GcmMessageType");
      //check push type
      if (type.equals("program_local_reminder_event")) {
         ((MainPresenter) getPresenter()).showMessage(intent.getStringExtra("schedule_urn"));
      }
   }

   @SuppressLint("InlinedApi") @Override public void enterInPipMode() {
      // Picture-in-picture parameters exist only from API 26, and the device must also report the
      // feature.
      boolean hasFeature = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
      CallSite callSite = CallSite.captureSkipping(1);

      if (videoPlayerLayout.isVisible() && hasFeature && getVideoPlayerFragment() != null) {
         getVideoPlayerFragment().refreshPanels();
         Rect playerRect = videoPlayerLayout.getPlayerRect();
         // The vertical extent is stored in playerWidth and the horizontal extent in playerHeight.
         // The ratio therefore reads horizontal over vertical: a rect of 1280 by 720 gives
         // playerHeight 1280, playerWidth 720 and a ratio of 1280:720.
         int playerWidth = (playerRect.bottom - playerRect.top);
         int playerHeight = (playerRect.right - playerRect.left);
         Rational aspectRatio = new Rational(playerHeight, playerWidth);
         PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
         PictureInPictureParams params = builder.setAspectRatio(aspectRatio)
               .setSourceRectHint(playerRect)
               .build();
         try {
            // The platform throws IllegalArgumentException for an aspect ratio outside its allowed
            // range. That failure is logged and the activity stays as it is.
            this.enterPictureInPictureMode(params);
         } catch (IllegalArgumentException e) {
            Logger.tag("MainActivity").errorWithThrowable(callSite, e, "enterInPipMode error");
         }
      }
   }

   @Override public void onBackPressed() {
      Fragment current = getSupportFragmentManager().findFragmentById(getContainerId());
      // The fragment in the container gets the first chance to consume back.
      if (current instanceof BackHandler && ((BackHandler) current).handleBack()) {
         return;
      }

      // Back then collapses an expanded player. If the back stack holds one entry or none, the
      // activity finishes instead of popping the last screen.
      if (collapseVideoPlayer()) {
         return;
      } else if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
         this.finish();
      } else {
         super.onBackPressed();
         // The count is read after the pop, so this index is the entry now on top.
         int newTop = getSupportFragmentManager().getBackStackEntryCount() - 1;
         onFragmentRestored(getSupportFragmentManager().getBackStackEntryAt(newTop).getName());
      }
   }

   @Override public void hideKeyboard() {
      AppUtils.Keyboard.hideKeyboard(this);
   }

   @Override public void showActionBar() {
      android.support.v7.app.ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
         actionBar.show();
      }
   }

   @Override protected void onDestroy() {
      Logger.tag("MainActivity").info("onDestroy");
      // Releases the app-wide playback reporter and event sender when this activity is destroyed.
      App.getPlaybackReporter().release();
      App.getEventSender().release();
      super.onDestroy();
   }

   // ----------- Toolbar

   private void setupNavigationBar() {
      setSupportActionBar(navigationBar);
   }

   @Override public NavigationBarView getNavigationBar() {
      return navigationBar;
   }

   @Override public boolean isNavigationVisible() {
      return appBarExpanded;
   }

   @Override public ToolbarMode getMode() {
      return currentScreen;
   }

   @Override public void setMode(ToolbarMode mode) {
      setModeAnimated(mode, true);
   }

   /**
    * Switches the layout for a toolbar mode. MAIN and TRANSPARENT attach a ContentBehavior and
    * scroll the navigation bar away. FIXED and INVISIBLE drop the behavior and keep the bar
    * collapsed-on-enter. Only MAIN and FIXED keep the bottom margin.
    */
   @Override public void setModeAnimated(ToolbarMode mode, boolean animated) {
      currentScreen = mode;
      int tabbarHeight = getResources().getDimensionPixelOffset(R.dimen.tabbar_height);
      int toolbarHeight = getResources().getDimensionPixelOffset(R.dimen.navigation_bar_height);
      // The offset and the bottom margin both use tabbar_height, the same value as tabbarHeight.
      int tabbarOffset = getResources().getDimensionPixelOffset(R.dimen.tabbar_height);
      int bottomMargin = getResources().getDimensionPixelOffset(R.dimen.tabbar_height);

      switch (mode) {
         case MAIN:
            setContainerBehavior(new ContentBehavior(false, toolbarHeight, tabbarOffset),
                  tabbarHeight);
            setContainerBottomMargin(bottomMargin);
            setNavigationScrollFlags(
                  AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
            break;
         case TRANSPARENT:
            setContainerBehavior(new ContentBehavior(true, toolbarHeight, tabbarOffset), tabbarHeight);
            setContainerBottomMargin(0);
            setNavigationScrollFlags(
                  AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
            break;
         case FIXED:
            setContainerBehavior(null, 0);
            setContainerBottomMargin(bottomMargin);
            setNavigationScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);
            break;
         case INVISIBLE:
            setContainerBehavior(null, 0);
            setContainerBottomMargin(0);
            setNavigationScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);
            break;
      }
      // The flag is passed as AppBarLayout's expanded argument with animation off, so true expands
      // the bar and false collapses it.
      mainAppBar.setExpanded(animated, false);
   }

   private void setContainerBottomMargin(int bottomMargin) {
      ViewGroup.MarginLayoutParams marginLayoutParams =
            (ViewGroup.MarginLayoutParams) container.getLayoutParams();
      marginLayoutParams.bottomMargin = bottomMargin;
      // setLayoutParams is called again so that the changed margin triggers a new layout.
      container.setLayoutParams(marginLayoutParams);
   }

   @Override public FloatingActionButton getFloatingActionButton() {
      return fab;
   }

   public void openSubscriptionManagement() {
      ((MainPresenter) getPresenter()).navigate(Screen.SUBSCRIPTION_MANAGEMENT);
   }

   private void handleMenuNavigation(Intent intent) {
      // A missing extra defaults to 0, the first Screen. An ordinal outside the enum throws.
      int tag = intent.getIntExtra("com.zenlera.domrutv.ui.menu_nav_target", 0);
      Screen screen = Screen.values()[tag];
      // createMenuIntent does not add this extra, so it is null unless the sender puts it there.
      Intent action = intent.getParcelableExtra("com.zenlera.domrutv.ui.menu_nav_action");

      ((MainPresenter) getPresenter()).navigate(screen, action);
   }

   // ----------- Activity lifecycle

   @Override protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putBoolean("resubscribeDeviceAdd", resubscribeDevice);
      // The player bundle goes into the SavedInstanceFragment store rather than outState, and
      // onCreate reads it from there.
      if (videoPlayerArgs != null) {
         SavedInstanceFragment.get(this)
               .putBundle("video_player_date_key", videoPlayerArgs);
      }

      if (orientationType != null) {
         outState.putInt("orientation_type", orientationType);
      }
   }

   private void processIntent(Intent intent) {
      // Push data is handled first, then the action, and the presenter is subscribed last.
      handleNotificationIntent(intent);
      handleIntent(intent, restoreOrientation);
      ((MainPresenter) getPresenter()).subscribeOnStart();
   }

   @Override protected void onFragmentRestored(String screenTag) {
      super.onFragmentRestored(screenTag);

      FragmentManager fm = getSupportFragmentManager();
      // Runs pending transactions so that the back stack reflects the last pop before it is read.
      fm.executePendingTransactions();
      // The root back-stack entry decides the tab. Names that are not Screen values give null and
      // leave the tab unchanged.
      Screen screen = Screen.getEnum(fm.getBackStackEntryAt(0).getName());
      if (screen != null) {
         // Selection is posted 100 ms later, on the tab bar.
         tabBar.postDelayed(() -> selectTabDeferred(screen), 100);
      }
   }

   private void selectTabDeferred(Screen screen) {
      highlightTab(screen);
   }

   private void highlightTab(Screen screen) {
      // Tab indices equal MainTab ordinals because setupTabBar adds the items in MainTab order.
      MainTab mainTab = screen.tab;
      int selectedIndex = mainTab.ordinal();

      for (MainTab tab : MainTab.values()) {
         // Every tab is reset to its normal icon, so only the chosen tab keeps the selected icon.
         tabBar.getItem(tab.ordinal()).setDrawable(tab.getIcon());
      }

      tabBar.getItem(selectedIndex).setDrawable(mainTab.getSelectedIcon());
      // Passing false selects the item without calling the tab-selected listener, so the presenter
      // is not told again.
      tabBar.setCurrentItem(selectedIndex, false);
      tabBar.invalidate();
   }

   private void setupTabBar() {
      // Create items
      List<AHBottomNavigationItem> tabs = new ArrayList<AHBottomNavigationItem>();
      // Items are added in MainTab order, which keeps the ordinals and the item indices aligned.
      for (MainTab tab : MainTab.values()) {
         tabs.add(new AHBottomNavigationItem(getString(tab.getTitle()), tab.getIcon()));
      }
      tabBar.addItems(tabs);
      tabBar.setBehaviorTranslationEnabled(false);

      // Styling
      tabBar.setDefaultBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, R.color.slate));
      tabBar.setAccentColor(android.support.v4.content.ContextCompat.getColor(this, R.color.white));
      tabBar.setInactiveColor(android.support.v4.content.ContextCompat.getColor(this, R.color.white_50));
      tabBar.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
      tabBar.setNotificationBackgroundColorResource(R.color.rosy_pink);
      tabBar.setNotificationTextColorResource(R.color.white);

      // Listeners
      tabBar.setOnTabSelectedListener((position, wasSelected) -> onTabSelected(position, wasSelected));

      // Starts with the main tab highlighted.
      highlightTab(Screen.MAIN);
   }

   @SuppressWarnings("WeakerAccess") private boolean onTabSelected(int position, boolean wasSelected) {
      ((MainPresenter) getPresenter()).onTabSelected(position, wasSelected);
      return false;
   }

   private void setContainerBehavior(ContentBehavior behavior, int tabBarHeight) {
      CoordinatorLayout.LayoutParams containerParams =
            (CoordinatorLayout.LayoutParams) container.getLayoutParams();
      containerParams.setBehavior(behavior);
      // Any offset left by the previous behavior is removed before the new one takes over.
      container.setTranslationY(0);
      container.setLayoutParams(containerParams);
      final int paddingLeft = container.getPaddingLeft();
      final int paddingTop = container.getPaddingTop();
      final int paddingRight = container.getPaddingRight();
      // Left, top and right padding are kept, and the bottom padding is set to the given height,
      // which is 0 when there is no behavior.
      container.setPadding(paddingLeft, paddingTop, paddingRight, tabBarHeight);
      if (behavior != null) {
         // Positions the container against the app bar right away instead of waiting for the next
         // scroll.
         behavior.onDependentViewChanged(coordLayout, container, mainAppBar);
      }
   }

   private void setNavigationScrollFlags(int flags) {
      NavigationBarView navigationBar = getNavigationBar();
      AppBarLayout.LayoutParams layoutParams =
            (AppBarLayout.LayoutParams) navigationBar.getLayoutParams();
      layoutParams.setScrollFlags(flags);
      navigationBar.setLayoutParams(layoutParams);
   }

   private void setupVideoPlayerListener() {
      // Hides a panel that is being restored and posts the restore so that it runs after onCreate
      // returns.
      if (videoPlayerArgs != null) {
         // A player to restore is kept hidden, and out of the layout (the panel that its layout
         // sizes comes with the player), until the posted restore runs, which is after onCreate
         // returns.
         videoPlayerLayout.setVisibility(View.GONE);
         videoPlayerLayout.post(() -> restoreVideoPlayer());
      }
      videoPlayerLayout.setListener(new VideoPlayerLayout.StateListener() {

         @Override public void onHidden() {
            closeVideoPlayer();
            // Hiding the panel closes the player, locks portrait and lets the fragment underneath
            // resume.
            applyOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            notifyTopFragmentResumed();
         }

         @Override public void onExpanded() {
            if (videoPlayerArgs != null) {
               // The minimize flag is kept current in the bundle, so a later sync or recreation
               // restores the same state.
               videoPlayerArgs.putBoolean("video_player_is_minimize_key", false);
            }
            // Expanding unlocks rotation, tries immersive mode and resumes playback.
            applyOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
            updateSystemUi(true);
            resumeVideoPlayer();
         }

         @Override public void onMinimized() {
            if (videoPlayerArgs != null) {
               videoPlayerArgs.putBoolean("video_player_is_minimize_key", true);
            }
            applyOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            updateSystemUi(false);
            notifyTopFragmentResumed();
            VideoPlayerFragment vpf = getVideoPlayerFragment();
            if (vpf != null) {
               vpf.refreshPanels();
            }
         }
      });
   }

   private void restoreVideoPlayer() {
      ((MainPresenter) getPresenter()).saveState(videoPlayerArgs);
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      getResources().updateConfiguration(newConfig, getResources().getDisplayMetrics());
      super.onConfigurationChanged(newConfig);

      // Other configuration changes return here after super. The layout is reworked only when the
      // orientation actually changes.
      if (lastOrientation == newConfig.orientation) {
         return;
      }

      lastOrientation = newConfig.orientation;

      this.videoPlayerLayout.updateOrientation(newConfig);

      updateVideoPlayerTopMargin(newConfig);

      updateSystemUi(videoPlayerLayout.isExpanded());
      // The current mode is reapplied with the app bar's last expanded state, so the bar keeps its
      // position.
      setModeAnimated(currentScreen, appBarExpanded);
   }

   private void applyOrientation(int type) {
      if (tabletUi) {
         return;
      }
      // Requests only a different orientation and records it, so that onSaveInstanceState saves
      // the last request.
      if (getRequestedOrientation() != type) {
         orientationType = type;
         setRequestedOrientation(type);
      }
   }

   private void resumeVideoPlayer() {
      VideoPlayerFragment vpf = getVideoPlayerFragment();
      // onComplete is the signal this activity uses to resume the player fragment.
      if (vpf != null) vpf.onComplete();
   }

   private void notifyTopFragmentResumed() {
      List<Fragment> fragments = getSupportFragmentManager().getFragments();

      // Walks the fragments from last to first and skips the two player fragments. Only the first
      // Callback2 found gets onComplete. Null entries fail both type checks and are passed over.
      for (int i = fragments.size() - 1; i >= 0; i--) {
         Fragment fragment = fragments.get(i);
         if (fragment instanceof VideoPlayerFragment ||
               fragment instanceof VideoPlayerShowcaseFragment) {
            continue;
         }

         if (fragment instanceof Callback2) {
            ((Callback2) fragment).onComplete();
            break;
         }
      }
   }

   // ----------- Player

   public void setTabBarVisible(boolean visible) {
      //noinspection WrongConstant
      tabBar.setVisibility(visible ? View.VISIBLE : View.GONE);
   }

   public void syncVideoPlayerState() {
      // Does nothing when no player is open.
      if (videoPlayerArgs == null) return;

      //restore state
      if (videoPlayerArgs.getBoolean("video_player_is_minimize_key")) {
         applyOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
         videoPlayerLayout.minimize();
      } else {
         applyOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
         videoPlayerLayout.expand();
      }
      // Drag is enabled in both cases. closeVideoPlayer is what disables it.
      videoPlayerLayout.enableDrag();
   }

   @Override public void closeVideoPlayer() {
      // Clearing the bundle stops the player state from being saved and makes syncVideoPlayerState
      // do nothing.
      videoPlayerArgs = null;
      videoPlayerLayout.setVisibility(View.GONE);
      videoPlayerLayout.disableDrag();
      applyOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      ((MainPresenter) getPresenter()).closeVideoPlayer();
   }

   @Override
   public void forwardPlayerAction(Showcase2 playerType, ContentBase selected, View view) {
      final VideoPlayerFragment playerFragment = getVideoPlayerFragment();
      if (playerFragment != null) {
         // Has no effect when no player fragment is present.
         playerFragment.onItemSelected(playerType, selected, view);
      }
   }

   @Override protected int getContainerId() {
      return R.id.container;
   }

   @Override public void onPlayerDismissed() {
      closeVideoPlayer();
      notifyTopFragmentResumed();
   }

   @Override public void pausePlayer() {
      // A hidden panel is left as it is.
      if (videoPlayerLayout.isVisible()) {
         videoPlayerLayout.minimize();
      }
   }

   @Override public void setWindowFormat(int format) {
      getWindow().setFormat(format);
   }

   @Override public void updateShowcasePlayer(ContentBase selected, List<Showcase2> items) {
      VideoPlayerShowcaseFragment playerFragment = getShowcasePlayerFragment();
      if (playerFragment != null) {
         playerFragment.showItems(selected, items);
      }
   }

   @Override public void updateVideoPlayerItems(List<Showcase2> items) {
      VideoPlayerFragment videoPlayerFragment = getVideoPlayerFragment();
      if (videoPlayerFragment != null) {
         videoPlayerFragment.setShowcaseList(items);
      }
   }

   @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
      // An offset of 0 means the app bar is fully shown. Any scroll away from it, such as -56,
      // gives false.
      appBarExpanded = verticalOffset == 0;
   }

   @Override protected void bindNavigator() {
      super.bindNavigator();
      // Connects this activity's navigator after the base binding, so router commands are handled
      // here only while it is bound.
      injections.navigatorHolder.setNavigator(navigationListener);
   }

   @Override protected void unbindNavigator() {
      super.unbindNavigator();
      injections.navigatorHolder.removeNavigator();
   }

   @Override public void onWindowFocusChanged(boolean hasFocus) {
      updateSystemUi(videoPlayerLayout.isExpanded());
   }

   private VideoPlayerShowcaseFragment getShowcasePlayerFragment() {
      return (VideoPlayerShowcaseFragment) getSupportFragmentManager().findFragmentByTag(VideoPlayerShowcaseFragment.class.getName());
   }

   private VideoPlayerFragment getVideoPlayerFragment() {
      // Looks up the player by its class-name tag. Returns null when no fragment holds that tag.
      return (VideoPlayerFragment) getSupportFragmentManager().findFragmentByTag(VideoPlayerFragment.class.getName());
   }

   private void updateSystemUi(boolean expanded) {
      if (getWindow() == null || getWindow().getDecorView() == null) {
         return;
      }

      // API 15 and below are left alone.
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
         return;
      }

      boolean landscape =
            getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
      // Fullscreen applies only in landscape, with the panel visible, outside picture-in-picture
      // and multi-window, and only when the caller reports the panel expanded.
      boolean fullscreenVisible = videoPlayerLayout.isVisible() && !isInPictureInPictureMode() && !isInMultiWindowMode();
      boolean fullscreenExpanded = landscape && fullscreenVisible;
      final View peekDecorView = getWindow().peekDecorView();

      if (peekDecorView == null) {
         return;
      }

      if (fullscreenExpanded && expanded) {
         // From KitKat, immersive sticky is added so the hidden bars return only briefly after a
         // swipe. Older versions get the same flags without it.
         peekDecorView.setSystemUiVisibility(
               Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                     | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                     | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                     | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                     | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                     | View.SYSTEM_UI_FLAG_FULLSCREEN : View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                     | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                     | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                     | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                     | View.SYSTEM_UI_FLAG_FULLSCREEN);
      } else {
         // Leaving only the stable-layout flag clears the fullscreen and hide-navigation flags set
         // above.
         peekDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      }
   }

   /**
    * The search screen opens in view like the cards: an expanded player is minimized or closed.
    */
   private void prepareForSearch() {
      collapseVideoPlayer();
   }

   /**
    * Returns true only if an expanded, visible panel was handled, which lets onBackPressed consume
    * the press. A panel that cannot be dragged is closed instead of minimized.
    */
   private boolean collapseVideoPlayer() {
      if (videoPlayerLayout.isVisible() && videoPlayerLayout.isExpanded()) {
         if (videoPlayerLayout.isDragSupported()) {
            videoPlayerLayout.minimize();
         } else {
            closeVideoPlayer();
         }
         return true;
      }
      return false;
   }
}
