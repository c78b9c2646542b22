/*
 * Dagger component that injects ManualPayEditFragment from MainComponent's bindings plus
 * ManualPayEditModule, with the builder binding the fragment instance so the module's routers can
 * take it.
 */
package dbx.weltavan.v9.payment.payinfo.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment.payinfo.ManualPayEditFragment

@ActivityScope
@Component(
    dependencies = [MainComponent::class],
    modules = [ManualPayEditModule::class]
)
interface ManualPayEditComponent {
    fun inject(fragment: ManualPayEditFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(component: MainComponent): Builder
        @BindsInstance
        fun fragment(fragment: ManualPayEditFragment): Builder
        fun plus(module: ManualPayEditModule):Builder
        fun build(): ManualPayEditComponent
    }
}
