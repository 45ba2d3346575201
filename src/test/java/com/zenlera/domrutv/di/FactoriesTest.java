package com.zenlera.domrutv.di;

import static org.junit.Assert.assertNotNull;

import com.zenlera.domrutv.di.api.AccountFactory;
import com.zenlera.domrutv.di.api.ApiModule;
import com.zenlera.domrutv.di.api.AppServicesFactory;

import org.junit.Test;

/**
 * A factory created with its providers builds, on get, what its module builds from their values.
 */
public class FactoriesTest {

    @Test
    public void accountFactoryBuildsThePackageCheck() {
        assertNotNull(AccountFactory.create(() -> null, () -> null).get());
    }

    @Test
    public void appServicesFactoryBuildsTheAccessChecker() {
        assertNotNull(AppServicesFactory.create(new ApiModule(), () -> null, () -> null, () -> null, () -> null, () -> null, () -> null,
                () -> null, () -> null, () -> null, () -> null, () -> null, () -> null, () -> null, () -> null).get());
    }
}
