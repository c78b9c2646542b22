/*
 * Dagger component that injects LoginActivity under ActivityScope, taking shared bindings from
 * MainComponent and login bindings from LoginModule.
 */
package dbx.weltavan.v9.login.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.login.LoginActivity

/**
 * Login page için Dagger entegrasyonu
 */
@ActivityScope
@Component(
    dependencies = [MainComponent::class],
    modules = [
        LoginModule::class
    ]
)
interface LoginComponent {

    /**
     * İnject işlemlerinden sorumlu ara
     */
    fun inject(target: LoginActivity)

    @Component.Builder
    interface Builder {

        // Both this dependency and the activity must be set before build(); the generated builder
        // throws otherwise. The bound activity is what LoginModule.router receives.
        fun appComponent(homeComponent: MainComponent): Builder

        @BindsInstance
        fun activity(activity: LoginActivity): Builder

        fun build(): LoginComponent
    }

}
