/*
 * Dagger component that assembles the dependencies of Verify3DFragment from Verify3DModule and the
 * bindings exposed by MainComponent, then injects them into the fragment.
 */
package dbx.weltavan.v9.payment.verify3d.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment.verify3d.Verify3DFragment

@ActivityScope
@Component(dependencies = [MainComponent::class], modules = [Verify3DModule::class])
interface Verify3DComponent {
    @Component.Builder
    interface Builder {
        /**
         * Binding the fragment as an instance lets the router provider in Verify3DModule receive
         * it.
         */
        @BindsInstance
        fun fragment(fragment: Verify3DFragment) : Builder
        fun appComponent(component: MainComponent):Builder
        fun plus(module: Verify3DModule):Builder
        fun build():Verify3DComponent
    }
    fun inject(fragment: Verify3DFragment)
}
