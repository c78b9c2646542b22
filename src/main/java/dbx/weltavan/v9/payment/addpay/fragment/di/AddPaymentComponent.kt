/*
 * Dagger component for the add-payment fragment, built from AddPaymentModule plus MainComponent's
 * exposed bindings. The builder takes the MainComponent and the fragment instance before build(),
 * and inject fills the fragment's fields.
 */
package dbx.weltavan.v9.payment.addpay.fragment.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment.addpay.fragment.AddPaymentFragment

@ActivityScope
@Component(modules = [AddPaymentModule::class], dependencies = [MainComponent::class])
interface AddPaymentComponent {

    @Component.Builder interface Builder {
        fun appComponent(component: MainComponent): Builder
        fun plus(module: AddPaymentModule): Builder

        @BindsInstance
        fun fragment(fragment: AddPaymentFragment): Builder

        fun build(): AddPaymentComponent
    }

    fun inject(target: AddPaymentFragment?)
}
