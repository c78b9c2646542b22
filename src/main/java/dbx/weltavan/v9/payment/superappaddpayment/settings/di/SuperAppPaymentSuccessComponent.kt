/*
 * Builds the dependency graph for SuperAppPaymentSuccessActivity from SuperAppPaymentSuccessModule
 * providers plus bindings exported by MainComponent. The builder needs the activity, the
 * MainComponent and a module instance before build(). After that, inject fills the activity's
 * injected fields.
 */
package dbx.weltavan.v9.payment.superappaddpayment.settings.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment.superappaddpayment.settings.SuperAppPaymentSuccessActivity

@ActivityScope
@Component(
    modules = [
        SuperAppPaymentSuccessModule::class,
    ],
    dependencies = [
        (MainComponent::class)
    ]
)
interface SuperAppPaymentSuccessComponent {
    fun inject(activity: SuperAppPaymentSuccessActivity)

    @Component.Builder
    interface Builder {

        // Binds the activity itself so that module providers such as router() can request it.
        @BindsInstance
        fun activity(superAppPaymentSuccessActivity: SuperAppPaymentSuccessActivity): Builder
        fun appComponent(appComponent: MainComponent): Builder
        fun plus(module: SuperAppPaymentSuccessModule): Builder

        fun build(): SuperAppPaymentSuccessComponent
    }
}
