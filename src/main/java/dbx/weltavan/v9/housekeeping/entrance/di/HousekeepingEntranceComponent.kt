/*
 * Dagger component that injects HousekeepingEntranceFragment in ActivityScope. It combines
 * HousekeepingEntranceModule with bindings exposed by MainComponent, and the builder takes the
 * main component, the fragment instance and the module.
 */
package dbx.weltavan.v9.housekeeping.entrance.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.housekeeping.entrance.HousekeepingEntranceFragment

@ActivityScope
@Component(
    modules = [
        HousekeepingEntranceModule::class],
    dependencies = [MainComponent::class]
)
interface HousekeepingEntranceComponent {
    fun inject(target: HousekeepingEntranceFragment)

    @Component.Builder
    interface Builder {
        fun build(): HousekeepingEntranceComponent
        fun appComponent(component: MainComponent?): Builder
        // BindsInstance puts this fragment into the graph, and the module's router provider needs
        // it.
        @BindsInstance
        fun fragment(fragment: HousekeepingEntranceFragment): Builder
        fun plus(module: HousekeepingEntranceModule?): Builder
    }
}
