/*
 * Extends the raw ReloadableService type and declares nothing further.
 */
package com.zenlera.core.api.data.service;

public interface HeartbeatService extends ReloadableService {
}
