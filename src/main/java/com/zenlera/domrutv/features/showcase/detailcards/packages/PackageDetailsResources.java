/*
 * Context-backed resource holder for package detail cards; it adds nothing of its own to
 * ContextHolder.
 */
package com.zenlera.domrutv.features.showcase.detailcards.packages;

import android.content.Context;

import com.zenlera.domrutv.ui.adapter.ContextHolder;

public class PackageDetailsResources extends ContextHolder {

    public PackageDetailsResources(Context context) {
        super(context);
    }
}
