/*
 * Names the two API versions the diagnostic screen switches endpoints between.
 */
package com.zenlera.domrutv.features.diagnostic;

public enum ApiVersion {
    API_V2, API_V3
}
