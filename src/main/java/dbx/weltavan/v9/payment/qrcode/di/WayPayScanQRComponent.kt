/*
 * Dagger component that injects WayPayScanQRFragment using bindings from MainComponent plus
 * WayPayScanQRModule. The builder binds the fragment instance, so the module's router provider can
 * receive it, and all scoped providers live under ActivityScope.
 */
package dbx.weltavan.v9.payment.qrcode.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment.qrcode.WayPayScanQRFragment

@ActivityScope
@Component(
    modules = [
        WayPayScanQRModule::class
    ],
    dependencies = [
        MainComponent::class
    ]
)
interface WayPayScanQRComponent {
    fun inject(target: WayPayScanQRFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(mainComponent: MainComponent): Builder

        @BindsInstance
        fun fragment(fragment: WayPayScanQRFragment): Builder

        // Passes in the module instance Dagger uses for this component's providers.
        fun plus(wayPayScanQRModule: WayPayScanQRModule): Builder

        fun build(): WayPayScanQRComponent
    }
}
