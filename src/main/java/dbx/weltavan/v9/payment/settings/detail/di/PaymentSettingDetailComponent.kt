/*
 * Dagger component for the payment-setting detail screen, in ActivityScope, which takes shared
 * bindings from MainComponent. The builder needs the main component, the fragment instance and the
 * module before build, and inject fills the fragment's fields.
 */
package dbx.weltavan.v9.payment.settings.detail.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment.settings.detail.PaymentSettingDetailFragment

@ActivityScope
@Component(
    modules = [PaymentSettingDetailModule::class],
    dependencies = [MainComponent::class]
)
interface PaymentSettingDetailComponent {
    @Component.Builder
    interface Builder {
        fun appComponent(component: MainComponent): Builder

        /**
         * Binds the fragment itself so the module's router provider can receive it.
         */
        @BindsInstance
        fun fragment(fragment: PaymentSettingDetailFragment): Builder

        fun plus(module: PaymentSettingDetailModule): Builder
        fun build(): PaymentSettingDetailComponent
    }

    fun inject(target: PaymentSettingDetailFragment)
}
