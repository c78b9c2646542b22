/*
 * Dagger component for the check-pickup screen, joining CheckPickupModule with MainComponent's
 * exposed bindings; inject fills a CheckPickupFragment's fields once the builder has both inputs.
 */
package dbx.weltavan.v9.car.di.check_pickup

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.car.check_pickup.CheckPickupFragment

@ActivityScope
@Component(dependencies = [MainComponent::class], modules = [CheckPickupModule::class])
interface CheckPickupComponent {

    @Component.Builder
    interface Builder {
        fun build(): CheckPickupComponent

        fun appComponent(component: MainComponent): Builder

        /**
         * Bound under its own type, which CheckPickupModule.router requires.
         */
        @BindsInstance
        fun fragment(fragment: CheckPickupFragment): Builder
    }

    fun inject(target: CheckPickupFragment)
}
