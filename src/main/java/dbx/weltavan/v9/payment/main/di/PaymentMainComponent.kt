/*
 * Dagger component that builds the payment main graph from PaymentMainModule on top of
 * MainComponent and injects the result into PaymentMainFragment.
 */
package dbx.weltavan.v9.payment.main.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment.main.PaymentMainFragment

@ActivityScope
@Component(
    dependencies = [MainComponent::class],
    modules = [PaymentMainModule::class, ]
)
interface PaymentMainComponent {

    fun inject(target: PaymentMainFragment)

    @Component.Builder
    interface Builder {

        fun plus(module: PaymentMainModule): Builder

        fun build(): PaymentMainComponent

        // MainComponent is a declared dependency, so it must be set before build() is called.
        fun appComponent(component: MainComponent): Builder

        // Puts the fragment itself into the graph, where the router provider takes it.
        @BindsInstance
        fun fragment(fragment: PaymentMainFragment): Builder
    }
}
