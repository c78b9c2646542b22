/*
 * Dagger component that builds the notification bottom sheet's object graph and fills the fragment
 * through inject(). The builder binds the fragment and takes MainComponent as a dependency. Both
 * must be set before build(), while the module may be left out because it has a no-arg
 * constructor.
 */
package dbx.weltavan.v9.notification.dialog.listsetting.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.notification.dialog.listsetting.NotificationBottomSheetFragment

@ActivityScope
@Component(
        modules = [NotificationBottomSheetModule::class],
        dependencies = [MainComponent::class]
)
interface NotificationBottomSheetComponent {

    fun inject(fragment: NotificationBottomSheetFragment)

    @Component.Builder
    interface Builder {

        // Binding the fragment instance lets the module's router provider receive it as a
        // parameter.
        @BindsInstance
        fun fragment(activity: NotificationBottomSheetFragment): Builder

        fun plus(notificationBottomSheetModule: NotificationBottomSheetModule): Builder

        fun appComponent(mainComponent: MainComponent): Builder

        fun build(): NotificationBottomSheetComponent
    }
}
