/*
 * Narrows ReloadableService to Balance values, with no extra methods.
 */
package com.zenlera.core.api.data.service;

import com.zenlera.core.api.entities.Balance;

public interface BalanceService extends ReloadableService<Balance> {
}
