/*
 * Narrows ReloadableService to Region.RegionsList, with no added methods.
 */
package com.zenlera.core.api.data.service;

import com.zenlera.core.api.entities.Region;

public interface RegionService extends ReloadableService<Region.RegionsList> {
}
