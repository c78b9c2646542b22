/*
 * Dagger component for the payment fragment. The builder binds the PaymentFragment instance into
 * the graph, takes MainComponent as a dependency, and takes PaymentModule; inject() then fills the
 * fragment's injected fields.
 */
package dbx.weltavan.v9.payment_discount.payment_method.di

import dagger.BindsInstance
import dagger.Component
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment_discount.payment_method.PaymentFragment

@ActivityScope
@Component(dependencies = [MainComponent::class], modules = [PaymentModule::class])
interface PaymentComponent {
    fun inject(fragment: PaymentFragment)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun fragment(fragment: PaymentFragment): Builder
        fun appComponent(component: MainComponent): Builder
        fun plus(module: PaymentModule): Builder

        fun build(): PaymentComponent
    }
}
