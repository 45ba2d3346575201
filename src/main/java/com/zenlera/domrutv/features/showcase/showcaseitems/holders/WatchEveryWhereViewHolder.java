/*
 * Renders the watch-everywhere card and turns taps on its switch into requests to the
 * OnShowcaseEventListener. bind sets the fixed title and image and the price, then picks one of
 * two modes. A subscription with a usable end date shows that date and a dimmed switch that
 * swallows every touch. Any other state hides the date, and a tap reports the wanted new state.
 * Touches never toggle the switch directly; its checked state is always set from the bundle on
 * bind.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlera.core.api.catalog.WatchEveryWhereBundle;
import com.zenlera.core.utils.DateUtils2;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.snippets.BaseSnippet;
import com.zenlera.domrutv.ui.showcase.OnShowcaseEventListener;
import com.zenlera.domrutv.ui.viewholders.InjectableViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class WatchEveryWhereViewHolder extends InjectableViewHolder<WatchEveryWhereBundle> {

    @InjectView(R.id.image)
    SimpleDraweeView image;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.price)
    TextView price;
    @InjectView(R.id.connection_status)
    Switch connectionStatus;
    @InjectView(R.id.period)
    TextView period;
    @InjectView(R.id.free_content)
    TextView freeContent;

    private OnShowcaseEventListener toggleListener;
    private final BaseSnippet contentConfig;

    public WatchEveryWhereViewHolder(View itemView, OnShowcaseEventListener toggleListener, BaseSnippet contentConfig) {
        super(itemView);
        this.toggleListener = toggleListener;
        this.contentConfig = contentConfig;
    }

    @Override
    public void onRecycled() {
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bind(WatchEveryWhereBundle item) {
        title.setText(itemView.getContext().getText(R.string.watch_every_where_plus_title));
        freeContent.setVisibility(View.GONE);
        // A missing status shows an empty price instead of a formatted string.
        String watchPrice = item.status == null
                ? ""
                : itemView.getContext().getString(R.string.watch_every_where_price, item.status.price);
        price.setText(watchPrice);

        // The checked-change listener is removed before bindSubscription calls setChecked, so
        // restoring the state cannot fire a callback left on a reused switch.
        connectionStatus.setOnCheckedChangeListener(null);

        bindSubscription(item);
        image.setImageResource(R.drawable.see_everywhere_image);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindSubscription(WatchEveryWhereBundle watchData) {
        // A status that is null, disabled, or has a dateTo of -1 or 0 takes the free-access path.
        if (watchData.status == null
                || !watchData.status.isEnabled()
                || watchData.status.dateTo == -1
                || watchData.status.dateTo == 0) {
            bindFreeAccess(watchData);
            return;
        }
        // dateTo is multiplied by 1000 before formatting, so it is treated as seconds and passed
        // on as milliseconds.
        period.setText(itemView.getContext().getString(R.string.available_to, DateUtils2.formatDayMonth(watchData.status.dateTo * 1000)));
        period.setVisibility(View.VISIBLE);

        // In this mode the switch is not clickable, is drawn at half opacity, and shows the
        // bundle's enabled state.
        connectionStatus.setClickable(false);
        connectionStatus.setChecked(watchData.isEnabled());
        connectionStatus.setAlpha(0.5f);

        connectionStatus.setOnTouchListener((view, event) -> consumeTouch(view, event));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindFreeAccess(WatchEveryWhereBundle watchData) {
        period.setVisibility(View.GONE);
        connectionStatus.setClickable(true);
        connectionStatus.setChecked(watchData.isEnabled());
        connectionStatus.setAlpha(1f);
        // Each bind installs a new listener that captures the current bundle, so a tap always
        // reports the item now shown.
        connectionStatus.setOnTouchListener((view, event) ->  handleTouch(watchData, view, event));
    }

    // The switch is not toggled by the touch itself; the listener decides about the new state.
    private boolean handleTouch(WatchEveryWhereBundle watchData, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only ACTION_UP reports, so one tap fires once. It sends the inverse of the current
            // checked state along with the holder's adapter position.
            toggleListener.onSubItemChanged(watchData, getAdapterPosition(), !connectionStatus.isChecked());
        }
        return true;
    }

    // Swallows all touches so a dated subscription cannot be switched.
    private static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }
}
