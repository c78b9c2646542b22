/*
 * Dagger component for the home service screen: it depends on MainComponent, binds the given
 * HomeServiceFragment into the graph, and injects that fragment using HomeServiceModule's
 * providers.
 */
package dbx.weltavan.v9.homeservice.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.homeservice.HomeServiceFragment

@ActivityScope
@Component(dependencies = [(MainComponent::class)], modules = [(HomeServiceModule::class)])
interface HomeServiceComponent {
    fun inject(newHomeServiceFragment: HomeServiceFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: MainComponent): Builder
        // The fragment bound here is the one HomeServiceModule.router receives.
        @BindsInstance
        fun fragment(fragment: HomeServiceFragment): Builder
        fun build(): HomeServiceComponent
    }
}
