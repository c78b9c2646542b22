/*
 * Dagger component that injects PaymentMethodBindingFailedActivity, drawing on MainComponent's
 * provisions and the module's bindings, with the activity bound as an instance so those bindings
 * can depend on it. The builder needs the MainComponent and the activity before build() is called.
 */
package dbx.weltavan.v9.payment.binding_result.failed.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment.binding_result.failed.PaymentMethodBindingFailedActivity

@ActivityScope
@Component(
    dependencies = [MainComponent::class], modules = [
        PaymentMethodBindingFailedModule::class
    ]
)
interface PaymentMethodBindingFailedComponent {

    fun inject(activity: PaymentMethodBindingFailedActivity)

    @Component.Builder
    interface Builder {
        fun appComponent(listModule: MainComponent): Builder

        @BindsInstance
        fun activity(activity: PaymentMethodBindingFailedActivity): Builder

        fun plus(module: PaymentMethodBindingFailedModule): Builder
        fun build(): PaymentMethodBindingFailedComponent
    }
}
