/*
 * Dagger component that injects SuperAppAddPaymentFragment at activity scope, using
 * SuperAppAddPaymentModule and the bindings MainComponent exposes. The builder binds the fragment
 * instance directly, so the module's router provider can request it. It also takes MainComponent
 * and the module before build().
 */
package dbx.weltavan.v9.payment.superappaddpayment.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment.superappaddpayment.SuperAppAddPaymentFragment

@ActivityScope
@Component(modules = [SuperAppAddPaymentModule::class], dependencies = [(MainComponent::class)])
interface SuperAppAddPaymentComponent {

    fun inject(target: SuperAppAddPaymentFragment)

    @Component.Builder
    interface Builder {
        fun build(): SuperAppAddPaymentComponent

        @BindsInstance
        fun fragment(fragment: SuperAppAddPaymentFragment): Builder

        fun appComponent(component: MainComponent): Builder

        fun plus(module: SuperAppAddPaymentModule): Builder
    }
}
