/*
 * Dagger component for the favorites list screen. It is built from the screen's fragment, the
 * app-wide MainComponent and a FavorV9Module, and then injects that fragment.
 */
package dbx.weltavan.v9.mine.favor.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.mine.favor.list.FavorListV9Fragment

/**
 * The component must carry ActivityScope because FavorV9Module provides a binding with that scope.
 */
@ActivityScope
@Component(dependencies = [MainComponent::class], modules = [(FavorV9Module::class)])
interface FavorListV9Component {

    fun inject(target: FavorListV9Fragment)

    @Component.Builder
    interface Builder {

        fun build(): FavorListV9Component

        // @BindsInstance makes the passed fragment injectable, and FavorV9Module.router needs it.
        @BindsInstance
        fun fragment(fragmentList: FavorListV9Fragment): Builder

        fun appComponent(component: MainComponent): Builder

        fun plus(module: FavorV9Module): Builder
    }
}
