/*
 * Dagger component for the register screen: it takes shared bindings from MainComponent, binds the
 * given RegisterFragment as an instance, and injects that fragment through inject.
 */
package dbx.weltavan.v9.login.register.di

import dagger.BindsInstance
import dagger.Component
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.login.register.RegisterFragment

@ActivityScope
@Component(dependencies = [MainComponent::class], modules = [RegisterModule::class])
interface RegisterComponent {

    fun inject(target: RegisterFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(component: MainComponent): Builder
        // Binding the fragment here lets RegisterModule build a RegisterRouter around it.
        @BindsInstance fun fragment(fragment: RegisterFragment): Builder
        fun build(): RegisterComponent
    }
}
