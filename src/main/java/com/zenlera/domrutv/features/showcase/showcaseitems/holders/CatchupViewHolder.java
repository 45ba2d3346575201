/*
 * Renders the catchup subscription tile in the showcase: a fixed title, a price line, a poster and
 * an on/off switch. bind fills the static parts, then bindPeriod picks one of two switch modes
 * from the item's status. With an end date the switch is dimmed and swallows every touch. Without
 * one, a release on the switch reports the requested state to the shared listener, and the switch
 * changes only when the item is bound again.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlera.core.api.catalog.CatchupAction;
import com.zenlera.core.utils.DateUtils2;
import com.zenlera.core.utils.purchase.PurchaseCategory;
import com.zenlera.core.utils.purchase.PurchasePrices;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.showcaseitems.CatchupShowcaseItem;
import com.zenlera.domrutv.ui.showcase.OnShowcaseEventListener;
import com.zenlera.domrutv.ui.viewholders.InjectableViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class CatchupViewHolder extends InjectableViewHolder<CatchupAction> {
    /**
     * Supplies the catchup title and the format strings for the price line and the availability
     * line.
     */
    private final CatchupShowcaseItem.CatchupLabels strings;
    private OnShowcaseEventListener listener;
    @InjectView(R.id.image) SimpleDraweeView image;
    @InjectView(R.id.title) TextView title;
    @InjectView(R.id.price) TextView price;
    @InjectView(R.id.connection_status) Switch connectionStatus;
    @InjectView(R.id.period) TextView period;
    @InjectView(R.id.free_content) TextView freeContent;

    public CatchupViewHolder(View itemView, OnShowcaseEventListener listener, CatchupShowcaseItem.CatchupLabels strings) {
        super(itemView);
        this.listener = listener;
        this.strings = strings;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bind(CatchupAction item) {
        title.setText(strings.getCatchup());
        freeContent.setVisibility(View.GONE);
        // The period-price format gets the default catchup price as its first argument and the
        // period word as its second.
        String priceMessage = String.format(strings.getPeriodPrice(),
                PurchasePrices.getDefaultPrice(PurchaseCategory.CATCHUP),
                strings.getPeriodMonth());
        price.setText(priceMessage);

        // Cleared before bindPeriod calls setChecked, so that call cannot notify a listener left
        // on this reused switch.
        connectionStatus.setOnCheckedChangeListener(null);
        bindPeriod(item);
        image.setImageResource(R.drawable.catchup_poster);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindPeriod(CatchupAction item) {
        // A missing or disabled status, or an end date of -1 or 0, means there is no period to
        // show, so the switch stays usable.
        if (item.status == null || !item.status.enabled() ||
            item.status.getDateTo() == -1 || item.status.getDateTo() == 0) {
            bindWithoutPeriod(item);
            return;
        }
        // bind period
        long ms = item.status.getDateTo() * 1000;
        // getDateTo is in seconds and is scaled to milliseconds for the formatter, so 1000 becomes
        // 1000000.
        String dateString = DateUtils2.formatDayMonth(ms);
        String periodMessage = String.format(strings.getAvailableTo(), dateString);
        period.setText(periodMessage);
        period.setVisibility(View.VISIBLE);

        connectionStatus.setClickable(false);
        connectionStatus.setChecked(item.isEnabled());
        connectionStatus.setAlpha(0.5f);
        // Half alpha plus a touch listener that consumes everything makes the switch read-only
        // while a period is active.
        connectionStatus.setOnTouchListener((View v, MotionEvent ev) -> consumeTouch(v, ev));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindWithoutPeriod(CatchupAction item) {
        // bind no period
        period.setVisibility(View.GONE);

        connectionStatus.setClickable(true);
        connectionStatus.setChecked(item.isEnabled());
        connectionStatus.setAlpha(1f);
        connectionStatus.setOnTouchListener((View v, MotionEvent ev) -> onToggleTouch(item, v, ev));
    }

    private static boolean consumeTouch(View v, MotionEvent ev) {
        // Swallows every touch so the switch cannot be toggled.
        return true;
    }

    private boolean onToggleTouch(CatchupAction item, View v, MotionEvent ev) {
        // Acts only on release and asks for the opposite of the current checked state. Returning
        // true keeps the Switch from toggling itself, so the checked state changes only through a
        // later bind.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            listener.onSubItemChanged(item, getAdapterPosition(), !connectionStatus.isChecked());
        }
        return true;
    }

    @Override
    public void onRecycled() {
    }

}
