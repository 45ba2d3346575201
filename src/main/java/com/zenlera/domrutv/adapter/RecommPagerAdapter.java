/*
 * Feeds a looping banner pager. The pager sees ADAPTER_SIZE positions, each mapped by modulo onto
 * the supplied page views, and each page shows a banner image scaled to the measured image size,
 * plus a title. Sizes are unknown before layout, so the first page with an image view installs a
 * one-shot pre-draw listener; once it has stored width and height, it calls notifyDataSetChanged,
 * and POSITION_NONE makes every page rebuild with scaled URLs. Titles are fetched per asset id and
 * cached; each fetch's subscription is kept in the page's tag and cancelled in destroyItem.
 */
package com.zenlera.domrutv.adapter;

import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlera.core.ErCore;
import com.zenlera.domrutv.api.entity.Banner;
import com.zenlera.core.api.entities.Resource;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.components.LoopingPagerAdapter;
import com.zenlera.domrutv.utils.ImageSizeHelper;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;

public class RecommPagerAdapter extends PagerAdapter implements LoopingPagerAdapter {
    public static final int ADAPTER_SIZE = 2000; // Num pages in adapter
    private static final String LOG_TAG = "RecommPagerAdapter";
    /**
     * Pages and banner infos are matched by index, so aUrls needs at least as many entries as
     * aPages.
     */
    private List<View> mPages = null;
    private ArrayList<Banner.Info> mImageUrls = new ArrayList<>();
    private int mWidth;
    private int mHeight;
    private boolean mIsInitializedSize;
    private boolean mIsStartedInitialization;
    private Resource.Scale mScale;

    //key is asset id, value is banner title
    private HashMap<Long, String> banners_title = new HashMap<>();

    public RecommPagerAdapter(List<View> aPages, ArrayList<Banner.Info> aUrls) {
        mPages = aPages;
        mImageUrls = aUrls;
        mHeight = 0;
        mWidth = 0;
        mIsInitializedSize = false;
        mIsStartedInitialization = false;
        mScale = ImageSizeHelper.inst().defaultScale();
    }

    @Override
    public Object instantiateItem(final ViewGroup collection, int position) {
        // Maps the virtual position to a page index. With 3 pages, position 1000 maps to page 1.
        position = position % getRealCount();
        final View v = mPages.get(position);

        // если у текущей вью уже есть родитель - удаляем её оттуда
        final ViewGroup owner = (ViewGroup) v.getParent();
        // addView throws if the view already has a parent, and that happens when two virtual
        // positions map to the same page.
        if(owner != null) {
            owner.removeView(v);
        }

        collection.addView(v, 0);

        final SimpleDraweeView imageView = (SimpleDraweeView) v.findViewById(R.id.imgView);
        final TextView textView = (TextView) v.findViewById(R.id.flow_title);

        final Banner.Info info = mImageUrls.get(position);
        if (imageView != null) {
            // Before measurement the image is left unset; the refresh that follows measurement
            // loads it.
            if (mIsInitializedSize == false) {
                initializationSize(imageView);
            } else {
                String url = info.url;
                if (!TextUtils.isEmpty(url)) {
                    String scaledUrl = Utils.Image.addScaleToUrl(url, mWidth, mHeight, mScale);
                    if (scaledUrl != null) {
                        imageView.setImageURI(Uri.parse(scaledUrl));
                    }
                } else {
                    imageView.setImageResource(R.drawable.tv_show_banner_placeholder);
                }
            }
        } else {
            Logger.w(LOG_TAG, "can't find ImageView in current layout");
        }

        final long asset_id = info.asset_id;

        if(textView != null && asset_id > 0) {
            String title = banners_title.get(asset_id);

            // On a cache miss, load the movie title. On error, fall back to the banner's own
            // title.
            if(TextUtils.isEmpty(title)) {
                Subscription subscription = ErCore.repos().assets().getMovie(asset_id).subscribe(movie -> {
                    if (collection != null) {
                        textView.setText(movie.title);
                        banners_title.put(movie.id, movie.title);
                    } else {
                        textView.setText(info.banner_title);
                    }

                }, error -> {
                    textView.setText(info.banner_title);
                });

                // Kept here so that destroyItem can unsubscribe when the page leaves the pager.
                v.setTag(subscription);
            } else {
                textView.setText(title);
            }
        }


        return v;
    }

    private void initializationSize(final ImageView imageView) {
        if (mIsStartedInitialization == false) {
            mIsStartedInitialization = true;

            ViewTreeObserver viewTreeObserver = imageView.getViewTreeObserver();
            viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first, so that the measurement runs only once.
                    imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                    mHeight = imageView.getMeasuredHeight();
                    mWidth = imageView.getMeasuredWidth();

                    mIsInitializedSize = true;
                    notifyDataSetChanged();
                    return true;
                }
            });
        }

    }

    @Override
    public int getRealCount() {
        return mPages.size();
    }

    @Override
    public int getStartPosition() {
        // Guards the modulo below against division by zero.
        if (getRealCount() == 0) {
            return 0;
        }
        // Starts near the middle, on a multiple of the page count, so page 0 shows with room to
        // swipe both ways. With 3 pages, half is 1000 and the start is 999.
        int half = ADAPTER_SIZE / 2;
        return half - (half % getRealCount());
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
        // Cancels a pending title fetch, so that it cannot write into a page after the page is
        // removed.
        Subscription sub = (Subscription)((View) view).getTag();
        if(sub != null) {
            sub.unsubscribe();
        }
    }

    @Override
    public int getCount() {
        // With no pages the pager is empty; otherwise it reports ADAPTER_SIZE virtual positions.
        return getRealCount() == 0 ? 0 : ADAPTER_SIZE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes every page be recreated on notifyDataSetChanged, which the size measurement
        // depends on.
        return POSITION_NONE;
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
