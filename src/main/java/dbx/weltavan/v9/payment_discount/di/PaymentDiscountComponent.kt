/*
 * Dagger component that injects PaymentDiscountFragment, taking its router, presenter and
 * interactor from PaymentDiscountModule and other dependencies from MainComponent.
 */
package dbx.weltavan.v9.payment_discount.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment_discount.PaymentDiscountFragment

@ActivityScope
@Component(
    modules = arrayOf(
        PaymentDiscountModule::class
    ),
    dependencies = arrayOf(
        MainComponent::class
    )
)
interface PaymentDiscountComponent {

    fun inject(target: PaymentDiscountFragment)

    /**
     * A MainComponent and the fragment must be supplied before build(); the bound fragment is what
     * router() in the module receives.
     */
    @Component.Builder
    interface Builder {

        fun build(): PaymentDiscountComponent

        fun appComponent(component: MainComponent): Builder

        fun plus(module: PaymentDiscountModule): Builder

        @BindsInstance
        fun fragment(fragment: PaymentDiscountFragment): Builder
    }
}
