/*
 * Activity-scoped Dagger component that takes MainComponent as a dependency and
 * ChangeNumberVerificationModule for bindings, and injects the verification fragment; the builder
 * needs both the fragment and the MainComponent before build.
 */
package dbx.weltavan.v9.mine.my_account.change_number.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.mine.my_account.change_number.ChangeNumberVerificationFragment

@ActivityScope
@Component(
    dependencies = [MainComponent::class],
    modules = [ChangeNumberVerificationModule::class]
)
interface ChangeNumberVerificationComponent {

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun fragment(fragmentAccount: ChangeNumberVerificationFragment): Builder

        fun appComponent(component: MainComponent): Builder
        fun build(): ChangeNumberVerificationComponent
    }

    fun inject(target: ChangeNumberVerificationFragment)
}
