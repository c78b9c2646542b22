/*
 * Dagger module that builds the payment-discount router, presenter and interactor and includes
 * HttpModule's bindings; Context is not provided here and must come from elsewhere in the
 * component.
 */
package dbx.weltavan.v9.payment_discount.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.payment_discount.PaymentDiscountFragment
import dbx.weltavan.v9.payment_discount.PaymentDiscountInteractor
import dbx.weltavan.v9.payment_discount.PaymentDiscountPresenter
import dbx.weltavan.v9.payment_discount.PaymentDiscountRouter

@Module(
    includes = arrayOf(
        HttpModule::class
    )
)
class PaymentDiscountModule {

    /**
     * No scope annotation, so each injection point gets a new router.
     */
    @Provides
    fun router(fragment: PaymentDiscountFragment): PaymentDiscountRouter {
        return PaymentDiscountRouter(fragment)
    }

    /**
     * The router argument comes from router() above, so every presenter is tied to the fragment
     * bound in the component builder.
     */
    @Provides
    fun presenter(provideContext: Context,
                  router: PaymentDiscountRouter): PaymentDiscountPresenter {

        return PaymentDiscountPresenter(provideContext, router)
    }

    @Provides
    fun interactor(provideContext: Context): PaymentDiscountInteractor = PaymentDiscountInteractor(provideContext)
}
