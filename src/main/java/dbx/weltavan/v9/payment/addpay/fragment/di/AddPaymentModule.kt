/*
 * Wires the add-payment screen for Dagger as a chain. Retrofit creates AddPaymentApi, which goes
 * into AddPaymentRepo. That repo and the NCPM API helper make AddPaymentInteractor. The
 * interactor, the router, Context and CommonBean then make AddPaymentPresenter. The router gets
 * the fragment that the component binds and a fresh AlertDialogBuilder. Every provider is
 * unscoped, so a new object is built for each request.
 */
package dbx.weltavan.v9.payment.addpay.fragment.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.api.AddPaymentApi
import dbx.weltavan.v9.base.network.di.NCPMApiModule
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.payment.addpay.fragment.AddPaymentContract
import dbx.weltavan.v9.payment.addpay.fragment.AddPaymentFragment
import dbx.weltavan.v9.payment.addpay.fragment.AddPaymentInteractor
import dbx.weltavan.v9.payment.addpay.fragment.AddPaymentPresenter
import dbx.weltavan.v9.payment.addpay.fragment.AddPaymentRouter
import dbx.weltavan.v9.payment.addpay.fragment.data.AddPaymentRepo

import retrofit2.Retrofit

@Module(includes = [HttpModule::class,NCPMApiModule::class])
class AddPaymentModule {

    @Provides
    fun alertDialogBuilder(): AlertDialogBuilder = AlertDialogBuilder()

    @Provides
    fun router(fragment: AddPaymentFragment, alertDialogBuilder: AlertDialogBuilder): AddPaymentContract.Router = AddPaymentRouter(fragment, alertDialogBuilder)

    @Provides
    fun presenter(
        provideContext: Context,
        commonBean: CommonBean,
        router: AddPaymentContract.Router,
        interactor: AddPaymentInteractor
    ): AddPaymentPresenter = AddPaymentPresenter(provideContext, commonBean, router, interactor)

    /**
     * Asks for the concrete AddPaymentRepo type, not the contract interface, so it matches the
     * repository provider below.
     */
    @Provides
    fun interactor(
        ncpmApiHelper: NCPMApiContract,
        repository: AddPaymentRepo
    ): AddPaymentInteractor = AddPaymentInteractor(ncpmApiHelper, repository)

    @Provides
    fun repository(
        api: AddPaymentApi
    ): AddPaymentRepo = AddPaymentRepo(api)

    /**
     * Retrofit.create returns an implementation of the annotated interface. Because this provider
     * is unscoped, each request creates another one.
     */
    @Provides
    fun api(
        retrofit: Retrofit
    ): AddPaymentApi = retrofit.create(AddPaymentApi::class.java)
}
