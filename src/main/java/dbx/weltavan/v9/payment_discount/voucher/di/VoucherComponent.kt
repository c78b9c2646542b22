/*
 * Builds the voucher page's Dagger graph from MainComponent, whose exposed bindings it reuses,
 * plus VoucherModule. The builder must receive the fragment and the MainComponent before build,
 * and inject then fills the fragment's injected members.
 */
package dbx.weltavan.v9.payment_discount.voucher.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment_discount.voucher.VoucherFragment

/**
 * 付款方式 -> 優惠券頁面Component
 */
@ActivityScope
@Component(
    dependencies = [
        MainComponent::class
    ],
    modules = [
        VoucherModule::class
    ]
)
interface VoucherComponent {

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun fragment(fragment: VoucherFragment): Builder

        fun appComponent(mainComponent: MainComponent): Builder

        fun plus(module: VoucherModule): Builder
        fun build(): VoucherComponent
    }

    fun inject(target: VoucherFragment)
}
