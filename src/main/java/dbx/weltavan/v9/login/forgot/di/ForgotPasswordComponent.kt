/*
 * Declares an activity-scoped Dagger component that injects ForgotPasswordFragment from
 * MainComponent's bindings and ForgotPasswordModule's included modules.
 */
package dbx.weltavan.v9.login.forgot.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.app.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.login.forgot.ForgotPasswordFragment

@ActivityScope
@Component(
        dependencies = [(MainComponent::class)],
        modules = [(ForgotPasswordModule::class)])
interface ForgotPasswordComponent {

    fun inject(target: ForgotPasswordFragment)

    /**
     * The builder takes the fragment as a bindable instance, the parent MainComponent, and a
     * ForgotPasswordModule instance, then build() creates the component.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun fragment(fragment: ForgotPasswordFragment): Builder

        fun appComponent(component: MainComponent): Builder
        fun plus(module: ForgotPasswordModule): Builder
        fun build(): ForgotPasswordComponent
    }
}
