/*
 * Dagger component that injects the business signing transaction fragment, building its
 * ActivityScope graph from BusinessSigningTransactionV9Module plus what MainComponent exposes.
 */
package dbx.weltavan.v9.payment.signing.transaction.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment.signing.transaction.BusinessSigningTransactionV9Fragment

@ActivityScope
@Component(modules = arrayOf(BusinessSigningTransactionV9Module::class),
    dependencies = arrayOf(MainComponent::class))
interface BusinessSigningTransactionV9Component {

    fun inject(target: BusinessSigningTransactionV9Fragment)

    @Component.Builder
    interface Builder {
        // Binding the fragment instance lets the module hand it to the router; the builder also
        // needs the module and MainComponent before build.
        @BindsInstance
        fun fragment(fragment: BusinessSigningTransactionV9Fragment): Builder
        fun plus(module: BusinessSigningTransactionV9Module): Builder
        fun appComponent(component: MainComponent): Builder
        fun build(): BusinessSigningTransactionV9Component
    }

}
