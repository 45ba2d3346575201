package com.zenlera.domrutv.navigation;

/**
 * Empty marker interface; it declares no methods, so implementing it adds no behavior.
 */
public interface FeatureMarker {
}
