/*
 * Dagger component that injects HousePaymentFragment from HousePaymentModule's providers plus the
 * bindings exported by MainComponent; the builder needs the fragment and MainComponent before
 * build(), and the fragment is bound so providers can take it.
 */
package dbx.weltavan.v9.housekeeping.payment.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.housekeeping.payment.HousePaymentFragment

@ActivityScope
@Component(
    modules = [HousePaymentModule::class],
    dependencies = [MainComponent::class]
)
interface HousePaymentComponent {
    fun inject(fragment: HousePaymentFragment)
    @Component.Builder
    interface Builder {
        // Dagger can create HousePaymentModule itself through its no-argument constructor, so
        // calling plus is optional.
        fun plus(module: HousePaymentModule): Builder
        @BindsInstance
        fun fragment(fragment: HousePaymentFragment): Builder
        fun appComponent(component: MainComponent): Builder
        fun build(): HousePaymentComponent
    }
}
