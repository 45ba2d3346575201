/*
 * Marker with no methods; AppInjector injects fragments and showcase renderers only when they
 * implement it.
 */
package com.zenlera.domrutv.contract;

public interface Injectable {
}
