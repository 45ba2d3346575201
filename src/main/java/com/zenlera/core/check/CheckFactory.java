/*
 * Entry point for assembling check chains. builderFor captures a bundle, and build wires the given
 * checkers into a CheckChain wrapped as a CheckSource. Observing that source drops a cancelled
 * outcome silently and turns any unsuccessful result into a CheckException error.
 */
package com.zenlera.core.check;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

public class CheckFactory {

    public CheckBuilder builderFor(CheckBundle bundle) {
        return new CheckBuilder(bundle);
    }

    public class CheckBuilder {

        private CheckBundle bundle;

        private CheckBuilder(CheckBundle bundle) {
            this.bundle = bundle;
        }

        public CheckSource build(AbstractChecker... checks) {
            CheckChain chain = new CheckChain(bundle);
            chain.addChecks(checks);
            return new ChainedCheck(chain);
        }

        class ChainedCheck implements CheckSource {

            final CheckChain chain;

            ChainedCheck(CheckChain chain) {
                this.chain = chain;
            }

            @Override
            public Maybe<CheckState> observe() {
                // Outcome: empty when the last result is cancelled, an error from CheckValidator
                // when any result failed, and otherwise the final state.
                return chain.observe()
                        .flatMap(this::skipIfCancelled)
                        .flatMap(new CheckValidator());
            }

            private MaybeSource<CheckState> skipIfCancelled(CheckState state) throws Exception {
                if (state.isCancelled())
                    return Maybe.empty();
                return Maybe.just(state);
            }
        }
    }

}
