/*
 * Declares the activity-scoped Dagger graph that injects SuperAppRideCarFragment. It combines
 * SuperAppRideCarModule, ChatWaitTripModule and ShareRouteApiModule with bindings taken from
 * MainComponent. The builder must receive the parent component and both fragment instances before
 * build(). The fragment passed to fragment() is the one the module's router is built around.
 */
package dbx.weltavan.v9.superappride.di

import androidx.fragment.app.Fragment

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.base.network.di.ShareRouteApiModule
import dbx.weltavan.v9.chat.trip.di.ChatWaitTripModule
import dbx.weltavan.v9.superappride.SuperAppRideCarFragment

@ActivityScope
@Component(
    dependencies = [MainComponent::class],
    modules = [
        SuperAppRideCarModule::class,
        ChatWaitTripModule::class,
        ShareRouteApiModule::class
    ]
)
interface SuperAppRideCarComponent {

    fun inject(target : SuperAppRideCarFragment)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun baseFragment(baseFragment: Fragment): Builder
        fun appComponent(AppComponent: MainComponent): Builder

        @BindsInstance
        fun fragment(fragment: SuperAppRideCarFragment): Builder

        fun build(): SuperAppRideCarComponent
    }
}
