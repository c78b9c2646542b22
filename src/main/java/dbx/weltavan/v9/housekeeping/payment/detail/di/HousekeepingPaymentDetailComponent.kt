/*
 * Dagger component that injects the payment detail fragment, built from the fragment instance, the
 * module and MainComponent.
 */
package dbx.weltavan.v9.housekeeping.payment.detail.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.housekeeping.payment.detail.HousekeepingPaymentDetailFragment

/**
 * MainComponent supplies the bindings the module needs but does not provide itself.
 */
@ActivityScope
@Component(dependencies = [MainComponent::class], modules = [HousekeepingPaymentDetailModule::class])
interface HousekeepingPaymentDetailComponent {

    fun inject(fragment: HousekeepingPaymentDetailFragment)

    @Component.Builder
    interface Builder {
        fun build(): HousekeepingPaymentDetailComponent

        // Binding the fragment here lets the module's router provider receive it.
        @BindsInstance
        fun fragment(fragment: HousekeepingPaymentDetailFragment): Builder

        fun plus(module: HousekeepingPaymentDetailModule): Builder
        fun appComponent(mainComponent: MainComponent): Builder
    }

}
