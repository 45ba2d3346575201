/*
 * Shows a rotating carousel of promotional banners for one VOD section, with a heading taken from
 * the first banner. The section type comes from the arguments set by newInstance and picks both
 * the showcase label used to fetch banners and the analytics category for clicks. onCreateView
 * binds the views and subscribes to the banner stream; when banners arrive, setPagers builds one
 * page per banner with a picture, installs the adapter and indicator, and starts a Handler loop
 * that advances the pager every five seconds. onPause, onResume and onDestroy stop and restart
 * that loop and drop the subscription.
 */
package com.zenlera.domrutv.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Banner;
import com.zenlera.core.api.entities.Resource;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.adapter.RecommPagerAdapter;
import com.zenlera.domrutv.ui.components.LoopingCirclePageIndicator;
import com.zenlera.domrutv.ui.fragments.interfaces.IFragmentHost;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class PromoFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the section type; onCreate reads it back.
     */
    public static final String SECTION_TYPE = "vod_top_type";

    /**
     * Delay in milliseconds between automatic page advances: 5000 ms is 5 seconds.
     */
    private static final long SWITCH_INTERVAL = 5000;

    @InjectView(R.id.flow_title)
    TextView mFlowTitle;
    @InjectView(R.id.viewPager)
    ViewPager mPager;
    @InjectView(R.id.indicator)
    LoopingCirclePageIndicator mIndicator;

    /**
     * Created in onCreate, so every method that posts pageSwitcher to it relies on onCreate having
     * run first.
     */
    private Handler handler;
    /**
     * Null until the first banners arrive; onResume uses that to decide whether to restart the
     * auto-advance loop.
     */
    private Runnable pageSwitcher;

    /**
     * The host activity, cast in onAttach; asked whether the back stack is being unwound fast
     * before banners are requested.
     */
    private IFragmentHost mFragmentHost;

    private VODFragment.TYPE mType;

    /**
     * Banner request subscription, kept so onDestroy can cancel it.
     */
    private Subscription subShowcases;

    /**
     * Read from a boolean resource; turns on the centred-page padding in setPagers.
     */
    private boolean tabletUI;

    /**
     * Use this rather than the constructor: onCreate reads the type from the arguments, and
     * getShowcaseLabel and getCategory switch on it, which throws a NullPointerException if it is
     * null.
     */
    public static PromoFragment newInstance(VODFragment.TYPE type) {
        PromoFragment fragment = new PromoFragment();

        Bundle args = new Bundle();
        args.putSerializable(SECTION_TYPE, type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails fast when the activity does not implement IFragmentHost, rethrowing with the
        // activity's description in the message.
        try {
            mFragmentHost = (IFragmentHost) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implements IAssetCardOperationsListener");
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tabletUI = getResources().getBoolean(R.bool.tablet_ui);
        mType = (VODFragment.TYPE) getArguments().getSerializable(SECTION_TYPE);
        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        // Removing all callbacks stops a pending pageSwitcher from reposting itself after
        // destruction; unsubscribing keeps a late result from reaching setupBanners.
        handler.removeCallbacksAndMessages(null);
        if (subShowcases != null && !subShowcases.isUnsubscribed())
            subShowcases.unsubscribe();
        super.onDestroy();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_promo, container, false);
        ButterKnife.inject(this, rootView);

        mPager.requestFocus();

        // No banners are requested when the host reports a fast back-stack unwind, so the pager
        // gets no adapter and no auto-advance loop starts.
        if (!mFragmentHost.isFastBackStackUnwind())
            subShowcases = ErCore.repos().showcases().getBannersForShowcaseLabel(getShowcaseLabel())
                    .subscribe(new Action1<List<Banner>>() {
                        @Override
                        public void call(List<Banner> banners) {
                            setupBanners(banners);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            // Errors are only logged, leaving the pager empty.
                            Logger.w("PromoFragment", "onCreateView", e);
                        }
                    });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the loop only once setPagers has created pageSwitcher; onPause removed the
        // pending post.
        if (pageSwitcher != null)
            handler.postDelayed(pageSwitcher, SWITCH_INTERVAL);
    }

    @Override
    public void onPause() {
        // Removes every pending message, including pageSwitcher, so pages do not advance while
        // paused.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /**
     * Maps the section type to the showcase label passed to the banner repository; RECOMMENDED and
     * any type not listed share the general banners label.
     */
    private String getShowcaseLabel() {
        String mStringToConvert;
        switch (mType) {
            case COMPILATIONS:
                mStringToConvert = "ert.android.promo.compilations";
                break;
            case FILMS:
                mStringToConvert = "ert.android.promo.movies";
                break;
            case CARTOON:
                mStringToConvert = "ert.android.promo.cartoons";
                break;
            case SERIAL:
                mStringToConvert = "ert.android.promo.tvseries";
                break;
            case BROADCAST:
                mStringToConvert = "ert.android.promo.broadcast";
                break;
            case RECOMMENDED:
            default:
                mStringToConvert = "ert.android.banners";
                break;
        }
        return mStringToConvert;
    }

    final void setupBanners(List<Banner> banners) {
        // A null or empty list leaves the title and pager untouched; with three banners the
        // heading is the title of banners.get(0) only.
        if (banners != null && banners.size() > 0) {
            Banner item = banners.get(0);
            mFlowTitle.setText(item.bannerTitle);
            setPagers(mPager, mIndicator, banners);
        }
    }

    private void setPagers(final ViewPager pager, LoopingCirclePageIndicator indicator, List<Banner> banners) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        List<View> pages = new ArrayList<>();
        Banner item;
        com.zenlera.domrutv.api.entity.Banner.Info info;
        Resource resource;
        View.OnClickListener percentageClickListener;
        ImageView imgView;
        ArrayList<com.zenlera.domrutv.api.entity.Banner.Info> banner_infos = new ArrayList<>();
        // Banners without a picture resource are skipped before anything is added, so pages and
        // banner_infos stay index-aligned but may be shorter than banners; with two of five
        // lacking pictures the adapter gets three pages.
        for (int i = 0; i < banners.size(); ++i) {
            item = banners.get(i);
            resource = item.getResourceByCategory("picture");
            if (resource == null)
                continue;
            // Every page click opens the banner's asset with age level 0 and sends an analytics
            // hit.
            percentageClickListener = showVodCardFragmentClickListener(item.bannerAction.getAssetId(), 0);
            View page = inflater.inflate(R.layout.flow_image_item, null);
            imgView = (ImageView) page.findViewById(R.id.imgView);
            // The view starts with no drawable; the picture URL is only recorded in info.url.
            imgView.setImageDrawable(null);
            page.setOnClickListener(percentageClickListener);

            info = new com.zenlera.domrutv.api.entity.Banner.Info();
            info.url = Utils.Image.getDefaultImageUrl(resource.resourceGroupId, resource.url);
            info.asset_id = item.bannerAction.getAssetId();
            info.banner_title = item.bannerTitle;
            banner_infos.add(info);
            pages.add(page);
        }

        // Pads the pager so one page sits centred with neighbours visible, since clipping to
        // padding is off; a pager width of 1000, item width of 600 and margin of 40 give an offset
        // of 200 and side padding of 160. The width is the pager's width at the time this runs.
        if (tabletUI) {
            int screenWidth = mPager.getWidth();
            int itemWidth = getResources().getDimensionPixelSize(R.dimen.viewpager_item_width);
            int marginWidth = getResources().getDimensionPixelSize(R.dimen.viewpager_margin);
            int offset = (screenWidth - itemWidth) / 2;
            int requestedPadding = offset - marginWidth;
            pager.setPadding(requestedPadding, 0, requestedPadding, 0);
            pager.setClipToPadding(false);
            pager.setPageMargin(marginWidth);
        }

        RecommPagerAdapter adapter = new RecommPagerAdapter(pages, banner_infos);
        pager.setAdapter(adapter);
        // The indicator is attached only when there is more than one page, starting at the
        // adapter's start position.
        final int size = pager.getAdapter().getCount();
        if (size > 1) {
            indicator.setViewPager(pager, ((RecommPagerAdapter) pager.getAdapter()).getStartPosition());
        }

        // Advances one page and wraps after the last, using the size captured at setup; with size
        // 3 and current item 2, the next index is 3, which is reset to 0. It then reposts itself,
        // repeating until the handler's callbacks are removed.
        pageSwitcher = new Runnable() {
            @Override
            public void run() {
                int current = pager.getCurrentItem() + 1;
                if (current >= size) {
                    current = 0;
                }

                if (current < size) {
                    pager.setCurrentItem(current, true);
                }
                handler.postDelayed(pageSwitcher, SWITCH_INTERVAL);
            }
        };
        // Clears a loop left by an earlier setPagers call before starting this one, so only one
        // loop runs.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(pageSwitcher, SWITCH_INTERVAL);
    }

    private View.OnClickListener showVodCardFragmentClickListener(final long asset_id, final int ageLevel) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hit is tagged with the section's category and passes the asset id.
                Utils.GA.gaSendHit(getCategory(), "Banner click", null, asset_id);
                showVodAsset(asset_id, ageLevel);
            }
        };
    }

    /**
     * Maps the section type to the category string for click analytics; BROADCAST and any type not
     * listed get an empty string.
     */
    private String getCategory() {
        String gaCategory;
        switch (mType) {
            case COMPILATIONS:
                gaCategory = getString(R.string.compilations_screen);
                break;
            case FILMS:
                gaCategory = getString(R.string.films_screen);
                break;
            case CARTOON:
                gaCategory = getString(R.string.cartoons_screen);
                break;
            case SERIAL:
                gaCategory = getString(R.string.serials_screen);
                break;
            case RECOMMENDED:
                gaCategory = getString(R.string.main_screen);
                break;
            default:
                gaCategory = "";
        }
        return gaCategory;
    }
}
