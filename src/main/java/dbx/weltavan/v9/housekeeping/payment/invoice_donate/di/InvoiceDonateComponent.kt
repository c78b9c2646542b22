/*
 * Dagger component that injects InvoiceDonateFragment from InvoiceDonateModule, taking its other
 * bindings from MainComponent under ActivityScope.
 */
package dbx.weltavan.v9.housekeeping.payment.invoice_donate.di

import dagger.BindsInstance
import dagger.Component
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.housekeeping.payment.invoice_donate.InvoiceDonateFragment

@Component(
        modules = [
            InvoiceDonateModule::class
        ],
        dependencies = [MainComponent::class])
@ActivityScope
interface InvoiceDonateComponent {
    fun inject(target: InvoiceDonateFragment)

    @Component.Builder
    interface Builder {

        fun appComponent(component: MainComponent): Builder

        fun plus(module: InvoiceDonateModule): Builder

        // The fragment bound here is what the module's router provider receives, so Dagger
        // requires it before build().
        @BindsInstance
        fun fragment(fragment: InvoiceDonateFragment): Builder

        fun build(): InvoiceDonateComponent
    }
}
