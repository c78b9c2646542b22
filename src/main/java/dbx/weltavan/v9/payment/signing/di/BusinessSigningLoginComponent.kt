/*
 * Dagger component that injects BusinessSigningLoginFragment, using BusinessSigningLoginModule and
 * depending on MainComponent. The builder binds the fragment itself as an instance, and both the
 * fragment and MainComponent must be supplied before build().
 */
package dbx.weltavan.v9.payment.signing.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.app.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment.signing.BusinessSigningLoginFragment

@ActivityScope
@Component(
    dependencies = [MainComponent::class],
    modules = [BusinessSigningLoginModule::class])
interface BusinessSigningLoginComponent {

    fun inject(target: BusinessSigningLoginFragment)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun fragment(fragment: BusinessSigningLoginFragment): Builder
        fun plus(module: BusinessSigningLoginModule): Builder
        fun appComponent(component: MainComponent): Builder
        fun build(): BusinessSigningLoginComponent
    }
}
