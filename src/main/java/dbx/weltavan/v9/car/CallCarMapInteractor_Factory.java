/*
 * Supplies CallCarMapInteractor objects to Dagger from seven providers: a map repository and six
 * network API contracts. create() only stores the providers. Each get() resolves every provider
 * once, in constructor order, and passes the results to newInstance, which calls the interactor's
 * constructor. newInstance can also be used directly when the dependencies are already in hand.
 * Nothing is cached, so every get() builds a new interactor.
 */
package dbx.weltavan.v9.car;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract;
import dbx.weltavan.v9.base.network.helper.insurance.InsuranceApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.settings.SettingsApiContract;
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract;

public final class CallCarMapInteractor_Factory implements Factory<CallCarMapInteractor> {
    /**
     * Typed to the CallCarMapContract.Repo interface rather than a concrete repo, so whichever
     * binding supplies that interface is what the interactor receives.
     */
    private final Provider<CallCarMapContract.Repo> repoProvider;

    private final Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider;

    private final Provider<TikListApiContract> tikListApiHelperProvider;

    private final Provider<NCPMApiContract> ncpmApiHelperProvider;

    private final Provider<DispatchOrderApiContract> dispatchOrderApiHelperProvider;

    private final Provider<SettingsApiContract> settingApiHelperProvider;

    private final Provider<InsuranceApiContract> insuranceApiHelperProvider;

    /**
     * Private so instances come only from create(). Storing providers rather than their values
     * defers every dependency lookup until get(), so building the factory triggers none.
     */
    private CallCarMapInteractor_Factory(Provider<CallCarMapContract.Repo> repoProvider,
                                         Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider,
                                         Provider<TikListApiContract> tikListApiHelperProvider,
                                         Provider<NCPMApiContract> ncpmApiHelperProvider,
                                         Provider<DispatchOrderApiContract> dispatchOrderApiHelperProvider,
                                         Provider<SettingsApiContract> settingApiHelperProvider,
                                         Provider<InsuranceApiContract> insuranceApiHelperProvider) {
        this.repoProvider = repoProvider;
        this.dispatchQueryApiHelperProvider = dispatchQueryApiHelperProvider;
        this.tikListApiHelperProvider = tikListApiHelperProvider;
        this.ncpmApiHelperProvider = ncpmApiHelperProvider;
        this.dispatchOrderApiHelperProvider = dispatchOrderApiHelperProvider;
        this.settingApiHelperProvider = settingApiHelperProvider;
        this.insuranceApiHelperProvider = insuranceApiHelperProvider;
    }

    @Override
    public CallCarMapInteractor get() {
        // Each provider is queried once per call, in this order. If any provider throws, no
        // interactor is built and the exception reaches the caller of get().
        return newInstance(repoProvider.get(),
                dispatchQueryApiHelperProvider.get(),
                tikListApiHelperProvider.get(),
                ncpmApiHelperProvider.get(),
                dispatchOrderApiHelperProvider.get(),
                settingApiHelperProvider.get(),
                insuranceApiHelperProvider.get());
    }

    public static CallCarMapInteractor_Factory create(Provider<CallCarMapContract.Repo> repoProvider,
                                                      Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider,
                                                      Provider<TikListApiContract> tikListApiHelperProvider,
                                                      Provider<NCPMApiContract> ncpmApiHelperProvider,
                                                      Provider<DispatchOrderApiContract> dispatchOrderApiHelperProvider,
                                                      Provider<SettingsApiContract> settingApiHelperProvider,
                                                      Provider<InsuranceApiContract> insuranceApiHelperProvider) {
        return new CallCarMapInteractor_Factory(repoProvider, dispatchQueryApiHelperProvider,
                tikListApiHelperProvider, ncpmApiHelperProvider, dispatchOrderApiHelperProvider,
                settingApiHelperProvider, insuranceApiHelperProvider);
    }

    /**
     * Takes already-resolved dependencies, so code holding the values can build an interactor
     * without providers; the parameter order mirrors CallCarMapInteractor's constructor.
     */
    public static CallCarMapInteractor newInstance(CallCarMapContract.Repo repo,
                                                   DispatchQueryApiContract dispatchQueryApiHelper,
                                                   TikListApiContract tikListApiHelper,
                                                   NCPMApiContract ncpmApiHelper,
                                                   DispatchOrderApiContract dispatchOrderApiHelper,
                                                   SettingsApiContract settingApiHelper,
                                                   InsuranceApiContract insuranceApiHelper) {
        return new CallCarMapInteractor(repo, dispatchQueryApiHelper, tikListApiHelper, ncpmApiHelper,
                dispatchOrderApiHelper, settingApiHelper, insuranceApiHelper);
    }
}
