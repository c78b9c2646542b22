/*
 * Builds the NCPM chain in three steps. First, api turns the unqualified Retrofit into an NCPMApi.
 * Then body combines CommonBean and Context into NCPMApiBody. Finally, ncpmApiHelper receives
 * both, plus the Context, to form NCPMApiHelper.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.network.api.NCPMApi
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiHelper
import dbx.weltavan.v9.base.network.helper.ncpm.body.NCPMApiBody

import retrofit2.Retrofit

@Module
class NCPMApiModule {

    @Provides
    fun ncpmApiHelper(body: NCPMApiContract.Body, context: Context, repository: NCPMApi): NCPMApiContract {
        // The NCPMApi produced by api arrives here under the parameter name repository.
        return NCPMApiHelper(body, context, repository)
    }

    @Provides
    fun body(commonBean: CommonBean, context: Context): NCPMApiContract.Body {
        return NCPMApiBody(commonBean, context)
    }

    @Provides
    fun api(retrofit: Retrofit): NCPMApi {
        return retrofit.create(NCPMApi::class.java)
    }
}
