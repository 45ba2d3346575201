/*
 * Text view for titles that can end with adult and HD badges drawn as inline images. The badge
 * flags take effect only on the next setText(String). That call appends each enabled badge after
 * the text, adult before HD.
 */
package com.zenlera.domrutv.ui.components;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import com.zenlera.domrutv.R;

public class TitleTextView extends AppCompatTextView {

    private boolean adult;
    private boolean hd;

    public TitleTextView(Context context) {
        super(context);
    }

    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public void setHd(boolean hd) {
        this.hd = hd;
    }

    /**
     * The final setText receives a SpannableStringBuilder, so it resolves to the CharSequence
     * overload rather than recursing. Both icons are loaded on every call, even when neither is
     * shown.
     */
    public void setText(String text) {
        Resources resources = getResources();
        int IMAGE_SIZE = resources.getDimensionPixelSize(R.dimen.snippet_title_image_size);
        ImageSpan adultImage = loadBadgeIcon(R.drawable.ic_chanel_adult, IMAGE_SIZE);
        ImageSpan hdImage = loadBadgeIcon(R.drawable.ic_hd, IMAGE_SIZE);
        SpannableStringBuilder title = new SpannableStringBuilder(text);
        if(adult) {
            title.append(createIconSuffix(adultImage));
        }
        if(hd) {
            title.append(createIconSuffix(hdImage));
        }
        setText(title);
    }

    /**
     * Two spaces with the image over the second, so each badge is separated from what precedes it
     * by one plain space.
     */
    private CharSequence createIconSuffix(ImageSpan imageSpan) {
        String spacing = "  ";
        SpannableString suffixBuilder = new SpannableString(spacing);
        suffixBuilder.setSpan(imageSpan, spacing.length() - 1, spacing.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return suffixBuilder;
    }

    private ImageSpan loadBadgeIcon(int resId, int imageSize) {
        Drawable ICO = android.support.v7.content.res.AppCompatResources.getDrawable(getContext(), resId);
        // ImageSpan sizes itself from the drawable's bounds, so these make the badge a square of
        // the dimension size.
        ICO.setBounds(0, 0, imageSize, imageSize);
        return new ImageSpan(ICO, ImageSpan.ALIGN_BASELINE);
    }
}
