/*
 * Dagger graph for the disable-QR-code screen, built once per fragment through the builder and
 * then used to inject that fragment. MainComponent must be supplied before build; the fragment is
 * bound so that modules can take it as a parameter.
 */
package dbx.weltavan.v9.payment.qrcode.disable.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment.qrcode.disable.DisableQRCodeFragment

@ActivityScope
@Component(dependencies = [MainComponent::class], modules = [(DisableQRCodeModule::class)])
interface DisableQRCodeComponent {

    @Component.Builder
    interface Builder {

        fun appComponent(component: MainComponent): Builder

        /**
         * Binding the fragment instance is what lets DisableQRCodeModule.router receive it without
         * a provider method.
         */
        @BindsInstance
        fun fragment(fragment: DisableQRCodeFragment): Builder

        fun plus(module: DisableQRCodeModule): Builder

        fun build(): DisableQRCodeComponent
    }

    fun inject(target: DisableQRCodeFragment)
}
