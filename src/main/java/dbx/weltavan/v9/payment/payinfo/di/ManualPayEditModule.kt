/*
 * Supplies the Dagger bindings for the manual payment edit screen, wiring three sets of presenter,
 * interactor and router (base, credit card and business signing) and joining the three presenters
 * behind one AllPresenter. The fragment comes from the component builder, and the interactors take
 * the API contracts. Providers marked ActivityScope yield one instance per built component, so the
 * same BasePresenter object reaches both presenterAll and businessSigningPresenter. The unscoped
 * providers at the end make a new object on every request.
 */
package dbx.weltavan.v9.payment.payinfo.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.CreditApiModule
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule
import dbx.weltavan.v9.base.network.di.LoginApiModule
import dbx.weltavan.v9.base.network.di.NCPMApiModule
import dbx.weltavan.v9.base.network.di.PointApiModule
import dbx.weltavan.v9.base.network.di.QRCodePayLaunchApiModule
import dbx.weltavan.v9.base.network.di.ServiceApiModule
import dbx.weltavan.v9.base.network.di.SigningApiModule
import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.point.PointApiContract
import dbx.weltavan.v9.base.network.helper.qrcode.QRCodePayLaunchApiContract
import dbx.weltavan.v9.base.network.helper.service.ServiceApiContract
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract
import dbx.weltavan.v9.base.util.TextToSpeechUtil
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper
import dbx.weltavan.v9.payment.payinfo.ManualPayEditAllPresenter
import dbx.weltavan.v9.payment.payinfo.ManualPayEditBaseInteractor
import dbx.weltavan.v9.payment.payinfo.ManualPayEditBasePresenter
import dbx.weltavan.v9.payment.payinfo.ManualPayEditBaseRouter
import dbx.weltavan.v9.payment.payinfo.ManualPayEditBusinessSigningInteractor
import dbx.weltavan.v9.payment.payinfo.ManualPayEditBusinessSigningPresenter
import dbx.weltavan.v9.payment.payinfo.ManualPayEditBusinessSigningRouter
import dbx.weltavan.v9.payment.payinfo.ManualPayEditContract
import dbx.weltavan.v9.payment.payinfo.ManualPayEditCreditCardInteractor
import dbx.weltavan.v9.payment.payinfo.ManualPayEditCreditCardPresenter
import dbx.weltavan.v9.payment.payinfo.ManualPayEditCreditCardRouter
import dbx.weltavan.v9.payment.payinfo.ManualPayEditFragment
import dbx.weltavan.v9.payment.payinfo.data.ManualPayEditDispatchQueryData
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast

/**
 * Modules listed here become part of any component that installs ManualPayEditModule.
 */
@Module(
    includes = [HttpModule::class,
        SigningApiModule::class,
        CreditApiModule::class,
        NCPMApiModule::class,
        QRCodePayLaunchApiModule::class,
        PointApiModule::class,
        LoginApiModule::class,
        DriverInfoApiModule::class,
        DispatchQueryApiModule::class,
        ServiceApiModule::class]
)
class ManualPayEditModule {
    /**
     * The credit-card router takes a dialog builder as well as the fragment, unlike the
     * business-signing router below.
     */
    @Provides
    @ActivityScope
    fun router(
        fragment: ManualPayEditFragment,
        alertDialogBuilder: AlertDialogBuilder
    ): ManualPayEditContract.CreditCardRouter {
        return ManualPayEditCreditCardRouter(fragment, alertDialogBuilder)
    }

    @Provides
    @ActivityScope
    fun businessSigningRouter(
        fragment: ManualPayEditFragment
    ): ManualPayEditContract.BusinessRouter {
        return ManualPayEditBusinessSigningRouter(fragment)
    }

    /**
     * All three presenters come from scoped providers, so this wrapper holds the same instances
     * that any other injection point in the component receives.
     */
    @Provides
    @ActivityScope
    fun presenterAll(
        provideContext: Context,
        basePresenter: ManualPayEditContract.BasePresenter,
        creditCardPresenter: ManualPayEditContract.CreditCardPresenter,
        businessSigningPresenter: ManualPayEditContract.BusinessSigningPresenter
    ): ManualPayEditContract.AllPresenter {
        return ManualPayEditAllPresenter(
            provideContext,
            basePresenter,
            creditCardPresenter,
            businessSigningPresenter
        )
    }

    /**
     * The constructor takes the router before the interactor, the reverse of this method's
     * parameter order.
     */
    @Provides
    @ActivityScope
    fun creditCardPresenter(
        provideContext: Context,
        creditCardInteractor: ManualPayEditContract.CreditCardInteractor,
        creditCardRouter: ManualPayEditContract.CreditCardRouter,
        commonBean: CommonBean
    ): ManualPayEditContract.CreditCardPresenter {
        return ManualPayEditCreditCardPresenter(
            provideContext,
            creditCardRouter,
            creditCardInteractor,
            commonBean
        )
    }

    /**
     * Takes the scoped BasePresenter, so this presenter and AllPresenter share one base presenter
     * within a component.
     */
    @Provides
    @ActivityScope
    fun businessSigningPresenter(
        provideContext: Context,
        businessSigningRouter: ManualPayEditContract.BusinessRouter,
        businessSigningInteractor: ManualPayEditContract.BusinessSigningInteractor,
        basePresenter: ManualPayEditContract.BasePresenter
    ): ManualPayEditContract.BusinessSigningPresenter {
        return ManualPayEditBusinessSigningPresenter(
            provideContext,
            businessSigningRouter,
            businessSigningInteractor,
            basePresenter
        )
    }

    /**
     * Only this provider needs the signing API helper and the two signing prefs helpers.
     */
    @Provides
    @ActivityScope
    fun businessSigningInteractor(
        signingApiHelper: SigningApiContract,
        signingCompanyPrefsHelper: SigningCompanyPrefsHelper,
        signingAccountPrefsHelper: SigningAccountPrefsHelper
    ): ManualPayEditContract.BusinessSigningInteractor {
        return ManualPayEditBusinessSigningInteractor(
            signingApiHelper,
            signingCompanyPrefsHelper,
            signingAccountPrefsHelper
        )
    }

    /**
     * Because this presenter is scoped, it is built once per component and so requests a single
     * TextToSpeechUtil, even though that provider is unscoped.
     */
    @Provides
    @ActivityScope
    fun basePresenter(
        provideContext: Context,
        textToSpeechUtils: TextToSpeechUtil,
        baseInteractor: ManualPayEditContract.BaseInteractor,
        baseRouter: ManualPayEditContract.BaseRouter
    ): ManualPayEditContract.BasePresenter {
        return ManualPayEditBasePresenter(
            provideContext,
            textToSpeechUtils,
            baseInteractor,
            baseRouter
        )
    }

    @Provides
    @ActivityScope
    fun baseRouter(
        fragment: ManualPayEditFragment,
        alertDialogBuilder: AlertDialogBuilder
    ): ManualPayEditContract.BaseRouter {
        return ManualPayEditBaseRouter(fragment, alertDialogBuilder)
    }

    /**
     * The base interactor needs only the driver-info and dispatch-query helpers. Credit and
     * signing calls go through the other interactors.
     */
    @Provides
    @ActivityScope
    fun baseInteractor(
        driverInfoApiHelper: DriverInfoApiContract,
        dispatchQueryApi: DispatchQueryApiContract
    ): ManualPayEditContract.BaseInteractor {
        return ManualPayEditBaseInteractor(
            driverInfoApiHelper,
            dispatchQueryApi
        )
    }

    /**
     * Builds its own ManualPayEditDispatchQueryData rather than taking the manualPayEditJobIdData
     * binding. That class has no fields and reads DispatchQueryShareModel on each call, so either
     * instance returns the same values.
     */
    @Provides
    @ActivityScope
    fun creditCardInteractor(
        ncpmApiHelper: NCPMApiContract,
        creditApiHelper: CreditApiContract,
        pointApiHelper: PointApiContract,
        qrCodePayLaunchApiHelper: QRCodePayLaunchApiContract,
        serviceApiHelper: ServiceApiContract
    ): ManualPayEditContract.CreditCardInteractor {
        return ManualPayEditCreditCardInteractor(
            ncpmApiHelper,
            creditApiHelper,
            pointApiHelper,
            qrCodePayLaunchApiHelper,
            ManualPayEditDispatchQueryData(),
            serviceApiHelper
        )
    }

    /**
     * Unscoped, so each request gets a new AlertDialogBuilder, and the two routers do not share
     * one.
     */
    @Provides
    fun alertDialogBuilder(): AlertDialogBuilder {
        return AlertDialogBuilder()
    }

    /**
     * Unscoped, so each request makes a new TextToSpeechUtil from the injected Context.
     */
    @Provides
    fun textToSpeechUtils(context: Context): TextToSpeechUtil {
        return TextToSpeechUtil(context)
    }

    /**
     * Each request gets a new instance, which holds no state of its own.
     */
    @Provides
    fun manualPayEditJobIdData(): ManualPayEditDispatchQueryData = ManualPayEditDispatchQueryData()

    /**
     * Each request gets a new toast helper.
     */
    @Provides
    fun offlineToast(): WeltaVanV9Toast = WeltaVanV9Toast()
}
