/*
 * Dagger component that builds the add-card graph from the fragment, the main component and the
 * module, then injects the fragment.
 */
package dbx.weltavan.v9.payment.addcreditcard.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment.addcreditcard.AddCreditCardFragment

@ActivityScope
@Component(
    modules = [AddCreditCardModule::class],
    dependencies = [MainComponent::class]
)
interface AddCreditCardComponent {
    @Component.Builder
    interface Builder {
        /**
         * Binds the fragment itself, which the module's router provider takes as a parameter.
         */
        @BindsInstance
        fun fragment(fragment: AddCreditCardFragment): Builder
        fun appComponent(appComponent: MainComponent): Builder
        fun plus(module: AddCreditCardModule): Builder
        fun build(): AddCreditCardComponent
    }

    fun inject(fragment: AddCreditCardFragment)
}
