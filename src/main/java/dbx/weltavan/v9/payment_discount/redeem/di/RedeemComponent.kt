/*
 * Builds the redeem screen's dependency graph from bindings exposed by MainComponent, the
 * providers in RedeemModule and the fragment itself, then fills RedeemFragment's injected members.
 */
package dbx.weltavan.v9.payment_discount.redeem.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment_discount.redeem.RedeemFragment

@Component(dependencies = [MainComponent::class], modules = [RedeemModule::class])
@ActivityScope
interface RedeemComponent {

    fun inject(target: RedeemFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(component: MainComponent): Builder

        fun plus(module: RedeemModule): Builder

        fun build(): RedeemComponent

        // Build fails unless both the fragment and the main component were supplied; the module
        // may be omitted because Dagger can construct it itself.
        @BindsInstance
        fun fragment(fragment: RedeemFragment): Builder
    }

}
