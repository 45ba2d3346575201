package com.zenlera.core.api.content;

/**
 * Basic content.
 */
public class BasicContent extends ContentBase {
}
