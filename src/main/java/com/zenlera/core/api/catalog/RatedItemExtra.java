/*
 * AgeRatedOffer subtype that adds no fields or behaviour of its own.
 */
package com.zenlera.core.api.catalog;

public class RatedItemExtra extends AgeRatedOffer {
}
