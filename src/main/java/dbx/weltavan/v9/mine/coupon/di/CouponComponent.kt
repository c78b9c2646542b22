/*
 * Dagger component that injects CouponFragment from CouponModule and from what MainComponent
 * exposes. Its builder needs both appComponent and fragment set before build; the bound fragment
 * is then available to module providers.
 */
package dbx.weltavan.v9.mine.coupon.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.mine.coupon.CouponFragment

@ActivityScope
@Component(modules = [CouponModule::class], dependencies = [MainComponent::class])
interface CouponComponent {

    fun inject(target: CouponFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(component: MainComponent): Builder

        @BindsInstance
        fun fragment(fragment: CouponFragment): Builder

        fun build(): CouponComponent
    }
}
