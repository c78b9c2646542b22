/*
 * Dagger component that injects MoreCarFragment for one ActivityScope lifetime. It combines the
 * bindings exposed by MainComponent with those from MoreCarModule, so the module's providers can
 * use types from both. The builder takes the fragment, the parent component and the module before
 * build().
 */
package dbx.weltavan.v9.ride_settings.more_car.di

import dagger.BindsInstance
import dagger.Component
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.ride_settings.more_car.MoreCarFragment

@ActivityScope
@Component(modules = [MoreCarModule::class], dependencies = [MainComponent::class])
interface MoreCarComponent {
    fun inject(target: MoreCarFragment)

    @Component.Builder
    interface Builder {
        // Binds this exact fragment instance so MoreCarModule.router can receive it without
        // providing it.
        @BindsInstance
        fun fragment(fragment: MoreCarFragment): Builder

        // Dagger requires a setter for each declared dependency component; build() fails if it was
        // not called.
        fun appComponent(component: MainComponent): Builder
        fun plus(module: MoreCarModule): Builder

        fun build(): MoreCarComponent
    }
}
