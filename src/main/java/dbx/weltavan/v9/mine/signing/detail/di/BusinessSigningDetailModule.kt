/*
 * Provides the detail screen's router, interactor and presenter under ActivityScope, so each
 * component holds one instance of each. Dagger passes the router and the interactor into the
 * presenter. Context, SigningApiContract and both prefs helpers are not provided here, so the
 * included modules or MainComponent must supply them.
 */
package dbx.weltavan.v9.mine.signing.detail.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.SigningApiModule
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract
import dbx.weltavan.v9.mine.signing.detail.BusinessSigningDetailContract
import dbx.weltavan.v9.mine.signing.detail.BusinessSigningDetailFragment
import dbx.weltavan.v9.mine.signing.detail.BusinessSigningDetailInteractor
import dbx.weltavan.v9.mine.signing.detail.BusinessSigningDetailPresenter
import dbx.weltavan.v9.mine.signing.detail.BusinessSigningDetailRouter
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper

@Module(includes = [HttpModule::class, SigningApiModule::class])
class BusinessSigningDetailModule {

    @Provides
    @ActivityScope
    fun router(fragment: BusinessSigningDetailFragment): BusinessSigningDetailContract.Router =
        BusinessSigningDetailRouter(fragment)

    @Provides
    @ActivityScope
    fun presenter(
        provideContext: Context,
        router: BusinessSigningDetailContract.Router,
        interactor: BusinessSigningDetailInteractor
    ): BusinessSigningDetailPresenter =
        BusinessSigningDetailPresenter(provideContext, router, interactor)

    @Provides
    @ActivityScope
    fun interactor(
        context: Context,
        signingApiHelper: SigningApiContract,
        signingCompanyPrefsHelper: SigningCompanyPrefsHelper,
        signingAccountPrefsHelper: SigningAccountPrefsHelper
    ): BusinessSigningDetailInteractor =
        BusinessSigningDetailInteractor(context, signingApiHelper,signingCompanyPrefsHelper,signingAccountPrefsHelper)


}
