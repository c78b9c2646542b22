/*
 * Dagger component that builds the discount item graph for one AvailableDiscountItemView. It takes
 * shared bindings from MainComponent and local ones from AvailableDiscountItemModule, so the
 * builder needs the view and the MainComponent before build.
 */
package dbx.weltavan.v9.payment.discount.view.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment.discount.view.AvailableDiscountItemView

@ActivityScope
@Component(dependencies = [MainComponent::class], modules = [
    AvailableDiscountItemModule::class
])
interface AvailableDiscountItemComponent {

    @Component.Builder
    interface Builder {
        fun build(): AvailableDiscountItemComponent
        fun appComponent(component: MainComponent): Builder

        /**
         * Binds the view instance so that module providers, such as the router, can take it as a
         * parameter.
         */
        @BindsInstance
        fun fragment(fragment: AvailableDiscountItemView): Builder

        fun plus(module: AvailableDiscountItemModule): Builder
    }

    fun inject(target: AvailableDiscountItemView)

}
