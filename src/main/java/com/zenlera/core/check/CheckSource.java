/*
 * Source of a chain's final CheckState, as built by CheckFactory.
 */
package com.zenlera.core.check;

import io.reactivex.Maybe;

public interface CheckSource {
    Maybe<CheckState> observe();
}
