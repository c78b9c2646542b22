/*
 * Dagger module supplying the update-user stack: a Retrofit-generated UpdateUserApi, and an
 * UpdateUserApiHelper exposed only as UpdateUserApiContract. Retrofit, CommonBean and Context must
 * be bound elsewhere in the graph. Neither method is scoped, so each injection gets a new
 * instance.
 */
package dbx.weltavan.v9.mine.profile.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.mine.profile.network.UpdateUserApiContract
import dbx.weltavan.v9.mine.profile.network.UpdateUserApiHelper
import dbx.weltavan.v9.mine.profile.network.api.UpdateUserApi

import retrofit2.Retrofit

@Module
class UpdateUserApiModule{

    @Provides
    fun updateUserApi(retrofit: Retrofit): UpdateUserApi {
        return retrofit.create(UpdateUserApi::class.java)
    }

    @Provides
    fun updateUserApiHelper(updateUserApi: UpdateUserApi, commonBean: CommonBean, context: Context
    ): UpdateUserApiContract {
        return UpdateUserApiHelper(updateUserApi, commonBean, context)
    }
}
