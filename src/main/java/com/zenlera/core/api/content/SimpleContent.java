package com.zenlera.core.api.content;

/**
 * Simple content class.
 */
public class SimpleContent extends ContentBase {
}
