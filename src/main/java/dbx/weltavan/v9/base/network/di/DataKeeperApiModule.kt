/*
 * Dagger module that provides DataKeeperApiHelper as DataKeeperApiContract, built from the
 * CommonBean and an AutoLoginAPI.
 */
package dbx.weltavan.v9.base.network.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.network.api.AutoLoginAPI
import dbx.weltavan.v9.base.network.helper.notification.DataKeeperApiContract
import dbx.weltavan.v9.base.network.helper.notification.DataKeeperApiHelper

@Module
class DataKeeperApiModule {

    /**
     * This module does not create AutoLoginAPI, so the component must supply it from another
     * binding.
     */
    @Provides
    fun dataKeeperApiHelper(
        commonBean: CommonBean,
        api: AutoLoginAPI
    ): DataKeeperApiContract {
        return DataKeeperApiHelper(commonBean, api)
    }
}
