/*
 * Declares the Dagger graph that injects UserLoginFragment. Its builder takes the fragment as a
 * bound instance, the MainComponent it depends on, and a UserLoginModule. The HTTP, login API and
 * third-party app API modules supply the network helpers, and anything scoped @ActivityScope lives
 * as long as one built component.
 */
package dbx.weltavan.v9.login.userlogin.di

import dagger.BindsInstance
import dagger.Component
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.ThirdPartyAppApiModule
import dbx.weltavan.v9.base.network.di.UserLoginApiModule
import dbx.weltavan.v9.login.userlogin.UserLoginFragment

/**
 * The graph of the user-login presenter; the app-wide bindings come from MainComponent.
 */
@ActivityScope
@Component(
    dependencies = [MainComponent::class],
    modules = [UserLoginModule::class, HttpModule::class, UserLoginApiModule::class, ThirdPartyAppApiModule::class]
)
interface UserLoginComponent {
    /**
     * Fills the fragment's injected fields from this graph.
     */
    fun inject(fragment: UserLoginFragment)

    @Component.Builder
    interface Builder {
        // Binding the fragment lets UserLoginModule.router receive it as a parameter.
        @BindsInstance
        fun fragment(fragment: UserLoginFragment): Builder
        fun appComponent(mainComponent: MainComponent): Builder
        // Supplies the module instance used for the screen's bindings.
        fun plus(userLoginModule: UserLoginModule): Builder
        fun build(): UserLoginComponent
    }
}
