package com.zenlera.core.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.Maybe;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckChainTest {

    @Before
    public void runOnTheTestThread() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void passingChecksLetTheActionGoOn() {
        LoginStep first = new LoginStep(CheckStatus.AUTO_SUCCESS);
        LoginStep second = new LoginStep(CheckStatus.AUTO_SUCCESS);

        TestObserver<CheckState> run = chainOf(first, second).test();

        run.assertComplete().assertValueCount(1);
        assertFalse(run.values().get(0).hasUserSuccess());
        assertEquals(1, second.runs);
    }

    @Test
    public void failedCheckSkipsTheRestAndEndsInCheckException() {
        LoginStep last = new LoginStep(CheckStatus.AUTO_SUCCESS);

        chainOf(new LoginStep(CheckStatus.AUTO_SUCCESS), new LoginStep(CheckStatus.FAIL), last)
                .test()
                .assertError(CheckException.class);
        assertEquals(0, last.runs);
    }

    @Test
    public void userConfirmationResumesTheChainAndCountsAsUserSuccess() {
        LoginStep after = new LoginStep(CheckStatus.AUTO_SUCCESS);
        TestObserver<CheckState> run = chainOf(new LoginStep(CheckStatus.NEED_USER_DECISION), after).test();
        run.assertNoValues().assertNotComplete();

        CheckRegistry.getRegistrar(CheckType.LOGIN).confirm();

        run.assertComplete().assertValueCount(1);
        assertTrue(run.values().get(0).hasUserSuccess());
        assertEquals(1, after.runs);
    }

    @Test
    public void userRefusalEndsTheChainQuietly() {
        LoginStep after = new LoginStep(CheckStatus.AUTO_SUCCESS);
        TestObserver<CheckState> run = chainOf(new LoginStep(CheckStatus.NEED_USER_DECISION), after).test();

        CheckRegistry.getRegistrar(CheckType.LOGIN).cancel();

        run.assertComplete().assertNoValues().assertNoErrors();
        assertEquals(0, after.runs);
    }

    @Test
    public void confirmedPinPassesWithoutCountingAsUserSuccess() {
        TestObserver<CheckState> run = chainOf(new PinStep(CheckStatus.NEED_USER_DECISION)).test();

        CheckRegistry.getRegistrar(CheckType.PARENT_CONTROL).markPassed();

        run.assertComplete().assertValueCount(1);
        assertFalse(run.values().get(0).hasUserSuccess());
    }

    private static Maybe<CheckState> chainOf(AbstractChecker... checks) {
        return new CheckFactory().builderFor(new CheckBundle(false)).build(checks).observe();
    }

    private static class LoginStep extends AbstractChecker {
        private final CheckStatus status;
        int runs;

        LoginStep(CheckStatus status) {
            this.status = status;
        }

        @Override
        protected String getName() {
            return "step";
        }

        @Override
        protected Maybe<CheckStatus> runCheck(CheckState state) {
            runs++;
            return Maybe.just(status);
        }

        @Override
        public CheckType getType() {
            return CheckType.LOGIN;
        }
    }

    private static class PinStep extends LoginStep {
        PinStep(CheckStatus status) {
            super(status);
        }

        @Override
        public CheckType getType() {
            return CheckType.PARENT_CONTROL;
        }
    }
}
