/*
 * Builds the notice settings graph for one NoticeSettingFragment from the fragment, the
 * MainComponent dependency and the module, then inject() fills the fragment. Its ActivityScope
 * matches the scoped providers in NoticeSettingModule, so those instances live as long as the
 * component.
 */
package dbx.weltavan.v9.notification.setting.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.notification.setting.NoticeSettingFragment

@ActivityScope
@Component(dependencies = [MainComponent::class],
    modules = [NoticeSettingModule::class])
interface NoticeSettingComponent {

    fun inject(target: NoticeSettingFragment)

    @Component.Builder
    interface Builder {
        // Must be set before build(), since the router provider takes this fragment.
        @BindsInstance
        fun fragment(fragment: NoticeSettingFragment): Builder

        fun appComponent(component: MainComponent): Builder

        fun plus(module: NoticeSettingModule): Builder

        fun build(): NoticeSettingComponent
    }
}
