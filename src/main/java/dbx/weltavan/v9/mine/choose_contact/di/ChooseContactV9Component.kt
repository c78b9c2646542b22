/*
 * Declares the Dagger component that injects ChooseContactV9Fragment, pulling shared bindings from
 * MainComponent and the screen's own bindings from ChooseContactV9Module.
 */
package dbx.weltavan.v9.mine.choose_contact.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.mine.choose_contact.ChooseContactV9Fragment

@Component(dependencies = [MainComponent::class], modules = [ChooseContactV9Module::class])
@ActivityScope
interface ChooseContactV9Component {

    @Component.Builder
    interface Builder {
        /**
         * Binding the fragment instance lets the module's router provider receive it.
         */
        @BindsInstance
        fun fragment(fragment: ChooseContactV9Fragment): Builder

        fun appComponent(component: MainComponent): Builder

        fun plus(module: ChooseContactV9Module): Builder

        fun build(): ChooseContactV9Component
    }

    fun inject(target: ChooseContactV9Fragment)
}
