/*
 * Drives a side drawer of bookmark entries and an account panel that shows the agreement number,
 * the balance and a payment reminder. A click on an entry closes the drawer and passes that
 * entry's MENU_ITEM_* index to the host activity, which onAttach requires to implement
 * NavigationDrawerCallbacks. The account panel is filled by network requests made through
 * App.getApi(). onResume refreshes the balance when the user is logged in. A broadcast with
 * UPDATE_BALANCE_ACTION, received between onCreate and onDestroy, refreshes both the agreement
 * number and the balance. setUp must supply the drawer before isDrawerOpen, open or close can act
 * on it.
 */
package com.zenlera.domrutv.ui.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.api.DataManager;
import com.zenlera.domrutv.api.entity.AccessToken;
import com.zenlera.domrutv.api.entity.AgreementNumber;
import com.zenlera.domrutv.api.entity.Balance;
import com.zenlera.domrutv.api.entity.PaySum;
import com.zenlera.domrutv.api.query.ApiQuery;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.TimeUtils;

public class NavigationDrawerBookmarkFragment extends Fragment {
    /**
     * These indices are what selectItem passes to NavigationDrawerCallbacks and keeps in
     * mCurrentSelectedPosition, so the host tells entries apart by these values.
     */
    public static final int MENU_ITEM_RECORDS_LIST = 0;
    public static final int MENU_ITEM_REMINDERS_LIST = 1;
    public static final int MENU_ITEM_FAVORITES = 2;
    public static final int MENU_ITEM_PURCHASED = 3;
    private static final String TAG = NavigationDrawerBookmarkFragment.class.getSimpleName();
    /**
     * Bundle key under which onSaveInstanceState stores the last selected index and onCreate reads
     * it back.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position_bookmarks";
    /**
     * Intent action that LoginReceiver reacts to: a broadcast with it reloads the agreement number
     * and the balance text.
     */
    private static final String UPDATE_BALANCE_ACTION = "com.zenlera.domrutv.ui.update_balance_info_action";
    private BalanceInfoController mBalanceInfo;
    private TextView mAgreementNumberView;
    private TextView mBalanceView;
    private TextView mBookmark_record_list;
    private TextView mBookmark_reminders_list;
    private TextView mBookmark_favorites;
    private TextView mBookmark_purchased;
    private TextView mBookmark_goLk;
    private BroadcastReceiver mLoginBroadcast;
    private DataManager mDataManager = App.getDataManager();
    private NavigationDrawerCallbacks mCallbacks;
    private View mFragmentContainerView;
    private DrawerLayout mDrawerLayout;
    /**
     * Set only when onCreate restores state from a saved bundle.
     */
    private boolean mFromSavedInstanceState;
    private int mCurrentSelectedPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start the position stays at 0, which is the records list index.
        if (savedInstanceState != null) {
            mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
            mFromSavedInstanceState = true;
        }
        // The receiver is registered against the activity here and unregistered in onDestroy, so
        // it follows the fragment instance rather than its view.
        mLoginBroadcast = new LoginReceiver();
        getActivity().registerReceiver(mLoginBroadcast, new IntentFilter(UPDATE_BALANCE_ACTION));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mLoginBroadcast);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer_bookmarks, container, false);
        mBookmark_record_list = (TextView) view.findViewById(R.id.bookmark_menu_record_list);
        mBookmark_reminders_list = (TextView) view.findViewById(R.id.bookmark_menu_reminders_list);
        mBookmark_favorites = (TextView) view.findViewById(R.id.bookmark_menu_favorites);
        mBookmark_purchased = (TextView) view.findViewById(R.id.bookmark_menu_purchased);
        mBookmark_goLk = (TextView) view.findViewById(R.id.bookmark_menu_go_lk);
        mAgreementNumberView = (TextView) view.findViewById(R.id.accountNumberView);
        mBalanceView = (TextView) view.findViewById(R.id.ballanceView);
        // The controller is built with the balance view and records the current login. A new
        // controller is made each time the view is recreated, so its throttle timer restarts with
        // the view.
        mBalanceInfo = new BalanceInfoController(mBalanceView);

        setListeners();
        return view;
    }

    private void setListeners() {
        // Each entry calls selectItem with its fixed index, except the last one, which runs goLk
        // instead of recording a selection.
        mBookmark_record_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationDrawerBookmarkFragment.this.selectItem(MENU_ITEM_RECORDS_LIST);
            }
        });
        mBookmark_reminders_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(MENU_ITEM_REMINDERS_LIST);
            }
        });
        mBookmark_favorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(MENU_ITEM_FAVORITES);
            }
        });
        mBookmark_purchased.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(MENU_ITEM_PURCHASED);
            }
        });
        mBookmark_goLk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goLk();
            }
        });
    }

    private void initInfoField() {
        initAgreementNumberField();
        // The balance refresh is throttled inside the controller, so a broadcast that arrives
        // within three hours for the same login leaves the balance text unchanged.
        mBalanceInfo.tryUpdateInfo();
    }

    private void initAgreementNumberField() {
        // The label comes first and the number second. Because "%1$2s" pads each argument to at
        // least two characters, a one-character number "7" prints as " 7".
        final String text = getString(R.string.agreement_number_text);
        String agreement_number = App.getDataManager().getAgreementNumber();
        // A cached number is shown directly. Only when none is stored is it requested and then
        // saved in DataManager, so later calls skip the request.
        if (TextUtils.isEmpty(agreement_number)) {
            App.getApi().requestAgreementNumber(new Response.Listener<AgreementNumber>() {
                        @Override
                        public void onResponse(AgreementNumber response) {
                            App.getDataManager().setAgreementNumber(response.agreement_number);
                            mAgreementNumberView.setText(String.format("%1$2s %2$2s", text, response.agreement_number));
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    }
            );
        } else
            mAgreementNumberView.setText(String.format("%1$2s %2$2s", text, agreement_number));
    }

    public boolean isDrawerOpen() {
        // Returns false until setUp has supplied a drawer.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // fragmentId names this fragment's container in the activity layout, and that view is what
        // the drawer opens and closes.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        // The shadow is attached to the end edge of the drawer layout.
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow_bookmarks, GravityCompat.END);
    }

    private void selectItem(int position) {
        // The drawer closes even when no host is attached. The selection is only recorded and
        // delivered while mCallbacks is set, which is between onAttach and onDetach.
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        if (mCallbacks != null) {
            mCurrentSelectedPosition = position;
            mCallbacks.onNavigationDrawerBookmarksItemSelected(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-out users get no refresh, and the controller further limits logged-in refreshes
        // to one per three hours unless the login changes.
        if (App.getDataManager().isLogged())
            mBalanceInfo.tryUpdateInfo();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here at attach time, with an
            // explicit message, rather than on the first click.
            mCallbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }

    private void goLk() {
        // The ACTION_VIEW intent is built only after an access token arrives. A failed request is
        // ignored and nothing is opened.
        App.getApi().requestAccessToken(new Response.Listener<AccessToken>() {
            @Override
            public void onResponse(AccessToken response) {
                // The fragment may have left its activity while the token was requested.
                if (getActivity() == null) return;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);

                // The token must split into exactly two parts on a colon: "abc:xyz" gives
                // authLK("abc", "xyz"). Any other count, such as no colon or two colons, opens
                // nothing.
                String[] access = response.access_token.split(":");
                if (access.length == 2) {
                    Uri url = Uri.parse(ApiQuery.authLK(access[0], access[1]));
                    Logger.d(TAG, "Opening personal account page");
                    intent.setData(url);
                    getActivity().startActivity(intent);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
    }

    public void open() {
        // Requires setUp to have run first, because mDrawerLayout is null until then.
        mDrawerLayout.openDrawer(mFragmentContainerView);
    }

    public void close() {
        mDrawerLayout.closeDrawer(mFragmentContainerView);
    }

    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerBookmarksItemSelected(int position);
    }

    /**
     * Fills one TextView from two independent requests, the balance and the pay sum. Each reply is
     * cached as an HTML fragment, so whichever reply lands first is shown alone and the second is
     * added when it arrives.
     */
    private class BalanceInfoController {
        /**
         * Three hours in milliseconds: 3 × 60 × 60 × 1000 = 10,800,000.
         */
        private static final long DELAY_BETWEEN_UPDATE = 3 * 60 * 60 * 1000;
        private TextView mTargetView;
        private String mBalanceInfo;
        private String mPayInfo;
        /**
         * Starts at 0, so on any real clock the first tryUpdateInfo exceeds the delay and
         * refreshes.
         */
        private long mLastUpdateTime;
        /**
         * Login seen at the last refresh. A different login forces a refresh regardless of the
         * delay.
         */
        private String login;

        public BalanceInfoController(TextView target) {
            mTargetView = target;
            login = App.getDataManager().getLogin();
        }

        public void tryUpdateInfo() {
            long currentTime = System.currentTimeMillis();
            String currentLogin = App.getDataManager().getLogin();
            // A call two hours after the last one with the same login is skipped. A call two hours
            // later after a login switch refreshes at once and restarts the three-hour window.
            if (currentTime - mLastUpdateTime > DELAY_BETWEEN_UPDATE || !TextUtils.equals(login, currentLogin)) {
                login = currentLogin;
                // Both parts are cleared before the requests so an old balance is never combined
                // with a new pay sum. The placeholder text stays until a reply arrives.
                mBalanceInfo = "";
                mPayInfo = "";
                // The timestamp is set before any reply, so a failed request still counts as an
                // update. It is not retried until the delay passes or the login changes.
                mLastUpdateTime = currentTime;
                mTargetView.setText("Получение баланса...");
                updateBalance();
                updatePaySum();

            }
        }

        private void updateBalance() {
            App.getApi().requestBalance(new Response.Listener<Balance>() {
                @Override
                public void onResponse(Balance response) {
                    setBalance(response.balance);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        }

        private void setBalance(float balance) {
            // The fragment may have left its activity while the balance was requested.
            if (getActivity() == null) return;
            // The resource string is a format pattern that receives the balance as its float
            // argument.
            String balance_text = String.format(getString(R.string.text_menu_title_ballance), balance);
            // A zero balance takes the same second color as a negative one.
            if (balance > 0)
                mBalanceInfo = "<font color=#64cd5c>" + balance_text + "</font>";
            else
                mBalanceInfo = "<font color=#f91c24>" + balance_text + "</font>";
            tryShowBalance();
        }

        private void updatePaySum() {
            App.getApi().requestPaySum(new Response.Listener<PaySum>() {
                @Override
                public void onResponse(PaySum response) {
                    setPaySum(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
        }

        private void setPaySum(PaySum response) {
            // Built from the reply's due date and sum, then wrapped in a color tag like the
            // balance part.
            String payText = "Не забудьте до "
                    + TimeUtils.dateToString(response.due_date)
                    + " пополнить счет на "
                    + response.pay_sum + "руб.";
            mPayInfo = "<font color=#666666>" + payText + "</font>";
            tryShowBalance();
        }

        private void tryShowBalance() {
            // Renders once at least one part is set. The two parts are joined by a space and their
            // color tags are interpreted by Html.fromHtml.
            if (!TextUtils.isEmpty(mBalanceInfo) || !TextUtils.isEmpty(mPayInfo))
                mTargetView.setText(Html.fromHtml(mBalanceInfo + " " + mPayInfo));
        }
    }

    private class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(UPDATE_BALANCE_ACTION))
                initInfoField();
        }
    }
}
