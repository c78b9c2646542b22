/*
 * Dagger component that injects NotificationDetailWebFragment. It gets its dependencies from
 * MainComponent and its bindings from NotificationDetailWebModule.
 */
package dbx.weltavan.v9.notification.detail.webview.di

import dagger.BindsInstance
import dagger.Component
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.notification.detail.webview.NotificationDetailWebFragment

@Component(
    dependencies = [MainComponent::class],
    modules = [
        NotificationDetailWebModule::class
    ]
)
@ActivityScope
interface NotificationDetailWebComponent {

    fun inject(target: NotificationDetailWebFragment)

    /**
     * Both appComponent and fragment must be supplied before build; the fragment is bound as an
     * instance so bindings can request it.
     */
    @Component.Builder
    interface Builder {
        fun appComponent(component: MainComponent): Builder

        @BindsInstance
        fun fragment(fragment: NotificationDetailWebFragment): Builder
        fun build(): NotificationDetailWebComponent
    }
}
