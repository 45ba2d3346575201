/*
 * OfferGroup subtype that adds no fields or behaviour of its own.
 */
package com.zenlera.core.api.catalog;

public class SeriesOffer extends OfferGroup {
}
