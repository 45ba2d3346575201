/*
 * Implemented by objects that can supply an associated movie Offer.
 */
package com.zenlera.core.utils;

import com.zenlera.core.api.catalog.Offer;

public interface MovieHolder {
    Offer getMovie();
}
