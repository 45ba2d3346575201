/*
 * Shows the app's side menu inside a DrawerLayout and turns taps on its entries into
 * permission-restricted broadcasts carrying a MainActivity.MENU value. onCreateView inflates and
 * binds the views, attaches one listener per entry, and builds two runnables that switch the
 * entries' clickability on or off. A tap goes through selectItem, which makes the entries
 * unclickable, closes the drawer and broadcasts. The entries become clickable again only in
 * onDrawerOpened of the toggle built in init. init therefore has to run after onCreateView and
 * before open or close. presentTimezone fills the timezone labels from TzManager at creation and
 * on every opening.
 */
package com.zenlera.domrutv.ui.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.TzManager;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.MainActivity;

public class NavigationDrawerFragment extends Fragment
{

  /**
   * Filled by ButterKnife.inject in onCreateView and nulled by the injector's reset. They are null
   * before the view is created.
   */
  @InjectView(R.id.menu_item_tz_name) TextView timeZoneName;
  @InjectView(R.id.menu_item_tz_hint) TextView      timeZoneHint;
  @InjectView(R.id.we_recommend)      TextView      recommended;
  @InjectView(R.id.tv_guide)        TextView      tv_gid;
  @InjectView(R.id.packages)          TextView      packages;
  @InjectView(R.id.menu_item_cinema)  TextView      vod_cinema;
  @InjectView(R.id.menu_item_serials) TextView      vod_serials;
  @InjectView(R.id.menu_item_cartoons) TextView      vod_cartoons;
  @InjectView(R.id.menu_item_porno)   TextView      vod_porno;
  @InjectView(R.id.menu_item_telecast) TextView      vod_telecast;
  @InjectView(R.id.menu_item_collection) TextView    vod_collection;
  @InjectView(R.id.tv_channels)        TextView      tv_channels;
  @InjectView(R.id.menu_item_applications) TextView      applications;
  /**
   * A tap opens the timezone selector, and a long press opens diagnostics.
   */
  @InjectView(R.id.menu_item_tz_row)  View      timezones;
  @InjectView(R.id.menu_item_report_bug)  View      reportBug;
  @InjectView(R.id.menu_item_prefs)   View      prefs;
  @InjectView(R.id.navDrawerRoot)     View      root;

  /**
   * Both runnables are created in onCreateView and stay null until then. onDrawerOpened runs the
   * enable runnable without a null check.
   */
  private Runnable    mEnableListenersRunnable;
  private Runnable    mDisableListenersRunnable;
  private DrawerLayout mDrawerLayout;

  /**
   * The drawer child that open, close and isDrawerOpen act on, looked up by id in init.
   */
  private View mFragmentContainerView;

  private ActionBarDrawerToggle mDrawerToggle;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View v = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
    ButterKnife.inject(this, v);
    // Each entry maps to exactly one MENU value, which selectItem forwards in the broadcast.
    recommended.setOnClickListener(item -> selectItem(MainActivity.MENU.RECOMMENDED));
    tv_gid.setOnClickListener(item -> selectItem(MainActivity.MENU.EPG));
    packages.setOnClickListener(item -> selectItem(MainActivity.MENU.PACKAGES));
    tv_channels.setOnClickListener(item -> selectItem(MainActivity.MENU.TV_CHANNELS));
    vod_cinema.setOnClickListener(item -> selectItem(MainActivity.MENU.VOD_FILMS));
    vod_serials.setOnClickListener(item -> selectItem(MainActivity.MENU.VOD_SERIAL));
    vod_cartoons.setOnClickListener(item -> selectItem(MainActivity.MENU.VOD_CARTOON));
    vod_porno.setOnClickListener(item -> selectItem(MainActivity.MENU.VOD_PORNO));
    vod_telecast.setOnClickListener(item -> selectItem(MainActivity.MENU.VOD_BROADCAST));
    vod_collection.setOnClickListener(item -> selectItem(MainActivity.MENU.VOD_COLLECTION));
    applications.setOnClickListener(item -> selectItem(MainActivity.MENU.APPLICATIONS));
    timezones.setOnClickListener(item -> selectItem(MainActivity.MENU.TIMEZONE_SELECTOR));
    // Returning true consumes the long press, so the ordinary click does not also fire the
    // timezone selector.
    timezones.setOnLongClickListener(item ->
    {
      selectItem(MainActivity.MENU.DIAGNOSTIC);
      return true;
    });
    prefs.setOnClickListener(item -> selectItem(MainActivity.MENU.PREFERENCES));
    reportBug.setOnClickListener(item -> selectItem(MainActivity.MENU.BUG_REPORT));

    // Covers the same entries as the disable runnable. Calling setClickable(true) restores taps,
    // and the click listeners set above stay attached.
    mEnableListenersRunnable = () ->
    {
      recommended.setClickable(true);
      tv_gid.setClickable(true);
      tv_channels.setClickable(true);
      vod_cinema.setClickable(true);
      vod_serials.setClickable(true);
      vod_cartoons.setClickable(true);
      vod_porno.setClickable(true);
      vod_telecast.setClickable(true);
      vod_collection.setClickable(true);
      applications.setClickable(true);
      applications.setClickable(true);
      timezones.setClickable(true);
      reportBug.setClickable(true);
      packages.setClickable(true);
      prefs.setClickable(true);
    };

    // Run by selectItem, so after one selection further taps on the entries send no broadcast
    // until the drawer reports being opened again.
    mDisableListenersRunnable = () ->
    {
      recommended.setClickable(false);
      tv_gid.setClickable(false);
      tv_channels.setClickable(false);
      vod_cinema.setClickable(false);
      vod_serials.setClickable(false);
      vod_cartoons.setClickable(false);
      vod_porno.setClickable(false);
      vod_telecast.setClickable(false);
      vod_collection.setClickable(false);
      applications.setClickable(false);
      timezones.setClickable(false);
      reportBug.setClickable(false);
      packages.setClickable(false);
      prefs.setClickable(false);
    };

    // Consume clicks so they do not reach the content behind the drawer.
    v.setOnClickListener(view -> {});

    // Must come after ButterKnife.inject, because it writes to the bound timezone views.
    presentTimezone();

    return v;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);

    // This fragment adds no actions to the action bar.
    setHasOptionsMenu(false);
  }

  /**
   * Users of this fragment must call this method to set up the navigation drawer interactions.
   *
   * @param fragmentId   The android:id of this fragment in its activity's layout.
   * @param drawerLayout The DrawerLayout containing this fragment's UI.
   */
  public void init(int fragmentId, DrawerLayout drawerLayout, MainActivity.DrawerLockListener drawerLockListener)
  {
    // getActivity() must be non-null here, so init can only be called while the fragment is
    // attached.
    mFragmentContainerView = getActivity().findViewById(fragmentId);
    mDrawerLayout = drawerLayout;

    // set a custom shadow that overlays the main content when the drawer opens
    mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

    // ActionBarDrawerToggle ties together the the proper interactions
    // between the navigation drawer and the action bar app icon.
    mDrawerToggle = new ActionBarDrawerToggle(getActivity() /* host Activity */, mDrawerLayout,
                                              R.string.open /* "open drawer" description for accessibility */,
                                              R.string.close /* "close drawer" description for accessibility */)
    {

      // Reacts only when the opened drawer view is this fragment's root. For any other drawer
      // view, neither the toggle's own handling nor the re-enable runs.
      @Override public void onDrawerOpened(View drawerView)
      {
        if(drawerView == root)
        {
          super.onDrawerOpened(drawerView);
          mEnableListenersRunnable.run();
          // presentTimezone is skipped when the fragment is no longer attached to its activity.
          if(NavigationDrawerFragment.this.isAdded())
          {
            presentTimezone();
          }
        }
      }
    };

    // Hands the toggle to the listener supplied by MainActivity. The toggle is not attached to the
    // DrawerLayout here.
    drawerLockListener.addDelegate(mDrawerToggle);


    // Defer code dependent on restoration of previous instance state.
    mDrawerLayout.post(() -> mDrawerToggle.syncState());
  }

  private void presentTimezone()
  {
    // The zone is used without a null check, so TzManager must already have a current zone.
    TzManager.Zone z = TzManager.instance.getCurrentZone();
    timeZoneName.setText(z.getReadableName());
    int offset = z.getMskOffset();
    // For offset 3 this gives "МСК +3". For offset -2, %d supplies the sign and gives "МСК -2".
    // For offset 0 it gives "МСК 0", but the next line hides the hint.
    String s = String.format("МСК %s%d", offset>0?"+":"",offset);
    timeZoneHint.setText(s);
    timeZoneHint.setVisibility(offset == 0 ? View.GONE : View.VISIBLE);
  }

  /**
   * Disables the entries first, then closes the drawer, then broadcasts. Both null checks let this
   * run before init has stored the drawer, in which case only the broadcast is sent.
   */
  private void selectItem(MainActivity.MENU position)
  {
    if(mDisableListenersRunnable != null)
    {
      mDisableListenersRunnable.run();
    }
    if(mDrawerLayout != null)
    {
      mDrawerLayout.closeDrawer(mFragmentContainerView);
    }
    // Only receivers holding the given permission get this broadcast. The action string and extra
    // key must match the receiver's exactly, and the enum value travels as a Serializable extra.
    Intent intent = new Intent("com.zenlera.domrutv.ui.menu_nav");
    intent.putExtra("com.zenlera.domrutv.ui.menu_nav_target", position);
    getActivity().sendBroadcast(intent, "com.zenlera.domrutv.permission.LOCAL_BROADCAST");
  }

  /**
   * mDrawerLayout is dereferenced without a check, so init must have run first.
   */
  public void close()
  {
    mDrawerLayout.closeDrawer(mFragmentContainerView);
  }

  /**
   * Like close, this throws if init has not been called.
   */
  public void open()
  {
    mDrawerLayout.openDrawer(mFragmentContainerView);
  }

  public boolean isDrawerOpen()
  {
    // Returns false before init, because mDrawerLayout is still null then.
    return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
  }
}
