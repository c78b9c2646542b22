/*
 * Dagger component for the Mine tab, scoped to the activity. It combines MyModule with the login,
 * NCPM, insurance and share-route API modules and takes further bindings from MainComponent.
 */
package dbx.weltavan.v9.mine.my.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.base.network.di.InsuranceApiModule
import dbx.weltavan.v9.base.network.di.LoginApiModule
import dbx.weltavan.v9.base.network.di.NCPMApiModule
import dbx.weltavan.v9.base.network.di.ShareRouteApiModule
import dbx.weltavan.v9.mine.my.MyFragment

/**
 * Builds the Mine tab's presenter, router and interactor for one MyFragment.
 */
@ActivityScope
@Component(
    modules = [
        MyModule::class,
        LoginApiModule::class,
        NCPMApiModule::class,
        InsuranceApiModule::class,
        ShareRouteApiModule::class
    ],
    dependencies = [
        MainComponent::class
    ]
)
interface MyComponent {
    fun inject(fragment: MyFragment)

    @Component.Builder
    interface Builder {
        // Binds the given MyFragment into the graph, where MyModule's router provision takes it.
        @BindsInstance
        fun fragment(fragment: MyFragment): Builder

        // Supplies the MainComponent listed in dependencies, so its exposed bindings can be used
        // here.
        fun appComponent(component: MainComponent): Builder

        fun build(): MyComponent
    }
}
