/*
 * Dagger component that injects the notification detail fragment, building its graph from
 * NotificationDetailModule plus what MainComponent exposes.
 */
package dbx.weltavan.v9.notification.detail.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.notification.detail.NotificationDetailFragment

@ActivityScope
@Component(modules = [NotificationDetailModule::class],
    dependencies = [MainComponent::class])
interface NotificationDetailComponent {

  fun inject(target: NotificationDetailFragment)

  @Component.Builder
  interface Builder {

    fun plus(module: NotificationDetailModule): Builder

    fun appComponent(component: MainComponent): Builder

    // Binds the fragment instance into the graph so the module's router provider can receive it.
    @BindsInstance
    fun fragment(fragment: NotificationDetailFragment): Builder

    fun build(): NotificationDetailComponent
  }
}
