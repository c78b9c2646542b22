/*
 * Dagger component that builds the announcement list screen's objects and injects them into
 * NoticeAnnounceListFragment; the builder needs the fragment and a MainComponent before build, and
 * scoped objects live as long as this component instance.
 */
package dbx.weltavan.v9.notification.list.announce.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.notification.list.announce.NoticeAnnounceListFragment

@Component(
    modules = [NoticeAnnounceListModule::class],
    dependencies = [MainComponent::class]
)
@ActivityScope
interface NoticeAnnounceListComponent {

    fun inject(fragment: NoticeAnnounceListFragment)

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun fragment(fragment: NoticeAnnounceListFragment): Builder

        fun appComponent(mainComponent: MainComponent): Builder

        fun build(): NoticeAnnounceListComponent
    }
}
