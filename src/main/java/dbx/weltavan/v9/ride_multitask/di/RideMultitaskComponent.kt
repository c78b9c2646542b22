/*
 * Dagger component that builds the multitask ride graph on top of MainComponent and
 * RideMultitaskModule, then injects a RideMultitaskFragment. The builder needs both components and
 * both fragment bindings before build.
 */
package dbx.weltavan.v9.ride_multitask.di

import androidx.fragment.app.Fragment

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.ride_multitask.RideMultitaskFragment

/**
 * MVP 內部 保持產生器
 * */
@Component(dependencies = [MainComponent::class], modules = [RideMultitaskModule::class])
@ActivityScope
interface RideMultitaskComponent {

    @Component.Builder
    interface Builder {
        fun appComponent(component: MainComponent): Builder
        fun plus(module: RideMultitaskModule): Builder
        /**
         * The fragment instance becomes a binding that the module's router provider consumes.
         */
        @BindsInstance fun fragment(fragment: RideMultitaskFragment): Builder
        @BindsInstance fun baseFragment(fragment: Fragment): Builder
        fun build(): RideMultitaskComponent
    }

    fun inject(target: RideMultitaskFragment)
}
