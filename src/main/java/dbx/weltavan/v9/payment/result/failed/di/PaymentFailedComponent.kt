package dbx.weltavan.v9.payment.result.failed.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment.result.failed.PaymentFailedActivity

/**
 * Activity-scoped graph. Anything it cannot provide itself, such as Context, comes from
 * MainComponent, which must be passed to appComponent before build.
 */
@Component(
    modules = [PaymentFailedModule::class],
    dependencies = [MainComponent::class]
)
@ActivityScope
interface PaymentFailedComponent {

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun activity(activity: PaymentFailedActivity): Builder

        fun appComponent(component: MainComponent): Builder
        fun plus(module: PaymentFailedModule): Builder
        fun build(): PaymentFailedComponent
    }

    fun inject(target: PaymentFailedActivity)
}
