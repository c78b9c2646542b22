/*
 * Dagger component that builds the account verification graph from AccountVerificationModule plus
 * the bindings MainComponent exposes, and injects the result into AccountVerificationFragment.
 */
package dbx.weltavan.v9.login.verification.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.login.verification.AccountVerificationFragment

@ActivityScope
@Component(dependencies = [(MainComponent::class)], modules = [(AccountVerificationModule::class)])
interface AccountVerificationComponent {
    fun inject(target: AccountVerificationFragment)
    @Component.Builder
    interface Builder {
        // The fragment instance is bound here so that the module's router provider can receive it.
        @BindsInstance
        fun fragment(fragmentAccount: AccountVerificationFragment): Builder
        fun appComponent(component: MainComponent): Builder
        fun build(): AccountVerificationComponent
    }
}
