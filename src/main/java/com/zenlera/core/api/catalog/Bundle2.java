/*
 * OfferGroup subtype adding nothing beyond a no-argument constructor.
 */
package com.zenlera.core.api.catalog;

public class Bundle2 extends OfferGroup {
    public Bundle2() {
    }
}
