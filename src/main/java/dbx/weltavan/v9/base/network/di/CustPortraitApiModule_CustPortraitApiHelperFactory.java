/*
 * Creates a CustPortraitApiContract through CustPortraitApiModule.custPortraitApiHelper, combining
 * a CustPortraitApi, an Android Context and a CommonBean. The three providers are fixed at
 * create(). Each get() draws one value from every provider, passes them to the module, and
 * null-checks the result before returning it. The factory keeps no state beyond its providers and
 * module.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.api.CustPortraitApi;
import dbx.weltavan.v9.base.network.helper.notification.CustPortraitApiContract;

public final class CustPortraitApiModule_CustPortraitApiHelperFactory implements Factory<CustPortraitApiContract> {
    private final CustPortraitApiModule module;

    private final Provider<CustPortraitApi> apiProvider;

    private final Provider<Context> contextProvider;

    private final Provider<CommonBean> commonBeanProvider;

    private CustPortraitApiModule_CustPortraitApiHelperFactory(CustPortraitApiModule module,
            Provider<CustPortraitApi> apiProvider, Provider<Context> contextProvider,
            Provider<CommonBean> commonBeanProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.contextProvider = contextProvider;
        this.commonBeanProvider = commonBeanProvider;
    }


    @Override
    public CustPortraitApiContract get() {
        // Arguments are resolved left to right, so the API is obtained first, then the Context,
        // then the CommonBean.
        return custPortraitApiHelper(module, apiProvider.get(), contextProvider.get(), commonBeanProvider.get());
    }

    public static CustPortraitApiModule_CustPortraitApiHelperFactory create(CustPortraitApiModule module,
            Provider<CustPortraitApi> apiProvider, Provider<Context> contextProvider,
            Provider<CommonBean> commonBeanProvider) {
        return new CustPortraitApiModule_CustPortraitApiHelperFactory(module, apiProvider, contextProvider, commonBeanProvider
        );
    }

    /**
     * Serves callers that already hold the three objects and applies the same null check as get().
     */
    public static CustPortraitApiContract custPortraitApiHelper(CustPortraitApiModule instance,
            CustPortraitApi api, Context context, CommonBean commonBean) {
        return Preconditions.checkNotNullFromProvides(instance.custPortraitApiHelper(api, context, commonBean));
    }
}
