/*
 * Dagger component for the payment success screen, scoped to the activity, that takes shared
 * bindings from MainComponent and screen bindings from PaymentSuccessModule and injects them into
 * PaymentSuccessActivity.
 */
package dbx.weltavan.v9.payment.result.success.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment.result.success.PaymentSuccessActivity

@ActivityScope
@Component(
    dependencies = [MainComponent::class],
    modules = [PaymentSuccessModule::class]
)
interface PaymentSuccessComponent {

    fun inject(target: PaymentSuccessActivity)

    @Component.Builder
    interface Builder {
        fun build(): PaymentSuccessComponent

        // Binds the activity itself so PaymentSuccessModule can build the router from it.
        @BindsInstance
        fun activity(activity: PaymentSuccessActivity): Builder

        fun appComponent(component: MainComponent): Builder

        fun plus(module: PaymentSuccessModule): Builder
    }


}
