/*
 * An empty type whose constructor accepts a Context but stores nothing.
 */
package com.zenlera.domrutv.ui.adapter;

import android.content.Context;

public class ContextHolder {
    public ContextHolder(Context context) {
    }
}
