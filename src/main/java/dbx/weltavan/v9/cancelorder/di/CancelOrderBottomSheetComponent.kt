/*
 * Dagger component that combines MainComponent's exposed bindings with the module's HTTP and
 * cancel-API bindings to inject the fragment. The builder needs a MainComponent before build().
 */
package dbx.weltavan.v9.cancelorder.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.cancelorder.CancelOrderFragment

@Component(modules = [CancelOrderBottomSheetModule::class], dependencies = [MainComponent::class])
@ActivityScope
interface CancelOrderBottomSheetComponent {

    @Component.Builder
    interface Builder {
        /**
         * Binding the fragment instance makes it injectable into anything this graph constructs.
         */
        @BindsInstance
        fun fragment(fragment: CancelOrderFragment): Builder

        fun plus(module: CancelOrderBottomSheetModule): Builder

        fun appComponent(mainComponent: MainComponent): Builder

        fun build(): CancelOrderBottomSheetComponent
    }

    fun inject(fragment: CancelOrderFragment)

}
