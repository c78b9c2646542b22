/*
 * Dagger component that injects the add-credit-card fragment, built from a fragment instance, the
 * app-wide MainComponent and the screen module; the fragment bound here is the one the module's
 * router provider receives.
 */
package dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.di

import dagger.BindsInstance
import dagger.Component
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.SuperAppAddCreditCardFragment

@ActivityScope
@Component(
    modules = [SuperAppAddCreditCardModule::class],
    dependencies = [MainComponent::class],
)
interface SuperAppAddCreditCardComponent {
    fun inject(fragment: SuperAppAddCreditCardFragment)

    @Component.Builder
    interface Builder {
        fun build(): SuperAppAddCreditCardComponent

        @BindsInstance
        fun fragment(fragment: SuperAppAddCreditCardFragment): Builder

        fun appComponent(component: MainComponent): Builder

        // Lets the caller hand in the module instance instead of Dagger creating it.
        fun plus(module: SuperAppAddCreditCardModule): Builder
    }
}
