package dbx.weltavan.v9.record.fragment.callcar.detail.menu.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.record.fragment.callcar.detail.menu.HistoryDetailMenuDialogFragment

@ActivityScope
@Component(dependencies = [(MainComponent::class)], modules = [HistoryDetailMenuModule::class])
interface HistoryDetailMenuComponent {
    @Component.Builder
    interface Builder {

        //Fragment會被inject到這邊
        @BindsInstance
        fun fragment(fragment: HistoryDetailMenuDialogFragment): Builder

        fun appComponent(component: MainComponent): Builder
        fun plus(historyDetailMenuModule: HistoryDetailMenuModule): Builder
        fun build(): HistoryDetailMenuComponent
    }

    //要注入的目標
    fun inject(target: HistoryDetailMenuDialogFragment)
}
