package com.zenlera.core.api.data.model.content;

import com.zenlera.core.api.content.ContentBase;

/**
 * Content item that carries extra data besides the base fields.
 */
public class ExtendedContent extends ContentBase {
    public Object extra;
}
