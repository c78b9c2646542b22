/*
 * Dagger component for this activity scope. The Builder collects the activity instance, the
 * MainComponent dependency and the module, and build() yields a component whose inject() fills the
 * activity's injected fields.
 */
package dbx.weltavan.v9.payment.binding_result.di

import dagger.BindsInstance
import dagger.Component
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment.binding_result.PaymentMethodBindingSuccessActivity

@ActivityScope
@Component(dependencies = arrayOf(MainComponent::class), modules = arrayOf(PaymentMethodBindingSuccessModule::class))
interface PaymentMethodBindingSuccessComponent {

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun activity(activity: PaymentMethodBindingSuccessActivity): Builder

        /**
         * MainComponent is a declared dependency, so build() throws if this is never called.
         */
        fun appComponent(appComponent: MainComponent): Builder

        fun plus(module: PaymentMethodBindingSuccessModule): Builder

        fun build(): PaymentMethodBindingSuccessComponent
    }

    fun inject(paymentMethodBindingSuccessActivity: PaymentMethodBindingSuccessActivity)
}
