/*
 * Wires the member endpoint for Dagger. MemberApi is built from the unqualified Retrofit, then
 * handed with the app Context and CommonBean to MemberApiHelper, which is exposed as
 * MemberApiContract.Helper.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.network.api.MemberApi
import dbx.weltavan.v9.base.network.helper.member.MemberApiBody
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract
import dbx.weltavan.v9.base.network.helper.member.MemberApiHelper

import retrofit2.Retrofit

@Module
class MemberApiModule {

    @Provides
    fun apiHelper(
            appContext: Context,
            commonBean: CommonBean,
            api: MemberApi
    ): MemberApiContract.Helper = MemberApiHelper(appContext, commonBean, api)

    /**
     * MemberApiBody is built from CommonBean alone and bound on its own. The helper provider does
     * not take it as a parameter.
     */
    @Provides
    fun body(commonBean: CommonBean): MemberApiContract.Body = MemberApiBody(commonBean)

    @Provides
    fun api(
            retrofit: Retrofit
    ): MemberApi = retrofit.create(MemberApi::class.java)

}
