/*
 * Dagger component for the available-discount dialog, scoped to ActivityScope and relying on
 * MainComponent for app-wide bindings. Its builder takes the module, the parent component and the
 * fragment instance. AvailableDiscountModule uses that fragment to build the router.
 */
package dbx.weltavan.v9.payment.discount.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment.discount.AvailableDiscountDialogFragment

@ActivityScope
@Component(dependencies = [MainComponent::class], modules = [AvailableDiscountModule::class])
interface AvailableDiscountComponent {

    fun inject(target: AvailableDiscountDialogFragment)

    @Component.Builder
    interface Builder {

        fun plus(module: AvailableDiscountModule): Builder

        fun appComponent(component: MainComponent): Builder

        @BindsInstance
        fun fragment(fragment: AvailableDiscountDialogFragment): Builder

        fun build(): AvailableDiscountComponent
    }
}
