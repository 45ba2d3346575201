/*
 * Builds an ordered sequence of checkers over one bundle. addChecks nests each checker behind the
 * previous one via flatMap, so each runs only after its predecessor has emitted. Every result is
 * appended to one list that all CheckState objects of the chain share. addChecks must run before
 * observe.
 */
package com.zenlera.core.check;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;

class CheckChain {

    private Maybe<CheckState> result;

    private final CheckBundle bundle;
    private final List<CheckResult> results;

    CheckChain(CheckBundle bundle) {
        this.bundle = bundle;
        this.results = new ArrayList<>();
        // Seed entry, successful and not cancelled. The first checker's preCheck finds a last
        // element and proceeds, and CheckState's last-element lookups never see an empty list.
        this.results.add(new CheckResult("", true, false, false));
    }

    /**
     * Ignores the incoming state and wraps the shared list afresh.
     */
    private CheckState snapshot(CheckState state) throws Exception {
        return new CheckState(bundle, results);
    }

    Maybe<CheckState> observe() {
        return result
                .map(this::snapshot);
    }

    final void addChecks(AbstractChecker... checks) {
        Maybe<CheckState> link = Maybe.just(new CheckState(bundle, results));
        for (AbstractChecker check : checks) {
            link = chain(link, check);
        }
        result = link;
    }

    private Maybe<CheckState> chain(Maybe<CheckState> link, AbstractChecker check) {
        return link
                .flatMap(check)
                .map(this::appendResult);
    }

    /**
     * Mutates the shared list; because every state wraps that same list, earlier states also see
     * later results.
     */
    private CheckState appendResult(CheckResult result) throws Exception {
        results.add(result);
        return new CheckState(bundle, results);
    }
}
