/*
 * Narrows ReloadableService to BillingStb.BilingStbList and declares no methods of its own.
 */
package com.zenlera.core.api.data.service;

import com.zenlera.core.api.entities.BillingStb;

public interface BillingStbService extends ReloadableService<BillingStb.BilingStbList> {
}
