package com.zenlera.domrutv.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter that shows each value as one line of text in the given row layout.
 */
public class AdapterSpinnerOneLineText extends ArrayAdapter<String> {

    public AdapterSpinnerOneLineText(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }
}
