/*
 * Dagger component for the point detail screen: it takes the app-wide component and a
 * PointDetailModule, binds the activity instance and injects into PointDetailActivity, sharing
 * activity-scoped objects across it.
 */
package dbx.weltavan.ui.point.detail.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.app.di.ActivityScope
import dbx.weltavan.app.di.AppComponent
import dbx.weltavan.ui.point.detail.PointDetailActivity

@Component(
    dependencies = [AppComponent::class],
    modules = [PointDetailModule::class]
)
@ActivityScope
interface PointDetailComponent {

  fun inject(target: PointDetailActivity)

  @Component.Builder
  interface Builder {
    fun appComponent(appComponent: AppComponent): Builder
    fun plus(module: PointDetailModule): Builder

    fun build(): PointDetailComponent

    @BindsInstance
    fun activity(activity: PointDetailActivity): Builder
  }
}
