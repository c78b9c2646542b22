/*
 * Dagger component for the call-car map screen: it combines CallCarMapModule with the bindings
 * MainComponent exposes, and inject fills a CallCarMapFragment's fields.
 */
package dbx.weltavan.v9.car.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.car.CallCarMapFragment

@ActivityScope
@Component(dependencies = [MainComponent::class], modules = [CallCarMapModule::class])
interface CallCarMapComponent {

    @Component.Builder
    interface Builder {
        fun build(): CallCarMapComponent

        fun appComponent(component: MainComponent): Builder

        /**
         * Binds this exact fragment instance, which CallCarMapModule.router asks for.
         */
        @BindsInstance
        fun fragment(fragment: CallCarMapFragment): Builder
    }

    fun inject(target: CallCarMapFragment)

}
