/*
 * Dagger component that injects the refuse-driver bottom sheet, drawing on the bindings the main
 * component exposes and on the module's HTTP and driver-info bindings. The builder needs the main
 * component, the module and the fragment before build.
 */
package dbx.weltavan.v9.base.dialog.refusedriver.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.base.dialog.refusedriver.RefuseDriverBottomSheetFragment

@ActivityScope
@Component(
    modules = [RefuseDriverBottomSheetModule::class],
    dependencies = [MainComponent::class]
)
interface RefuseDriverBottomSheetComponent {
    fun inject(fragment: RefuseDriverBottomSheetFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(component: MainComponent): Builder
        fun plus(module: RefuseDriverBottomSheetModule): Builder

        @BindsInstance
        fun fragment(fragment: RefuseDriverBottomSheetFragment): Builder
        fun build(): RefuseDriverBottomSheetComponent
    }
}
