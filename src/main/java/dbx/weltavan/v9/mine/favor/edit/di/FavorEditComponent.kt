/*
 * Dagger component that builds the favorite edit screen's graph from MainComponent's bindings and
 * FavorEditModule, with the fragment bound as an instance, then injects a FavorEditFragment;
 * ActivityScope-scoped bindings are shared within one built component.
 */
package dbx.weltavan.v9.mine.favor.edit.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.mine.favor.edit.FavorEditFragment

@ActivityScope
@Component(
    dependencies = [
        MainComponent::class
    ],
    modules = [FavorEditModule::class]
)
interface FavorEditComponent {
    @Component.Builder
    interface Builder {
        fun appComponent(component: MainComponent?): Builder
        fun plus(module: FavorEditModule?): Builder

        @BindsInstance
        fun fragment(fragment: FavorEditFragment): Builder

        fun build(): FavorEditComponent
    }

    fun inject(target: FavorEditFragment)
}
