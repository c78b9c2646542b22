/*
 * Dagger component that builds the add-credit-card fragment's graph from AddCreditCardModule and
 * the bindings exposed by MainComponent. Before build(), the builder needs the MainComponent and
 * the fragment instance. inject then fills the fragment's injected fields.
 */
package dbx.weltavan.v9.payment.addpay.fragment.addcreditcard.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment.addpay.fragment.addcreditcard.AddCreditCardFragment

@ActivityScope
@Component(modules = [AddCreditCardModule::class], dependencies = [MainComponent::class])
interface AddCreditCardComponent {

    @Component.Builder interface Builder {
        fun appComponent(component: MainComponent): Builder
        fun plus(module: AddCreditCardModule): Builder

        /**
         * Puts the fragment itself into the graph, so the router provider can take it as a
         * parameter.
         */
        @BindsInstance
        fun fragment(fragment: AddCreditCardFragment): Builder

        fun build(): AddCreditCardComponent
    }

    fun inject(target: AddCreditCardFragment?)
}
