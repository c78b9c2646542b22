/*
 * Supplies a DataKeeperApiContract by calling DataKeeperApiModule.dataKeeperApiHelper with a
 * CommonBean and an AutoLoginAPI. The API type here is AutoLoginAPI rather than one named for this
 * module, so changes to that interface reach this helper too. Each get() draws both values again
 * and caches nothing.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.api.AutoLoginAPI;
import dbx.weltavan.v9.base.network.helper.notification.DataKeeperApiContract;

public final class DataKeeperApiModule_DataKeeperApiHelperFactory implements Factory<DataKeeperApiContract> {
    private final DataKeeperApiModule module;

    private final Provider<CommonBean> commonBeanProvider;

    /**
     * Feeds the module's dataKeeperApiHelper. The field is named api, but its type is
     * AutoLoginAPI.
     */
    private final Provider<AutoLoginAPI> apiProvider;

    private DataKeeperApiModule_DataKeeperApiHelperFactory(DataKeeperApiModule module,
            Provider<CommonBean> commonBeanProvider, Provider<AutoLoginAPI> apiProvider) {
        this.module = module;
        this.commonBeanProvider = commonBeanProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public DataKeeperApiContract get() {
        return dataKeeperApiHelper(module, commonBeanProvider.get(), apiProvider.get());
    }

    public static DataKeeperApiModule_DataKeeperApiHelperFactory create(DataKeeperApiModule module,
            Provider<CommonBean> commonBeanProvider, Provider<AutoLoginAPI> apiProvider) {
        return new DataKeeperApiModule_DataKeeperApiHelperFactory(module, commonBeanProvider, apiProvider
        );
    }

    /**
     * A null from the module method makes checkNotNullFromProvides throw instead of returning it.
     */
    public static DataKeeperApiContract dataKeeperApiHelper(DataKeeperApiModule instance,
            CommonBean commonBean, AutoLoginAPI api) {
        return Preconditions.checkNotNullFromProvides(instance.dataKeeperApiHelper(commonBean, api));
    }
}
