/*
 * Supplies the OTP screen's objects to its Dagger component as a chain. The graph's Retrofit
 * creates the API interface, which backs the repository. The repository and the graph's NCPM
 * helper build the interactor, and the interactor and a router over the bound activity build the
 * presenter. None of the provides methods has a scope annotation, so each request for one of these
 * types builds a new instance.
 */
package dbx.weltavan.v9.payment.sinopac.otp.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.api.SinopacIdentityVerificationOTPApi
import dbx.weltavan.v9.base.network.di.NCPMApiModule
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.payment.sinopac.otp.SinopacIdentityVerificationOTPActivity
import dbx.weltavan.v9.payment.sinopac.otp.SinopacIdentityVerificationOTPContract
import dbx.weltavan.v9.payment.sinopac.otp.SinopacIdentityVerificationOTPInteractor
import dbx.weltavan.v9.payment.sinopac.otp.SinopacIdentityVerificationOTPPresenter
import dbx.weltavan.v9.payment.sinopac.otp.SinopacIdentityVerificationOTPRouter
import dbx.weltavan.v9.payment.sinopac.otp.data.SinopacIdentityVerificationOTPRepo

import retrofit2.Retrofit

@Module(
    includes = [
        HttpModule::class,
        NCPMApiModule::class,
    ]
)
class SinopacIdentityVerificationOTPModule {

    @Provides
    fun presenter(
        interactor: SinopacIdentityVerificationOTPInteractor,
        router: SinopacIdentityVerificationOTPContract.Router
    ): SinopacIdentityVerificationOTPPresenter {
        return SinopacIdentityVerificationOTPPresenter(
            interactor = interactor, router = router,
        )
    }

    @Provides
    fun router(
        activity: SinopacIdentityVerificationOTPActivity
    ): SinopacIdentityVerificationOTPContract.Router {
        return SinopacIdentityVerificationOTPRouter(activity)
    }

    @Provides
    fun interactor(
        repository: SinopacIdentityVerificationOTPRepo,
        ncpmApiHelper: NCPMApiContract
    ): SinopacIdentityVerificationOTPInteractor {
        return SinopacIdentityVerificationOTPInteractor(
            repo = repository, ncpmApiHelper = ncpmApiHelper
        )
    }

    @Provides
    fun repository(api: SinopacIdentityVerificationOTPApi): SinopacIdentityVerificationOTPRepo {
        return SinopacIdentityVerificationOTPRepo(api = api)
    }

    @Provides
    fun api(retrofit: Retrofit): SinopacIdentityVerificationOTPApi {
        return retrofit.create(SinopacIdentityVerificationOTPApi::class.java)
    }
}
