/*
 * Narrows ReloadableService to CatchupStatus values and adds no methods.
 */
package com.zenlera.core.api.data.service;

import com.zenlera.core.api.entities.CatchupStatus;

public interface CatchupService extends ReloadableService<CatchupStatus> {
}
