/*
 * Row of dot images marking the current banner. Icons for the normal and selected states come from
 * styled attributes. setItemCount rebuilds one dot per item, all in the normal state. setSelected
 * turns the previously selected dot back to normal, marks the new one and records it in
 * selectedIndex.
 */
package com.zenlera.domrutv.ui.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenlera.domrutv.AppStyleables;
import com.zenlera.domrutv.R;

public class BannerIndicator extends LinearLayout {

    private int normalIconRes;
    private int selectedIconRes;
    private int count;
    private int selectedIndex;
    private int marginEnd;

    public BannerIndicator(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public BannerIndicator(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        initAttributes(context, set, defStyle, 0);
    }

    @TargetApi(21)
    public BannerIndicator(
            Context context,
            AttributeSet set,
            int defStyle, int defStyleResId) {

        super(context, set, defStyle, defStyleResId);
        initAttributes(context, set, defStyle, defStyleResId);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle, int defaultStyleRes) {
        // Index 0 of this styleable is the normal icon and index 1 the selected icon; with no
        // attrs, or with an attribute missing, the value stays 0.
        int[] FIDL = AppStyleables.PlayerStyleables.IndicatorView;
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, FIDL, defStyle, 0);

            normalIconRes = typedArray.getResourceId(0, 0);
            selectedIconRes = typedArray.getResourceId(1, 0);

            typedArray.recycle();
        }

        setOrientation(HORIZONTAL);
        // Orientation and spacing are set whether or not attributes were supplied.
        marginEnd = context.getResources().getDimensionPixelOffset(R.dimen.slider_margin_end_indicator);
    }

    public void setItemCount(int itemCount) {
        this.count = itemCount;
        // Old dots are removed before rebuilding, so repeated calls never accumulate; a count of 0
        // leaves the row empty.
        removeAllViews();
        for (int i = 0; i < itemCount; i++) {
            ImageView image = new ImageView(getContext());
            image.setImageDrawable(android.support.v7.content.res.AppCompatResources.getDrawable(getContext(), normalIconRes));
            LayoutParams params = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every dot but the last gets the end margin, so spacing falls only between dots; for
            // example, 3 items give 2 gaps. setMarginEnd needs API 17, so older devices get no
            // spacing.
            if (i != (itemCount - 1) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                params.setMarginEnd(marginEnd);
            }
            image.setLayoutParams(params);
            addView(image);
        }
    }

    public void setSelected(int index) {
        // Negative indexes are ignored.
        if (index > getChildCount() || index < 0) {
            return;
        }
        // The null checks cover a selectedIndex whose dot no longer exists after a rebuild with
        // fewer items.
        if (getChildAt(selectedIndex) != null) {
            ((ImageView) getChildAt(selectedIndex)).setImageDrawable(android.support.v7.content.res.AppCompatResources.getDrawable(getContext(), normalIconRes));
        }
        if (getChildAt(index) != null) {
            ((ImageView) getChildAt(index)).setImageDrawable(android.support.v7.content.res.AppCompatResources.getDrawable(getContext(), selectedIconRes));
        }
        selectedIndex = index;
    }
}
