/*
 * Swaps the toolbar's content between a fixed set of screen layouts and wires each layout's
 * controls to a callback object supplied by the caller. Each set*State method calls inflateScreen,
 * which clears the Rx subscriptions, replaces the children with the screen's inflated layout and
 * makes the bar visible; a bind* method then attaches click listeners that forward to the
 * callback. The search state also subscribes to the EditText's text, focus and key streams, held
 * in a shared CompositeDisposable that is cleared on every screen change and on detach. The title,
 * search-text and channel-name setters act on whatever layout is currently inflated.
 */
package com.zenlera.domrutv.ui.navigationbar;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlera.core.utils.StringUtils;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.navigationbar.listeners.PanelStateListener;
import com.zenlera.domrutv.ui.navigationbar.listeners.SwipeListener;
import com.zenlera.domrutv.ui.navigationbar.listeners.CloseClickListener;
import com.zenlera.domrutv.ui.navigationbar.listeners.ShowClickListener;
import com.zenlera.domrutv.ui.navigationbar.listeners.RefreshListener;
import com.zenlera.domrutv.ui.navigationbar.listeners.NavigationBarCallbacks;
import com.zenlera.domrutv.ui.navigationbar.listeners.BackClickListener;
import com.zenlera.domrutv.ui.navigationbar.listeners.HomeListener;
import com.zenlera.domrutv.ui.navigationbar.listeners.SearchListener;
import com.zenlera.domrutv.ui.navigationbar.listeners.VisibilityListener;
import com.zenlera.domrutv.ui.navigationbar.listeners.NavigationBarPresenter;
import com.zenlera.domrutv.ui.navigationbar.listeners.ReadyListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;

public class NavigationBarView extends Toolbar {

  /**
   * Maps each bar state to the layout resource it inflates; inflateScreen is the only reader of
   * the layout id.
   */
  private enum Screen {
    MAIN(R.layout.nav_main),
    TV(R.layout.nav_tv),
    VIDEO(R.layout.nav_video),
    VIDEO_MAIN(R.layout.nav_video_main),
    SUBS(R.layout.nav_subs),
    PROFILE(R.layout.nav_profile),
    PROFILE_DETAIL(R.layout.nav_profile_detail),
    SEARCH(R.layout.nav_search),
    ASSET(R.layout.nav_asset),
    PLAYER(R.layout.nav_player),
    FILTERS(R.layout.nav_filters),
    DEVICE_ATTACH(R.layout.nav_device_attach);

    private int layout;

    Screen(int layoutId) {
      layout = layoutId;
    }

    public int getLayout() {
      return layout;
    }
  }

  /**
   * Holds only the search state's Rx subscriptions; inflateScreen and bindSearchListeners clear it
   * so streams bound to a removed EditText do not keep firing callbacks.
   */
  private CompositeDisposable disposables = new CompositeDisposable();

  /**
   * Read once at construction from a boolean resource and only consulted by the profile-detail
   * path.
   */
  private boolean isTablet;

  public NavigationBarView(Context context) {
    super(context);
    init(context);
  }

  public NavigationBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public NavigationBarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // clear() rather than dispose() keeps the composite usable, so a search state bound after
    // reattaching can still add subscriptions.
    disposables.clear();
  }

  /**
   * Writes into the title view of the current screen layout; if that layout has no R.id.title the
   * text is dropped and is not remembered for a later screen.
   */
  @Override
  public void setTitle(int resId) {
    // Do not set title in superclass
    TextView title = findViewById(R.id.title);
    if (title != null) {
      title.setText(resId);
    }
  }

  @Override
  public void setTitle(CharSequence title) {
    // Do not set title in superclass
    TextView titleView = findViewById(R.id.title);
    if (titleView != null) {
      titleView.setText(title);
    }
  }

  /**
   * The cursor move is posted to the view's message queue so it runs after setText has been
   * applied, leaving the cursor after the last character instead of at position zero.
   */
  public void setSearchText(String text) {
    final EditText search = (EditText) findViewById(R.id.search);
    if (search != null) {
      search.setText(text);
      // move the cursor to the end once the text is applied
      search.post(
              () -> moveCursorToEnd(search)
      );
    }
  }

  private static void moveCursorToEnd(EditText search){
    search.setSelection(search.getText().length());
  }

  /**
   * Clicking the layout's search view calls onRefresh on the listener.
   */
  public void setMainState(RefreshListener listener) {
    View screenLayout = inflateScreen(Screen.MAIN);
    bindMainListeners(screenLayout, listener);
  }

  public void setTvState(NavigationBarPresenter presenter, boolean showMenu) {
    View screenLayout = inflateScreen(Screen.TV);
    bindTvListeners(screenLayout, presenter, showMenu);
  }

  /**
   * Same as setVideoStateWithText with empty strings, so the title and back label are blank.
   */
  public void setVideoState(SwipeListener swipeListener) {
    setVideoStateWithText(swipeListener, "", "");
  }

  public void setVideoStateWithText(SwipeListener swipeListener, String title, String backText) {
    View screenLayout = inflateScreen(Screen.VIDEO);
    bindVideoListeners(screenLayout, swipeListener, title, backText);
  }

  public void setVideoLibraryMainState(ReadyListener listener) {
    View screenLayout = inflateScreen(Screen.VIDEO_MAIN);
    bindVideoLibraryListeners(screenLayout, listener);
  }

  public void setSubsState(VisibilityListener visibilityListener) {
    View screenLayout = inflateScreen(Screen.SUBS);
    bindSubsListeners(screenLayout, visibilityListener);
  }

  public void setProfileState(HomeListener homeListener) {
    View screenLayout = inflateScreen(Screen.PROFILE);
    bindProfileListeners(screenLayout, homeListener);
  }

  /**
   * On tablet UI this call changes nothing: no layout is inflated, so the previously shown screen
   * and its listeners stay in place.
   */
  public void setProfileDetailState(BackClickListener backClickListener, int titleResId) {
    if (!isTablet) {
      View screenLayout = inflateScreen(Screen.PROFILE_DETAIL);
      bindProfileDetailListeners(screenLayout, backClickListener, titleResId);
    }
  }

  public void setAssetState(PanelStateListener panelStateListener, String text) {
    View screenLayout = inflateScreen(Screen.ASSET);
    bindAssetListeners(screenLayout, panelStateListener, text);
  }

  public void setSearchState(SearchListener searchListener) {
    View screenLayout = inflateScreen(Screen.SEARCH);
    bindSearchListeners(screenLayout, searchListener);
  }

  /**
   * Focus is requested at once, but the soft keyboard request runs 500 ms later on the view's
   * queue; nothing happens if the current layout has no search field or the input service is
   * unavailable.
   */
  public void showSearchKeyboard() {
    final EditText search = (EditText) findViewById(R.id.search);
    if (search != null) {
      search.requestFocus();
      final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null) {
        search.postDelayed(() -> showKeyboard(imm, search), 500);
      }
    }
  }

  private static void showKeyboard(InputMethodManager imm, View view){
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
  }

  public void setPlayerState(NavigationBarCallbacks actionListener) {
    View screenLayout = inflateScreen(Screen.PLAYER);
    bindPlayerListeners(screenLayout, actionListener);
  }

  public void setFiltersState(ShowClickListener showClickListener) {
    View screenLayout = inflateScreen(Screen.FILTERS);
    bindFiltersListeners(screenLayout, showClickListener);
  }

  public void setDeviceAttachState(CloseClickListener closeClickListener) {
    View screenLayout = inflateScreen(Screen.DEVICE_ATTACH);
    bindDeviceAttachListeners(screenLayout, closeClickListener);
  }

  public void setTvChannelName(String channelName) {
    TextView channelsName = findViewById(R.id.channels_name);
    if (channelsName != null) {
      channelsName.setText(channelName);
    }
  }

  /**
   * Shared by all three constructors so isTablet is set before any state method runs.
   */
  private void init(Context context) {
    isTablet = context.getResources().getBoolean(R.bool.tablet_ui);
  }

  /**
   * Every bind* method expects the view ids it looks up to exist in the freshly inflated screen
   * layout.
   */
  private void bindMainListeners(View screenLayout, RefreshListener navigationListener) {
    View search = screenLayout.findViewById(R.id.search);
    search.setOnClickListener(
            view -> dispatchMainClick(navigationListener, view)
    );
  }

  private static void dispatchMainClick(RefreshListener navigationListener, View view){
    navigationListener.onRefresh();
  }

  private void bindTvListeners(
      View screenLayout,
      final NavigationBarPresenter presenter,
      boolean showMenu
  ) {
    View channelsButton = screenLayout.findViewById(R.id.channels);
    final TextView gidButton = (TextView) screenLayout.findViewById(R.id.gid);
    final TextView tvButton = (TextView) screenLayout.findViewById(R.id.tv);
    ImageView todayButton = (ImageView) screenLayout.findViewById(R.id.today);

    // Search, channels and today clicks go to onTabReselected, onPageHidden and onScreenShown on
    // the presenter; the last two views are optional in the layout.
    screenLayout.findViewById(R.id.search).setOnClickListener(
            view -> onTvSearchClick(presenter, view)
    );
    if (channelsButton != null) {
      channelsButton.setOnClickListener(
              view -> onTvChannelsClick(presenter, view)
      );
    }
    if (todayButton != null) {
      todayButton.setOnClickListener(
              view -> onTvTodayClick(presenter, view)
      );
    }

    // showMenu selects the tv tab: it is fully opaque and selected while the gid tab is dimmed to
    // half alpha, and the channels and today buttons are hidden; the else branch is the mirror
    // image.
    if (showMenu) {
      gidButton.setSelected(false);
      gidButton.setAlpha(0.5f);
      tvButton.setSelected(true);
      tvButton.setAlpha(1f);
      channelsButton.setVisibility(View.INVISIBLE);
      if (todayButton != null) {
        todayButton.setVisibility(View.GONE);
      }
    } else {
      gidButton.setSelected(true);
      gidButton.setAlpha(1f);
      tvButton.setSelected(false);
      tvButton.setAlpha(0.5f);
      channelsButton.setVisibility(View.VISIBLE);
      if (todayButton != null) {
        todayButton.setVisibility(View.VISIBLE);
      }
    }

    // Clicking the gid tab calls onTabSelected and the tv tab calls onTabUnselected; the selection
    // styling above is not changed by these clicks.
    gidButton.setOnClickListener(
            view -> onTvGidClick(presenter, view)
    );
    tvButton.setOnClickListener(
            view -> onTvTvClick(presenter, view)
    );
  }

  private static void onTvSearchClick(NavigationBarPresenter presenter, View view){
    presenter.onTabReselected();
  }

  private static void onTvChannelsClick(NavigationBarPresenter presenter, View view){
    presenter.onPageHidden();
  }

  private static void onTvTodayClick(NavigationBarPresenter presenter, View view){
    presenter.onScreenShown();
  }

  private static void onTvGidClick(NavigationBarPresenter presenter, View view){
    presenter.onTabSelected();
  }

  private static void onTvTvClick(NavigationBarPresenter presenter, View view){
    presenter.onTabUnselected();
  }

  /**
   * Both back_icon and the text back view call onSwipeLeft, while filter calls onSwipeRight; the
   * text back view is optional and only receives backText when present.
   */
  private void bindVideoListeners(View screenLayout, final SwipeListener swipeListener, String titleText, String backText) {
      screenLayout.findViewById(R.id.back_icon).setOnClickListener(
              view -> onVideoBackIconClick(swipeListener, view)
      );
      screenLayout.findViewById(R.id.filter).setOnClickListener(
          view -> onVideoFilterClick(swipeListener, view)
      );
      TextView back = (TextView) screenLayout.findViewById(R.id.back);
      if (back != null) {
        back.setOnClickListener(
                view -> onVideoBackClick(swipeListener, view)
        );
        back.setText(backText);
      }
      // The title view is looked up in the new layout and must exist there.
      TextView title = screenLayout.findViewById(R.id.title);
      title.setText(titleText);
  }

  private static void onVideoBackIconClick(SwipeListener swipeListener, View view){
    swipeListener.onSwipeLeft();
  }

  private static void onVideoFilterClick(SwipeListener swipeListener, View view){
    swipeListener.onSwipeRight();
  }

  private static void onVideoBackClick(SwipeListener swipeListener, View view){
    swipeListener.onSwipeLeft();
  }

  private void bindVideoLibraryListeners(View screenLayout, ReadyListener listener) {
    screenLayout.findViewById(R.id.search).setOnClickListener(
            view -> onVideoLibrarySearchClick(listener, view)
    );
  }

  private static void onVideoLibrarySearchClick(ReadyListener listener, View view){
    listener.onReady();
  }

  private void bindSubsListeners(View screenLayout, final VisibilityListener visibilityListener) {
    screenLayout.findViewById(R.id.filter).setOnClickListener(
            view -> onSubsFilterClick(visibilityListener, view)
    );
    screenLayout.findViewById(R.id.search).setOnClickListener(
            view -> onSubsSearchClick(visibilityListener, view)
    );
  }

  private static void onSubsFilterClick(VisibilityListener visibilityListener, View view){
    visibilityListener.onFilterClicked();
  }

  private static void onSubsSearchClick(VisibilityListener visibilityListener, View view){
    visibilityListener.onSearchClicked();
  }

  private void bindProfileListeners(View screenLayout, final HomeListener homeListener) {
    screenLayout.findViewById(R.id.search).setOnClickListener(
            view -> onProfileSearchClick(homeListener, view)
    );
  }

  private static void onProfileSearchClick(HomeListener homeListener, View view){
    homeListener.onHome();
  }

  /**
   * The title is looked up on the bar itself, which finds it because inflateScreen has already
   * added screenLayout as a child.
   */
  private void bindProfileDetailListeners(View screenLayout, final BackClickListener backClickListener, int titleResId) {
    if (!isTablet) {
      ((TextView) findViewById(R.id.title)).setText(titleResId);
    }
    View backIcon = screenLayout.findViewById(R.id.back_icon);

    backIcon.setOnClickListener(
            view -> onProfileDetailBackClick(backClickListener, view)
    );
  }

  private static void onProfileDetailBackClick(BackClickListener backClickListener, View view){
    backClickListener.onBackClicked();
  }

  /**
   * Back and back_icon both call onPanelShown and close calls onPanelHidden; the back text view
   * also shows the given content string.
   */
  private void bindAssetListeners(View screenLayout, final PanelStateListener panelStateListener, String content) {
    screenLayout.findViewById(R.id.back).setOnClickListener(
            view -> onAssetBackClick(panelStateListener, view)
    );
    screenLayout.findViewById(R.id.back_icon).setOnClickListener(
            view -> onAssetBackIconClick(panelStateListener, view)
    );
    screenLayout.findViewById(R.id.close).setOnClickListener(
            view -> onAssetCloseClick(panelStateListener, view)
    );

    ((TextView) screenLayout.findViewById(R.id.back)).setText(content);
  }

  private static void onAssetBackClick(PanelStateListener panelStateListener, View view){
    panelStateListener.onPanelShown();
  }

  private static void onAssetBackIconClick(PanelStateListener panelStateListener, View view){
    panelStateListener.onPanelShown();
  }

  private static void onAssetCloseClick(PanelStateListener panelStateListener, View view){
    panelStateListener.onPanelHidden();
  }

  /**
   * Wires the search field: close and Back submit, Enter sends the typed text, the clear icon
   * empties the field, and text and focus changes update the clear icon and notify the listener.
   */
  private void bindSearchListeners(View screenLayout, final SearchListener searchListener) {
    screenLayout.findViewById(R.id.close).setOnClickListener(
            view -> onSearchCloseClick(searchListener, view)
    );
    final EditText editText = (EditText) screenLayout.findViewById(R.id.search);
      // Looked up on the bar rather than on screenLayout; it is found because the layout is
      // already attached.
      final ImageView clearIcon = (ImageView) findViewById(R.id.clear);
      clearIcon.setOnClickListener(
              view -> clearSearchText(editText, view)
      );

    // inflateScreen has already cleared the composite; this clear also drops any subscriptions
    // added between inflation and binding.
    disposables.clear();
    // RxBinding's textChanges emits the current text on subscribe, so onQueryChanged fires once
    // right away (with the initial text) and then on every edit, including the edit made by the
    // clear icon.
    disposables.add(com.jakewharton.rxbinding2.widget.RxTextView.textChanges(editText).subscribe(
            textChanges -> onSearchTextChanged(searchListener, editText, clearIcon, textChanges)
    ));
    // focusChanges emits the current focus state on subscribe; every emission updates the clear
    // icon, but only gaining focus passes the filter and reaches onSearchCancelled.
    disposables.add(com.jakewharton.rxbinding2.view.RxView.focusChanges(editText)
        .doOnNext(
                hasFocus -> updateClearButton(editText, clearIcon, hasFocus)
        )
        .filter(hasFocus ->
                passThrough(hasFocus)
        )
        .subscribe(
                aBoolean -> onSearchDebounced(searchListener, aBoolean)
        ));

    // Captured here, at binding time, so an error later reported by the key stream is logged
    // against this call site rather than inside the callback.
    final CallSite callSite = CallSite.capture();
    disposables.add(com.jakewharton.rxbinding2.view.RxView
        .keys(editText, searchKeyFilter())
        .subscribe(
                keyEvent -> onSearchKeyEvent(searchListener, editText, keyEvent),
                throwable -> logError(callSite, throwable)
        )
    );
  }

  private static void onSearchCloseClick(SearchListener searchListener, View view){
    searchListener.onSearchSubmitted();
  }

  private static void clearSearchText(EditText editText, View view){
    editText.setText("");
  }

  /**
   * Every change is forwarded before the icon is updated; the icon depends on both length and
   * focus.
   */
  private static void onSearchTextChanged(SearchListener searchListener, EditText editText, ImageView clearIcon, CharSequence textChanges) throws Exception {
    searchListener.onQueryChanged(textChanges.toString());
    // Example: "ab" with focus hides the icon, "abc" with focus shows it, and "abc" without focus
    // hides it.
    if (textChanges.length() >= 3 && editText.isFocused()) {
      clearIcon.setVisibility(VISIBLE);
    } else {
      clearIcon.setVisibility(GONE);
    }
  }

  private static void updateClearButton(EditText editText, ImageView clearIcon, Boolean hasFocus) throws Exception {
    // Same threshold as for text changes, applied when focus changes: gaining focus with "abcd"
    // shows the icon, losing it hides the icon whatever the text.
    if (hasFocus && !StringUtils.isEmpty(editText.getText()) && editText.getText().length() >= 3) {
      clearIcon.setVisibility(VISIBLE);
    } else {
      clearIcon.setVisibility(GONE);
    }
  }

  /**
   * Lets only true values through, so losing focus never reaches onSearchCancelled.
   */
  private static boolean passThrough(Boolean hasFocus) throws Exception {
    return hasFocus;
  }

  /**
   * Called for each focus gain, including the initial emission when the field already has focus at
   * binding.
   */
  private static void onSearchDebounced(SearchListener searchListener, Boolean aBoolean) throws Exception {
    searchListener.onSearchCancelled();
  }

  /**
   * Only Enter and Back reach here because of isSearchKey; Enter passes the field's current text
   * and Back submits without it.
   */
  private static void onSearchKeyEvent(SearchListener searchListener, EditText editText, KeyEvent keyEvent) throws Exception {
    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
      searchListener.onSearchTextEntered(
          editText.getText().toString()
      );
    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      searchListener.onSearchSubmitted();
    }
  }

  private static void logError(CallSite callSite, Throwable throwable) throws Exception {
    Logger.errorThrowable(
            callSite,
            throwable);
  }

  /**
   * Accepts only ACTION_DOWN, so each press of Enter or Back is handled once rather than again on
   * release.
   */
  private static boolean isSearchKey(KeyEvent ev) throws Exception {
    return ev.getAction() == KeyEvent.ACTION_DOWN
        && (ev.getKeyCode() == KeyEvent.KEYCODE_ENTER ||
            ev.getKeyCode() == KeyEvent.KEYCODE_BACK);
  }

  /**
   * RxBinding also uses this predicate as the key listener's return value, so matching Enter and
   * Back presses are consumed and not processed further by the EditText.
   */
  private Predicate<KeyEvent> searchKeyFilter() {
    return NavigationBarView::isSearchKey;
  }

  /**
   * Each of the four player buttons maps to its own callback; all four ids must exist in the
   * player layout.
   */
  private void bindPlayerListeners(View screenLayout, NavigationBarCallbacks actionsListener) {
    screenLayout.findViewById(R.id.back).setOnClickListener(
            view -> onPlayerBackClick(actionsListener, view)
    );
    screenLayout.findViewById(R.id.channels).setOnClickListener(
            view -> onPlayerChannelsClick(actionsListener, view)
    );
    screenLayout.findViewById(R.id.search).setOnClickListener(
            view -> onPlayerSearchClick(actionsListener, view)
    );
    screenLayout.findViewById(R.id.share).setOnClickListener(
            view -> onPlayerShareClick(actionsListener, view)
    );
  }

  private static void onPlayerBackClick(NavigationBarCallbacks actionsListener, View view){
    actionsListener.onBackClicked();
  }

  private static void onPlayerChannelsClick(NavigationBarCallbacks actionsListener, View view){
    actionsListener.onChannelsClicked();
  }

  private static void onPlayerSearchClick(NavigationBarCallbacks actionsListener, View view){
    actionsListener.onSearchClicked();
  }

  private static void onPlayerShareClick(NavigationBarCallbacks actionsListener, View view){
    actionsListener.onShareClicked();
  }

  /**
   * Back calls onShowHidden; the show view is optional and, when present, calls onShowClicked.
   */
  private void bindFiltersListeners(View screenLayout, ShowClickListener showClickListener) {
    screenLayout.findViewById(R.id.back).setOnClickListener(
            view -> onFiltersBackClick(showClickListener, view)
    );
    View showLayout = screenLayout.findViewById(R.id.show);
    if (showLayout != null) {
      showLayout.setOnClickListener(
              view -> onFiltersShowClick(showClickListener, view)
      );
    }
  }

  private static void onFiltersBackClick(ShowClickListener showClickListener, View view){
    showClickListener.onShowHidden();
  }

  private static void onFiltersShowClick(ShowClickListener showClickListener, View view){
    showClickListener.onShowClicked();
  }

  /**
   * The only control wired here is close, which reports onCloseClicked.
   */
  private void bindDeviceAttachListeners(View screenLayout, CloseClickListener closeClickListener) {
    screenLayout.findViewById(R.id.close).setOnClickListener(
            view -> onDeviceAttachCloseClick(closeClickListener, view)
    );
  }

  private static void onDeviceAttachCloseClick(CloseClickListener closeClickListener, View view){
    closeClickListener.onCloseClicked();
  }

  /**
   * Clearing the subscriptions first stops streams on the old search field before its views are
   * removed.
   */
  private View inflateScreen(Screen screen) {
    disposables.clear();
    removeAllViews();
    // Inflated with the bar as parent but not attached, so the root gets layout params from the
    // bar and is then added explicitly.
    View layout = LayoutInflater.from(getContext()).inflate(screen.getLayout(), this, false);
    addView(layout);
    // Any state change makes the bar visible, even if it was hidden before.
    setVisibility(VISIBLE);
    return layout;
  }
}
