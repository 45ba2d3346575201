/*
 * Narrows ReloadableService to Channel.CustomListsResult, with no extra methods.
 */
package com.zenlera.core.api.data.service;

import com.zenlera.core.api.entities.Channel;

public interface CustomListService extends ReloadableService<Channel.CustomListsResult> {
}
