/*
 * A Dagger component that builds the map screen's graph from MainComponent, FavorMapModule and the
 * fragment instance, then injects into the fragment.
 */
package dbx.weltavan.v9.mine.favor.map.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.mine.favor.map.FavorMapFragment

@ActivityScope
@Component(dependencies = [MainComponent::class], modules = [(FavorMapModule::class)])
interface FavorMapComponent {

    @Component.Builder
    interface Builder {
        fun plus(module: FavorMapModule): Builder

        /**
         * Binding the fragment lets FavorMapModule's router provider receive it.
         */
        @BindsInstance
        fun fragment(fragment: FavorMapFragment): Builder

        fun appComponent(component: MainComponent): Builder

        fun build(): FavorMapComponent
    }

    fun inject(target: FavorMapFragment)
}
