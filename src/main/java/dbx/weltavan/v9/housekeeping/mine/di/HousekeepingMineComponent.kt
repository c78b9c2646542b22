/*
 * Declares the Dagger component that injects the housekeeping mine fragment, using
 * HousekeepingMineModule's providers plus whatever MainComponent exposes, with activity scope.
 */
package dbx.weltavan.v9.housekeeping.mine.di

import dagger.BindsInstance
import dagger.Component
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.housekeeping.mine.HousekeepingMineFragment

@ActivityScope
@Component(modules = [HousekeepingMineModule::class], dependencies = [MainComponent::class])
interface HousekeepingMineComponent {
    fun inject(target: HousekeepingMineFragment)

    /**
     * The fragment must be bound before build(), because the module's router provider takes it as
     * a parameter.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun fragment(fragment: HousekeepingMineFragment): Builder

        fun plus(module: HousekeepingMineModule): Builder
        fun appComponent(component: MainComponent): Builder
        fun build(): HousekeepingMineComponent
    }
}
