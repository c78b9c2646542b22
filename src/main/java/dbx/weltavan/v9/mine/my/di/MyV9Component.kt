/*
 * Declares the Dagger graph that injects MyV9Fragment, taking bindings from MyV9Module,
 * ShareRouteApiModule and whatever MainComponent exposes.
 */
package dbx.weltavan.v9.mine.my.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.base.network.di.ShareRouteApiModule
import dbx.weltavan.v9.mine.my.MyV9Fragment

@ActivityScope
@Component(
    modules = [
        MyV9Module::class,
        ShareRouteApiModule::class
    ],
    dependencies = [
        MainComponent::class
    ]
)
interface MyV9Component {
    fun inject(fragment: MyV9Fragment)

    @Component.Builder
    interface Builder {
        // Binding the fragment instance lets MyV9Module build the router around it; Dagger's build
        // fails unless both setters were called.
        @BindsInstance
        fun fragment(fragment: MyV9Fragment): Builder

        fun appComponent(appComponent: MainComponent): Builder

        fun build(): MyV9Component
    }
}
