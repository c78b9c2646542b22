/*
 * Dagger component for the notice list screen: the builder binds the fragment instance, takes
 * MainComponent for shared dependencies and optionally a NoticeListModule, and build yields a
 * component whose inject fills the fragment's fields.
 */
package dbx.weltavan.v9.notification.list.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.notification.list.NoticeListFragment

@Component(
    modules = [
        NoticeListModule::class
    ],
    dependencies = [
        MainComponent::class
    ]
)
@ActivityScope
interface NoticeListComponent {

    fun inject(fragment: NoticeListFragment)

    @Component.Builder
    interface Builder {


        @BindsInstance
        fun fragment(fragment: NoticeListFragment): Builder

        fun appComponent(mainComponent: MainComponent): Builder

        fun plus(modules: NoticeListModule): Builder

        fun build(): NoticeListComponent


    }
}
