/*
 * Builds the Dagger graph that injects a HouseOrderFragment under ActivityScope. It draws shared
 * bindings from MainComponent and screen bindings from HouseOrderModule, and binds the fragment
 * itself so providers can request it.
 */
package dbx.weltavan.v9.housekeeping.order.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.housekeeping.order.HouseOrderFragment

@ActivityScope
@Component(
    dependencies = [MainComponent::class],
    modules = [HouseOrderModule::class]
)
interface HouseOrderComponent {

    fun inject(target: HouseOrderFragment)

    @Component.Builder
    interface Builder {

        fun plus(module: HouseOrderModule): Builder

        @BindsInstance
        fun fragment(fragment: HouseOrderFragment): Builder

        fun appComponent(component: MainComponent): Builder

        fun build(): HouseOrderComponent

    }
}
