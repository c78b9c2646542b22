/*
 * Dagger component that builds the payment-method screen's graph from its module plus the bindings
 * the main component exposes, then injects them into the fragment.
 */
package dbx.weltavan.v9.ride_settings.payment_method.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.ride_settings.payment_method.PaymentMethodFragment

/**
 * Scoped providers in the module are cached per built component, so each build gives the fragment
 * its own presenter chain.
 */
@ActivityScope
@Component(
        modules = [PaymentMethodModule::class],
        dependencies = [MainComponent::class]
)
interface PaymentMethodComponent {

    fun inject(target: PaymentMethodFragment)

    @Component.Builder
    interface Builder {

        // build() throws if fragment or appComponent is unset; plus can be skipped because the
        // module has a no-argument constructor that Dagger can call itself.
        @BindsInstance
        fun fragment(fragment: PaymentMethodFragment): Builder
        fun appComponent(component: MainComponent): Builder
        fun plus(module: PaymentMethodModule): Builder

        fun build(): PaymentMethodComponent
    }

}
