/*
 * Builds an ActivityScope Dagger graph for the input-location bottom sheet from MainComponent and
 * InputLocationBottomSheetModule bindings. The parent component and the fragment instance must be
 * set on the builder before build(), and inject then fills the fragment's fields.
 */
package dbx.weltavan.v9.base.dialog.inputlocation.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.base.dialog.inputlocation.InputLocationBottomSheetFragment

@Component(
    dependencies = [MainComponent::class],
    modules = [InputLocationBottomSheetModule::class]
)
@ActivityScope
interface InputLocationBottomSheetComponent {
    @Component.Builder
    interface Builder {
        fun plus(module: InputLocationBottomSheetModule): Builder
        fun appComponent(component: MainComponent): Builder
        @BindsInstance fun fragment(fragment: InputLocationBottomSheetFragment): Builder
        fun build(): InputLocationBottomSheetComponent
    }

    fun inject(to: InputLocationBottomSheetFragment)
}
