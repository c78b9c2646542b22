/*
 * Dagger graph for the no-result screen, scoped per activity. Its builder takes the MainComponent,
 * binds the activity instance and takes the module. The graph must be built before inject can fill
 * the activity's fields.
 */
package dbx.weltavan.v9.payment.result.noresult.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment.result.noresult.PaymentNoResultActivity

@ActivityScope
@Component(
    dependencies = [MainComponent::class],
    modules = [PaymentNoResultModule::class]
)
interface PaymentNoResultComponent {

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: MainComponent): Builder

        @BindsInstance
        fun activity(paymentNoResultActivity: PaymentNoResultActivity): Builder

        fun plus(paymentNoResultModule: PaymentNoResultModule): Builder

        fun build(): PaymentNoResultComponent
    }

    fun inject(paymentNoResultActivity: PaymentNoResultActivity)
}
