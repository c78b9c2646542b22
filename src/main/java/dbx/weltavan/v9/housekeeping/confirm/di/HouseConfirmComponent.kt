/*
 * Dagger component that injects the confirm fragment, taking MainComponent as a dependency and
 * HouseConfirmModule for the presenter, interactor and router.
 */
package dbx.weltavan.v9.housekeeping.confirm.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.housekeeping.confirm.HouseConfirmFragment

@ActivityScope
@Component(
    modules = [HouseConfirmModule::class],
    dependencies = [MainComponent::class]
)
interface HouseConfirmComponent {
    fun inject(target: HouseConfirmFragment)

    @Component.Builder
    interface Builder {
        // Binds the fragment instance so the module can build the router from it.
        @BindsInstance
        fun fragment(fragment: HouseConfirmFragment): Builder

        fun appComponent(component: MainComponent): Builder

        fun plus(module: HouseConfirmModule): Builder

        fun build(): HouseConfirmComponent
    }
}
