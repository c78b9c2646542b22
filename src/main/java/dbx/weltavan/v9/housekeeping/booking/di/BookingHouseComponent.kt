/*
 * Dagger component that injects BookingHouseFragment, using bindings from the MainComponent given
 * to appComponent and from BookingHouseModule. build needs the app component and the fragment set
 * first.
 */
package dbx.weltavan.v9.housekeeping.booking.di

import dagger.BindsInstance
import dagger.Component
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.housekeeping.booking.BookingHouseFragment

@ActivityScope
@Component(dependencies = [MainComponent::class], modules = [BookingHouseModule::class])
interface BookingHouseComponent {
    fun inject(fragment: BookingHouseFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: MainComponent): Builder
        fun plus(storeIndexModule: BookingHouseModule): Builder

        // Binds the fragment instance into the graph so providers such as router can receive it as
        // a parameter.
        @BindsInstance
        fun fragment(fragment: BookingHouseFragment): Builder
        fun build(): BookingHouseComponent
    }
}
