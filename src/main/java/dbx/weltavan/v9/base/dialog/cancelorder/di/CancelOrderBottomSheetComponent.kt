/*
 * Dagger component that injects the cancel-order bottom sheet fragment, taking shared bindings
 * from MainComponent and API bindings from CancelOrderBottomSheetModule. The builder needs the
 * MainComponent, the module and the fragment before build, and then inject is called on the
 * fragment.
 */
package dbx.weltavan.v9.base.dialog.cancelorder.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.base.dialog.cancelorder.CancelOrderBottomSheetFragment

@ActivityScope
@Component(
    modules = [CancelOrderBottomSheetModule::class],
    dependencies = [MainComponent::class]
)
interface CancelOrderBottomSheetComponent {

    fun inject(cancelOrderBottomSheetFragment: CancelOrderBottomSheetFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(component: MainComponent): Builder
        fun plus(module: CancelOrderBottomSheetModule): Builder

        @BindsInstance
        fun fragment(fragment: CancelOrderBottomSheetFragment): Builder
        fun build(): CancelOrderBottomSheetComponent
    }
}
