/*
 * Dagger component that injects RideOptionFragment. It is built from the fragment instance,
 * MainComponent and RideOptionModule, and under ActivityScope it keeps one instance of each scoped
 * binding.
 */
package dbx.weltavan.v9.ride_settings.ride_option.di

import dagger.BindsInstance
import dagger.Component
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.ride_settings.ride_option.RideOptionFragment

@ActivityScope
@Component(
    modules = [RideOptionModule::class],
    dependencies = [MainComponent::class]
)
interface RideOptionComponent {

    fun inject(target: RideOptionFragment)

    @Component.Builder
    interface Builder {

        // Puts the fragment into the graph, where RideOptionModule's router provider takes it.
        @BindsInstance
        fun fragment(fragment: RideOptionFragment): Builder

        // Any binding the graph needs beyond RideOptionModule and its included HttpModule, such as
        // CommonBean, has to be exposed here.
        fun appComponent(component: MainComponent): Builder

        fun plus(module: RideOptionModule): Builder

        fun build(): RideOptionComponent
    }
}
