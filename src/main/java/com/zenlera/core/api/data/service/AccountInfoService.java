/*
 * Narrows ReloadableService to Showcase2 values and adds no methods of its own.
 */
package com.zenlera.core.api.data.service;

import com.zenlera.core.api.showcase.model.Showcase2;

public interface AccountInfoService extends ReloadableService<Showcase2> {
}
