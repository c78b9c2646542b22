/*
 * Dagger component for the point list screen; build needs the activity, an app component that
 * supplies the Retrofit used by PointListModule, and that module, after which inject fills the
 * activity.
 */
package dbx.weltavan.ui.point.list.di

import dagger.BindsInstance
import dagger.Component
import dbx.weltavan.app.di.ActivityScope
import dbx.weltavan.app.di.AppComponent
import dbx.weltavan.ui.point.list.PointListActivity

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [PointListModule::class])
interface PointListComponent {
    fun inject(target: PointListActivity)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun activity(activity: PointListActivity): Builder

        fun appComponent(component: AppComponent): Builder

        fun plus(module: PointListModule): Builder

        fun build(): PointListComponent
    }
}
