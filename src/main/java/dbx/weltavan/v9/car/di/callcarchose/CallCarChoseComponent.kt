/*
 * Dagger component for the call-car chose screen, joining CallCarChoseModule with MainComponent's
 * exposed bindings; build needs the parent component and a fragment, then inject fills
 * CallCarChoseFragment.
 */
package dbx.weltavan.v9.car.di.callcarchose

import androidx.fragment.app.Fragment

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseFragment

@ActivityScope
@Component(dependencies = [MainComponent::class], modules = [CallCarChoseModule::class])
interface CallCarChoseComponent {

    @Component.Builder
    interface Builder {
        fun build(): CallCarChoseComponent
        fun appComponent(component: MainComponent): Builder

        /**
         * Bound as a plain Fragment, the type both routers in this graph request.
         */
        @BindsInstance
        fun fragment(fragment: Fragment): Builder
    }

    fun inject(target: CallCarChoseFragment)

}
