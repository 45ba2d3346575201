/*
 * Declares an empty class that carries no fields or methods.
 */
package com.zenlera.core.api.data.epg.model;

public class ChannelRecord {
}
