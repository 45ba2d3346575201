/*
 * Narrows ReloadableService to ParentControlLevels and declares no further methods.
 */
package com.zenlera.core.api.data.service;

import com.zenlera.core.api.entities.ParentControlLevels;

public interface ParentControlLevelsService extends ReloadableService<ParentControlLevels> {
}
