package dbx.weltavan.v9.payment.superappaddpayment.settings.fail.di

import dagger.BindsInstance
import dagger.Component
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment.superappaddpayment.settings.fail.SuperAppPaymentFailActivity

/**
 * Activity scope makes the router and presenter provided by the module single instances per built
 * component.
 */
@ActivityScope
@Component(dependencies = [MainComponent::class], modules = [SuperAppPaymentFailModule::class])
interface SuperAppPaymentFailComponent {

    fun inject(activity: SuperAppPaymentFailActivity)

    // Gives us syntactic sugar when we have to deal with the component
    @Component.Builder
    interface Builder {

        // We will need an Activity instance at some injection points.
        // Thus we need provide this Activity instance whenever we (Dagger) instantiate a Component instance
        // For instance, Router needs a Context object. In this case, we can use this Activity instance
        @BindsInstance
        fun activity(activity: SuperAppPaymentFailActivity): Builder

        // MainComponent is a declared component dependency, so build() throws if it has not been
        // set.
        fun appComponent(appComponent: MainComponent): Builder

        // Need a plus() method in order to attach the Module
        fun plus(module: SuperAppPaymentFailModule): Builder

        // The activity and MainComponent must both be supplied before this is called.
        fun build(): SuperAppPaymentFailComponent

    }
}
