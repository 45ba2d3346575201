/*
 * Shows a first-launch landing carousel: after inflating and injecting its views, it requests
 * showcase banners for a label chosen by whether the device uses the tablet UI. initBanners turns
 * those banners into page elements for a looping pager. PclProxy keeps a single preview image and
 * the title texts in step with the selected page and forwards pager events to the circle
 * indicator. Whether titles show comes from an XML attribute in onInflate and then from fragment
 * arguments in onCreate, which runs later and overwrites it. Tapping proceed clears the
 * first-launch flag and switches to MainActivity.
 */
package com.zenlera.domrutv.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Banner;
import com.zenlera.core.api.entities.Resource;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.rx.RxRegistry;
import com.zenlera.domrutv.ui.main.MainActivity;
import com.zenlera.domrutv.ui.components.LandingPageElement;
import com.zenlera.domrutv.ui.components.LoopingCirclePageIndicator;
import com.zenlera.domrutv.ui.components.SimpleLandingElementsAdapter;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class LandingShowcaseFragment extends BaseFragment {
    private final static String LOG_TAG = "LandingShowcaseFragment";

    @InjectView(R.id.landingPager) ViewPager mPager;
    @InjectView(R.id.landingPageIndicator) LoopingCirclePageIndicator mIndicator;
    @InjectView(R.id.landingContainer) FrameLayout container;
    @InjectView(R.id.landingUiPreview) SimpleDraweeView uiPreview;
    @InjectView(R.id.landingOverlay) View overlay;
    @InjectView(R.id.landingTitle) TextView title;
    @InjectView(R.id.landingSubTitle) TextView subTitle;
    @InjectView(R.id.landingProceed) TextView proceed;
    
    private Subscription subShowcases;
    /**
     * Defaults to true, but onInflate resets it to false when the XML attribute is missing.
     */
    private boolean enableTitles = true;
    /**
     * Copied onto every page element in initBanners.
     */
    private ImageView.ScaleType scaleTyepe = ImageView.ScaleType.FIT_XY;
    
    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        TypedArray a = activity.obtainStyledAttributes(attrs, R.styleable.com_zenlera_domrutv_ui_fragments_LandingShowcaseFragment);
        // Index 0 is the first attribute of the styleable array; a missing attribute yields false.
        enableTitles = a.getBoolean(0, false);
        a.recycle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle without "showTitles" yields false here.
            enableTitles = bundle.getBoolean("showTitles");
            scaleTyepe = (ImageView.ScaleType) bundle.getSerializable("scaleType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View mainView = inflater.inflate(R.layout.fragment_landing, container, false);
        ButterKnife.inject(this, mainView);
        mPager.requestFocus();
        // Keeps two pages on each side of the current one alive, so neighbouring pages are ready
        // before a swipe reaches them.
        mPager.setOffscreenPageLimit(2);
        // Called after injection, because its result callback writes to the injected views.
        initShowcase();
        return mainView;
    }

    private void initShowcase() {
        boolean isTablet = getResources().getBoolean(R.bool.tablet_ui);
        // Dropping an earlier subscription means a recreated view gets banners from only one
        // request.
        if (subShowcases != null) {
            subShowcases.unsubscribe();
        }

        String showcase = isTablet? "ert.android.promo.welcome.tablet" : "ert.android.promo.welcome";
        // On success the banners go to initBanners; on failure the error is only logged, so the
        // pager keeps its layout state.
        subShowcases = ErCore.repos().showcases().
            getBannersForShowcaseLabel(showcase).
            subscribe(banners -> this.initBanners(banners),
                t -> Logger.w(LOG_TAG, "init landing fragment failed", t));
        RxRegistry.register(this, subShowcases);
    }

    public void enableProceed() {
        proceed.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.landingProceed)
    public void onProceed() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        pref.edit().putBoolean("firstLaunch", false).apply();

        // finish only schedules the activity's end, so getActivity still works for building the
        // intent on the next line.
        getActivity().finish();
        startActivity(new Intent(getActivity(), MainActivity.class));
    }

    /**
     * The list holds pages in its first half and their UI previews in its second half. For
     * example, 5 banners give pagesCount 2: banners 0 and 1 become pages, 2 and 3 supply their
     * previews, and banner 4 is ignored.
     */
    final void initBanners(List<Banner> banners) {
        mPager.setVisibility(View.VISIBLE);
        // The overlay and proceed view become visible even when no pages follow.
        if (enableTitles) {
            overlay.setVisibility(View.VISIBLE);
            enableProceed();
        }

        final int bannersCount = banners.size();
        final int pagesCount = bannersCount / 2;
        // With no page the looping adapter and PclProxy would take a modulo of zero.
        if (pagesCount == 0) {
            return;
        }

        // first half of the banners are the pages, second half their UI previews
        List<LandingPageElement> pagesContent = new ArrayList<>(pagesCount);
        LandingPageElement element;
        int b = 0;
        for (; b < pagesCount; b++) {
            Banner banner = banners.get(b);
            Resource artwork = banner.getResourceByCategory("picture");
            String artworkUrl = null;
            if (artwork != null) {
                artworkUrl = Utils.Image.getDefaultImageUrl(artwork.resourceGroupId, artwork.url);
            }
            Logger.v(LOG_TAG, "initBanners " + artworkUrl);

            // Turns literal backslash-n sequences from the banner text into real line breaks;
            // bannerAction and its text must be non-null here.
            String subtitle = banner.bannerAction.text.replace("\\n", "\n");

            element = new LandingPageElement(
                    artworkUrl,
                    enableTitles? banner.bannerTitle : "",
                    enableTitles? subtitle : ""
            );

            element.scaleType = scaleTyepe;
            pagesContent.add(element);
        }

        for (; b < 2 * pagesCount; b++) {
            // Maps preview banner b back to page b - pagesCount; with pagesCount 2, banner 3
            // updates page 1.
            int i = b - pagesCount;

            Resource ui = banners.get(b).getResourceByCategory("picture");
            // A preview banner with no picture leaves that page without a preview URL.
            if (ui != null) {
                String uiUrl = Utils.Image.getDefaultImageUrl(ui.resourceGroupId, ui.url);
                element = pagesContent.get(i);
                element.setUiPreviewURL(uiUrl);
            }
        }

        PagerAdapter adapter = new SimpleLandingElementsAdapter(getFragmentManager(), pagesContent);
        mPager.setAdapter(adapter);
        // The indicator is bound and shown only when there is more than one page, starting at the
        // adapter's start position.
        if (pagesCount > 1) {
            mIndicator.setViewPager(mPager, ((SimpleLandingElementsAdapter)mPager.getAdapter()).getStartPosition());
            mIndicator.setVisibility(View.VISIBLE);
        }

        // The indicator receives the forwarded pager callbacks whenever there are at least two
        // banners.
        PclProxy proxy = new PclProxy(pagesContent, uiPreview, title, subTitle, banners.size() > 1? mIndicator : null);
        mPager.setOnPageChangeListener(proxy);
        // Setting the listener does not report the current page, so this call fills the preview
        // and texts from element 0 at once.
        proxy.onPageSelected(0);
    }

    /**
     * Arguments set here are read back in onCreate under the same keys.
     */
    public static Fragment newInstance(boolean showTitles, ImageView.ScaleType scaleType) {
        Bundle args = new Bundle();
        args.putBoolean("showTitles", showTitles);
        args.putSerializable("scaleType", scaleType);
        Fragment f = new LandingShowcaseFragment();
        f.setArguments(args);
        return f;
    }

    // ========== INNER MACHINERY ========== //
    private static final class PclProxy implements ViewPager.OnPageChangeListener {
        private final ViewPager.OnPageChangeListener delegate;
        private final List<LandingPageElement> pageElements;
        private final SimpleDraweeView target;
        private final TextView title;
        private final TextView subTitle;

        public PclProxy(List<LandingPageElement> imageUrls, SimpleDraweeView target, TextView title, TextView subTitle, @Nullable ViewPager.OnPageChangeListener delegate) {
            this.pageElements = imageUrls;
            this.target = target;
            this.title = title;
            this.subTitle = subTitle;
            this.delegate = delegate;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (delegate != null) {
                delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (delegate != null) {
                delegate.onPageSelected(position);
            }

            // update image
            LandingPageElement element = pageElements.get(position % pageElements.size());
            String uiPreviewURL = element.uiPreviewURL;
            // Without a preview URL the previous image stays in place.
            if (uiPreviewURL != null) {
                target.setImageURI(Uri.parse(uiPreviewURL));
            }

            // update text
            title.setText(element.title);
            subTitle.setText(element.subtitle);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegate != null) {
                delegate.onPageScrollStateChanged(state);
            }
        }
    }
}
