/*
 * Dagger component for WeltaVanV9BottomSheetDialog with no modules of its own. The dialog bound
 * through the builder and whatever MainComponent exposes are its only sources for inject.
 */
package dbx.weltavan.v9.payment.discount.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog

@ActivityScope
@Component(dependencies = [MainComponent::class])
interface WeltaVanV9BottomSheetDialogComponent {

    fun inject(target: WeltaVanV9BottomSheetDialog)

    @Component.Builder
    interface Builder {

        fun appComponent(component: MainComponent): Builder

        @BindsInstance
        fun fragment(fragment: WeltaVanV9BottomSheetDialog): Builder

        fun build(): WeltaVanV9BottomSheetDialogComponent
    }
}
