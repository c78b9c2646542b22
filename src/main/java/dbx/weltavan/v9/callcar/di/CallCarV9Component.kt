/*
 * Dagger component that builds the call-car screen's object graph from CallCarV9Module plus
 * bindings exposed by MainComponent, within ActivityScope; build() needs the MainComponent and the
 * fragment set first, and inject() fills the fragment's injected members.
 */
package dbx.weltavan.v9.callcar.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.callcar.v9.CallCarV9Fragment

@ActivityScope
@Component(
    modules = [CallCarV9Module::class],
    dependencies = [MainComponent::class]
)
interface CallCarV9Component {

    @Component.Builder
    interface Builder {
        fun plus(module: CallCarV9Module): Builder

        fun appComponent(component: MainComponent): Builder

        /**
         * Binding the fragment instance here is what lets CallCarV9Module.router() receive a
         * CallCarV9Fragment.
         */
        @BindsInstance
        fun fragment(fragment: CallCarV9Fragment): Builder

        fun build(): CallCarV9Component
    }

    fun inject(target: CallCarV9Fragment)
}
