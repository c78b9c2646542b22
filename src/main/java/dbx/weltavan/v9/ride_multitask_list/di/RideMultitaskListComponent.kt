/*
 * Dagger component for the multitask ride list screen. It draws shared bindings from
 * MainComponent, adds RideMultitaskListModule, and injects the fragment.
 */
package dbx.weltavan.v9.ride_multitask_list.di

import androidx.fragment.app.Fragment

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.ride_multitask_list.RideMultitaskListFragment

@ActivityScope
@Component(dependencies = [MainComponent::class], modules = [RideMultitaskListModule::class])
interface RideMultitaskListComponent {
    @Component.Builder
    interface Builder {
        fun plus(module: RideMultitaskListModule): Builder

        fun appComponent(component: MainComponent): Builder

        @BindsInstance
        fun fragment(fragment: RideMultitaskListFragment): Builder

        /**
         * The caller supplies this Fragment-typed instance separately from fragment(), and it must
         * be set before build().
         */
        @BindsInstance
        fun baseFragment(fragment: Fragment): Builder

        fun build(): RideMultitaskListComponent
    }

    fun inject(target: RideMultitaskListFragment)
}
