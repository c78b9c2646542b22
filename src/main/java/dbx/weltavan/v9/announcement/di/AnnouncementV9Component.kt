/*
 * Declares a Dagger component, held at ActivityScope, that builds AnnouncementV9DialogFragment's
 * dependencies from AnnouncementV9Module, HttpModule and whatever MainComponent exposes; the
 * builder takes these pieces before build(), and inject() fills the fragment.
 */
package dbx.weltavan.v9.announcement.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.announcement.AnnouncementV9DialogFragment
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.base.http.HttpModule

@Component(
    modules = [AnnouncementV9Module::class, HttpModule::class],
    dependencies = [MainComponent::class]
)
@ActivityScope
interface AnnouncementV9Component {

    fun inject(target: AnnouncementV9DialogFragment)

    @Component.Builder
    interface Builder {

        fun appComponent(component: MainComponent): Builder

        fun plus(module: AnnouncementV9Module): Builder

        fun build(): AnnouncementV9Component

        // @BindsInstance lets providers in the modules ask for the fragment itself without any
        // module having to supply it.
        @BindsInstance
        fun fragment(fragment: AnnouncementV9DialogFragment): Builder
    }
}
