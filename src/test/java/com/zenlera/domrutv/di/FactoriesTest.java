package com.zenlera.domrutv.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.zenlera.core.api.data.service.NotificationService;
import com.zenlera.core.api.data.service.RecordService;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.domrutv.Fakes;
import com.zenlera.domrutv.di.api.AccountFactory;
import com.zenlera.domrutv.di.api.ApiClientFactory;
import com.zenlera.domrutv.di.api.ApiModule;
import com.zenlera.domrutv.di.api.AppServicesFactory;
import com.zenlera.domrutv.di.api.ConfigFactory;
import com.zenlera.domrutv.di.business.BusinessFactory;
import com.zenlera.domrutv.di.business2.BusinessModule;
import com.zenlera.domrutv.di.buyserial.BuySerialFactory;
import com.zenlera.domrutv.di.injectors.MainPresenterFactory;
import com.zenlera.domrutv.di.injectors.MainRepositoryFactory;
import com.zenlera.domrutv.di.modules.epg.EpgFragmentFactory;
import com.zenlera.domrutv.di.modules.epg.EpgModule;
import com.zenlera.domrutv.di.parentcontrol.ParentControlDialogFactory;
import com.zenlera.domrutv.di.passwordrecovery.CredentialsRepositoryFactory;
import com.zenlera.domrutv.di.passwordrecovery.RecoveryCodeRepositoryFactory;
import com.zenlera.domrutv.di.passwordrecovery.RecoveryRepositoryFactory;
import com.zenlera.domrutv.di.passwordrecovery.SecondStepPresenterFactory;
import com.zenlera.domrutv.di.providers.ApiBusinessFactory;
import com.zenlera.domrutv.di.providers.FavouriteCommandFactory;
import com.zenlera.domrutv.di.showcase.ShowcaseDetailModule;
import com.zenlera.domrutv.di.showcase.ShowcaseDetailPresenterFactory;
import com.zenlera.domrutv.di.watcheverywhere.WatchEverywhereModule_ProvideWatchEverywherePlusDialogFactory;
import com.zenlera.domrutv.di.welcome.WelcomeFactory;
import com.zenlera.domrutv.injection.core.CorePassThroughFilterFactory;
import com.zenlera.domrutv.utils.ResourceProvider;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

    @Test
    public void businessFactoryBuildsTheGatewayOnTheGivenRecordService() {
        RecordService records = Fakes.of(RecordService.class, new Object() {
            public Boolean isRecording(long id, ContentType type) {
                return true;
            }
        });
        assertTrue(BusinessFactory.create(() -> records).get().isAvailableNow(7, ContentType.MOVIE));
    }

    @Test
    public void mainRepositoryFactoryBuildsTheGatewayOnTheGivenNotificationService() {
        List<Long> read = new ArrayList<>();
        NotificationService notifications = Fakes.of(NotificationService.class, new Object() {
            public void markRead(List<Long> ids) {
                read.addAll(ids);
            }
        });
        MainRepositoryFactory.create(() -> null, () -> null, () -> null, () -> notifications, () -> null, () -> null, () -> null)
                .get().markRead(new ArrayList<>(Collections.singletonList(5L)));
        assertEquals(Collections.singletonList(5L), read);
    }

    @Test
    public void favouriteCommandFactoryBuildsTheFavouritesPresenter() {
        assertNotNull(FavouriteCommandFactory.create(() -> null, () -> null, () -> null, () -> null, () -> null, () -> null).get());
    }

    @Test
    public void showcaseDetailPresenterFactoryBuildsTheCardPresenter() {
        assertNotNull(ShowcaseDetailPresenterFactory.create(new ShowcaseDetailModule(), () -> null, () -> null, () -> null, () -> null,
                () -> null, () -> null, () -> null, () -> null).get());
    }

    @Test
    public void apiClientFactoryBuildsTheParentControlCheck() {
        assertNotNull(ApiClientFactory.create(() -> null, () -> null, () -> null, () -> null).get());
    }

    @Test
    public void deviceGatewayFactoryBuildsTheMultiscreenGateway() {
        assertNotNull(com.zenlera.domrutv.di.business2.BusinessFactory.create(new BusinessModule(), () -> null, () -> null, () -> null).get());
    }

    @Test
    public void buySerialFactoryBuildsTheBuySerialPresenter() {
        assertNotNull(BuySerialFactory.create(() -> null, () -> null).get());
    }

    /** MainPresenter makes a Handler, which needs a Looper, so the last provider stops get() once all seven were reached. */
    @Test(expected = UnsupportedOperationException.class)
    public void mainPresenterFactoryResolvesAllItsProviders() {
        MainPresenterFactory.create(() -> null, () -> null, () -> null, () -> null, () -> null, () -> null, () -> {
            throw new UnsupportedOperationException();
        }).get();
    }

    @Test
    public void secondStepPresenterFactoryBuildsTheSecondStepPresenter() {
        assertNotNull(SecondStepPresenterFactory.create(() -> null, () -> null, () -> null, () -> null).get());
    }

    @Test
    public void watchEverywherePlusDialogFactoryBuildsTheDialogPresenter() {
        assertNotNull(WatchEverywhereModule_ProvideWatchEverywherePlusDialogFactory.create(() -> null).get());
    }

    @Test
    public void configFactoryBuildsTheAdultContentSecondCheck() {
        assertNotNull(ConfigFactory.create(() -> null, () -> null).get());
    }

    /** The presenter reads its column widths from the resources, so a provider of resources that throws stops get() there, once the module and all eight providers were reached. */
    @Test(expected = UnsupportedOperationException.class)
    public void epgFragmentFactoryResolvesItsModuleAndAllItsProviders() {
        ResourceProvider resources = new ResourceProvider(null) {
            @Override
            public Resources getResources() {
                throw new UnsupportedOperationException();
            }
        };
        EpgFragmentFactory.create(new EpgModule(), () -> null, () -> null, () -> null, () -> null, () -> null, () -> resources, () -> null, () -> null)
                .get();
    }

    @Test
    public void parentControlDialogFactoryBuildsTheDialogPresenter() {
        assertNotNull(ParentControlDialogFactory.create(() -> null).get());
    }

    @Test
    public void welcomeFactoryBuildsTheWelcomePresenter() {
        assertNotNull(WelcomeFactory.create(() -> null, () -> null).get());
    }

    @Test
    public void regionAndRecoveryFactoriesBuildTheirGateways() {
        assertNotNull(ApiBusinessFactory.create(() -> null).get());
        assertNotNull(CredentialsRepositoryFactory.create(() -> null).get());
        assertNotNull(RecoveryCodeRepositoryFactory.create(() -> null).get());
        assertNotNull(RecoveryRepositoryFactory.create(() -> null).get());
    }

    @Test
    public void corePassThroughFilterFactoryBuildsTheFilter() {
        assertNotNull(CorePassThroughFilterFactory.create(() -> null).get());
    }
}
