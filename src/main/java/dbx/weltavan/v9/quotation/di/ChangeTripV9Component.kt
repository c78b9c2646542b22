/*
 * Dagger component that injects ChangeTripV9Fragment, taking shared bindings from MainComponent
 * and screen bindings from ChangeTripV9Module under ActivityScope.
 */
package dbx.weltavan.v9.quotation.di

import androidx.fragment.app.Fragment

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.quotation.ChangeTripV9Fragment

@ActivityScope
@Component(dependencies=[(MainComponent::class)],
    modules=[(ChangeTripV9Module::class)])
interface ChangeTripV9Component {
    fun inject(fragment: ChangeTripV9Fragment)
    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: MainComponent): Builder
        // The bound fragment is the Fragment the router provider receives, and it must be supplied
        // along with appComponent before build.
        @BindsInstance
        fun fragment(fragment: Fragment): Builder

        fun build(): ChangeTripV9Component
    }
}
