/*
 * Supplies the verification screen's object chain. A Retrofit-created API feeds the repo, the repo
 * feeds the interactor, and the interactor plus a router built from the activity feed the
 * presenter. HttpModule is included so the Retrofit parameter can be resolved. None of the
 * providers carries a scope annotation, so each request for one of these types builds a new
 * instance.
 */
package dbx.weltavan.v9.payment.sinopac.verification.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.api.SinopacIdentityVerificationApi
import dbx.weltavan.v9.payment.sinopac.verification.SinopacIdentityVerificationActivity
import dbx.weltavan.v9.payment.sinopac.verification.SinopacIdentityVerificationContract
import dbx.weltavan.v9.payment.sinopac.verification.SinopacIdentityVerificationInteractor
import dbx.weltavan.v9.payment.sinopac.verification.SinopacIdentityVerificationPresenter
import dbx.weltavan.v9.payment.sinopac.verification.SinopacIdentityVerificationRouter
import dbx.weltavan.v9.payment.sinopac.verification.data.SinopacIdentityVerificationRepo

import retrofit2.Retrofit

@Module(includes = [HttpModule::class])
class SinopacIdentityVerificationModule {
    @Provides
    fun api(retrofit: Retrofit): SinopacIdentityVerificationApi {
        // Retrofit generates the implementation at runtime from the interface's annotations.
        return retrofit.create(SinopacIdentityVerificationApi::class.java)
    }

    @Provides
    fun repository(api: SinopacIdentityVerificationApi): SinopacIdentityVerificationRepo {
        return SinopacIdentityVerificationRepo(api)
    }
    @Provides
    fun router(activity: SinopacIdentityVerificationActivity): SinopacIdentityVerificationContract.Router {
        return SinopacIdentityVerificationRouter(activity)
    }

    @Provides
    fun presenter(interactor: SinopacIdentityVerificationInteractor, router: SinopacIdentityVerificationContract.Router): SinopacIdentityVerificationPresenter {
        return SinopacIdentityVerificationPresenter(interactor, router)
    }

    @Provides
    fun interactor(repository: SinopacIdentityVerificationRepo): SinopacIdentityVerificationInteractor {
        return SinopacIdentityVerificationInteractor(repository)
    }

}
