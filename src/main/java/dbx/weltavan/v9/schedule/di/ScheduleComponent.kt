/*
 * Dagger component, in ActivityScope, that fills ScheduleFragment's injected fields from
 * MainComponent's exposed bindings and ScheduleModule; the fragment itself is bound as an
 * instance.
 */
package dbx.weltavan.v9.schedule.di

import dagger.BindsInstance
import dagger.Component
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.schedule.ScheduleFragment

@ActivityScope
@Component(dependencies = [MainComponent::class], modules = [ScheduleModule::class])
interface ScheduleComponent {
    fun inject(target: ScheduleFragment)

    @Component.Builder
    interface Builder {
        // Must be set before build(), which otherwise throws.
        fun appComponent(component: MainComponent): Builder

        @BindsInstance
        fun fragment(fragment: ScheduleFragment): Builder

        fun plus(scheduleModule: ScheduleModule): Builder

        fun build(): ScheduleComponent
    }
}
