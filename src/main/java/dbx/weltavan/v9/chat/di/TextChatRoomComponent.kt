/*
 * Dagger component for the text chat room screen, scoped to ActivityScope. It draws shared
 * bindings from MainComponent and chat bindings from TextChatRoomModule, then injects them into
 * TextChatRoomFragment.
 */
package dbx.weltavan.v9.chat.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.chat.TextChatRoomFragment

@ActivityScope
@Component(modules = arrayOf(TextChatRoomModule::class), dependencies = arrayOf(MainComponent::class))
interface TextChatRoomComponent {

    fun inject(target: TextChatRoomFragment)

    @Component.Builder
    interface Builder {

        // Binding the fragment instance lets TextChatRoomModule.router receive it without any
        // module constructing it.
        @BindsInstance
        fun fragment(fragment: TextChatRoomFragment): TextChatRoomComponent.Builder

        fun appComponent(component: MainComponent): TextChatRoomComponent.Builder

        fun plus(module: TextChatRoomModule): TextChatRoomComponent.Builder

        fun build(): TextChatRoomComponent
    }
}
