package com.zenlera.domrutv.ui.components;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner that opens a multi-choice list. It shows the chosen items joined by commas, or the
 * empty text when none is chosen, and tells its OnCloseListener when the list closes.
 */
public class MultiSelectSpinner extends Spinner implements DialogInterface.OnMultiChoiceClickListener {

    public interface OnCloseListener {
        void onClose();
    }

    private List<String> items = new ArrayList<>();
    private boolean[] selected = new boolean[0];
    private String emptyText = "";
    private OnCloseListener onCloseListener;

    public MultiSelectSpinner(Context context) {
        super(context);
    }

    public MultiSelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSelectSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCloseListener(OnCloseListener listener) {
        onCloseListener = listener;
    }

    public void setItems(List<String> items, boolean[] selected, int emptyTextId) {
        this.items = new ArrayList<>(items);
        this.selected = new boolean[items.size()];
        System.arraycopy(selected, 0, this.selected, 0, Math.min(selected.length, this.selected.length));
        this.emptyText = getContext().getString(emptyTextId);
        refreshText();
    }

    public List<Integer> getSelectedItems() {
        List<Integer> result = new ArrayList<>();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                result.add(i);
            }
        }
        return result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        selected[which] = isChecked;
    }

    @Override
    public boolean performClick() {
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items.toArray(new CharSequence[0]), selected, this)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> {
                    refreshText();
                    if (onCloseListener != null) {
                        onCloseListener.onClose();
                    }
                })
                .show();
        return true;
    }

    private void refreshText() {
        List<String> chosen = new ArrayList<>();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                chosen.add(items.get(i));
            }
        }
        String text = chosen.isEmpty() ? emptyText : TextUtils.join(", ", chosen);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, new String[]{text});
        setAdapter(adapter);
    }
}
