/*
 * Adds nothing to ResourceProvider and only passes the context on to its constructor.
 */
package com.zenlera.domrutv.features.showcase.snippets;

import android.content.Context;

import com.zenlera.domrutv.utils.ResourceProvider;

public class BaseSnippet extends ResourceProvider {

    public BaseSnippet(Context context) {
        super(context);
    }
}
