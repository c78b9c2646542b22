/*
 * Builds an activity-scoped Dagger graph that injects RideCarFragment, combining the ride,
 * chat-wait-trip and share-route modules with whatever MainComponent exposes.
 */
package dbx.weltavan.v9.ride.di

import androidx.fragment.app.Fragment

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.base.network.di.ShareRouteApiModule
import dbx.weltavan.v9.chat.trip.di.ChatWaitTripModule
import dbx.weltavan.v9.ride.RideCarFragment

@ActivityScope
@Component(modules = [RideCarModule::class, ChatWaitTripModule::class, ShareRouteApiModule::class],
    dependencies = [MainComponent::class])
interface RideCarComponent {

    fun inject(target: RideCarFragment)

    @Component.Builder interface Builder {
        fun appComponent(component: MainComponent): Builder
        // Binds a plain Fragment so providers that ask for Fragment rather than RideCarFragment
        // can be satisfied; the caller may pass the same instance to both.
        @BindsInstance fun baseFragment(fragment: Fragment): Builder
        @BindsInstance fun fragment(fragment: RideCarFragment): Builder
        fun build(): RideCarComponent
    }
}
