/*
 * Assembles a three-layer share-route chain. api makes a ShareRouteApi from the unqualified
 * Retrofit, and repository wraps it in ShareRouteApiHelperRepoImpl. shareRouteApiHelper then
 * combines that repo with Context and CommonBean in ShareRouteApiHelperImpl.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.network.api.ShareRouteApi
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteApiHelperImpl
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteApiHelperRepoImpl
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor

import retrofit2.Retrofit

/**
 * Listing LoginApiModule in includes installs its bindings in every component that installs this
 * module, so they need not be added separately.
 */
@Module(includes = [(LoginApiModule::class)])
class ShareRouteApiModule {

    @Provides
    fun shareRouteApiHelper(
            context: Context,
            commonBean: CommonBean,
            repository: ShareRouteContractor.ShareRouteApiHelperRepo
    ): ShareRouteContractor.ShareRouteApiHelper = ShareRouteApiHelperImpl(context, commonBean, repository)

    @Provides
    fun repository(
            api: ShareRouteApi
    ): ShareRouteContractor.ShareRouteApiHelperRepo = ShareRouteApiHelperRepoImpl(api)

    @Provides
    fun api(
            retrofit: Retrofit
    ): ShareRouteApi = retrofit.create(ShareRouteApi::class.java)

}
