package com.zenlera.domrutv.ui.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A titled list of ActionItems shown under an anchor view. Expanding and collapsing are reported
 * to the overlay listeners; a tap on a row goes to the item click listener.
 */
public class OptionPopup extends DismissablePopup {

    public interface ItemClickListener {
        void onItemClick(ActionItem item);
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface ItemSelectListener {
        void onOverlayCollapsed();

        void onOverlayExpanded();
    }

    public interface OverlayListener {
        void onOverlayCollapsed();

        void onOverlayExpanded();
    }

    private final Context context;
    private final LinearLayout root;
    private final TextView titleView;
    private final LinearLayout itemsLayout;
    private final List<ActionItem> items = new ArrayList<>();

    private int lineColor;
    private int textColor;
    private boolean dismissOnItemClick = true;
    private boolean selectionEnabled;

    private ItemClickListener itemClickListener;
    private ItemSelectListener itemSelectListener;
    private OverlayListener overlayListener;

    public OptionPopup(Context context) {
        super(context);
        this.context = context;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setVisibility(View.GONE);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleView);
        root.addView(itemsLayout);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(true);
        setOnDismissListener(this::onDismiss);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public void setDividerColor(int color) {
        setLineColor(color);
    }

    public void setBackgroundColorResource(int colorRes) {
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, colorRes)));
    }

    public void setBackgroundColorRes(int colorRes) {
        setBackgroundColorResource(colorRes);
    }

    public void setTextColorResource(int colorRes) {
        textColor = ContextCompat.getColor(context, colorRes);
        titleView.setTextColor(textColor);
    }

    public void setTextColorRes(int colorRes) {
        setTextColorResource(colorRes);
    }

    public void setCancelable(boolean cancelable) {
        setFocusable(cancelable);
        setOutsideTouchable(cancelable);
    }

    public void setDismissOnItemClick(boolean dismissOnItemClick) {
        this.dismissOnItemClick = dismissOnItemClick;
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public void setOverlayListener(OverlayListener overlayListener) {
        this.overlayListener = overlayListener;
    }

    public void setItems(ActionItem... newItems) {
        items.clear();
        items.addAll(Arrays.asList(newItems));
        updateItems();
    }

    public void addItem(ActionItem item) {
        items.add(item);
        updateItems();
    }

    public void addActionItem(ActionItem item) {
        addItem(item);
    }

    public void removeItem(ActionItem item) {
        items.remove(item);
        updateItems();
    }

    public void clearItems() {
        items.clear();
        updateItems();
    }

    public void clearActionItems() {
        clearItems();
    }

    /**
     * Rebuilds the rows from the items, so changed titles, icons and selections show.
     */
    public void updateItems() {
        itemsLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final ActionItem item = items.get(i);
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(lineColor);
                itemsLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setTextColor(textColor);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
            row.setSelected(selectionEnabled && item.isSelected());
            row.setOnClickListener(v -> onItemClick(item));
            itemsLayout.addView(row);
        }
    }

    private void onItemClick(ActionItem item) {
        if (selectionEnabled) {
            for (ActionItem other : items) {
                other.setSelected(other == item);
            }
            updateItems();
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }
        if (dismissOnItemClick) {
            dismiss();
        }
    }

    public void show(View anchor) {
        updateItems();
        showAsDropDown(anchor);
        if (itemSelectListener != null) {
            itemSelectListener.onOverlayExpanded();
        }
        if (overlayListener != null) {
            overlayListener.onOverlayExpanded();
        }
    }

    public void hide() {
        dismiss();
    }

    private void onDismiss() {
        if (itemSelectListener != null) {
            itemSelectListener.onOverlayCollapsed();
        }
        if (overlayListener != null) {
            overlayListener.onOverlayCollapsed();
        }
    }
}
