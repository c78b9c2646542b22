/*
 * Builds a CreditApiContract by handing an Android Context, a CommonBean and a CreditApi to
 * CreditApiModule.creditApiHelper. The three inputs come from providers that are fixed once
 * through create(). Each get() draws all three again and stores no result, so whether the helper
 * is reused depends on the providers and the module.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.api.CreditApi;
import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract;

public final class CreditApiModule_CreditApiHelperFactory implements Factory<CreditApiContract> {
    private final CreditApiModule module;

    private final Provider<Context> contextProvider;

    private final Provider<CommonBean> commonBeanProvider;

    private final Provider<CreditApi> apiProvider;

    private CreditApiModule_CreditApiHelperFactory(CreditApiModule module,
            Provider<Context> contextProvider, Provider<CommonBean> commonBeanProvider,
            Provider<CreditApi> apiProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.commonBeanProvider = commonBeanProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public CreditApiContract get() {
        // The providers are read in the order context, commonBean, api, matching the parameter
        // order of creditApiHelper.
        return creditApiHelper(module, contextProvider.get(), commonBeanProvider.get(), apiProvider.get());
    }

    public static CreditApiModule_CreditApiHelperFactory create(CreditApiModule module,
            Provider<Context> contextProvider, Provider<CommonBean> commonBeanProvider,
            Provider<CreditApi> apiProvider) {
        return new CreditApiModule_CreditApiHelperFactory(module, contextProvider, commonBeanProvider, apiProvider
        );
    }

    /**
     * Calls the module directly with ready objects. A null result is rejected with an exception
     * rather than returned.
     */
    public static CreditApiContract creditApiHelper(CreditApiModule instance, Context context,
            CommonBean commonBean, CreditApi api) {
        return Preconditions.checkNotNullFromProvides(instance.creditApiHelper(context, commonBean, api));
    }
}
