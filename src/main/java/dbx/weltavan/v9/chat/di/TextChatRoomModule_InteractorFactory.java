/*
 * Builds a TextChatRoomInteractor from four inputs: the common bean, a chat room socket emitter, a
 * socket listener and a chat API contract. get() pulls each input from its provider in that order
 * and passes them to the static interactor method, which calls TextChatRoomModule.interactor. The
 * static method lets a component skip the providers when it already holds all four objects. Only
 * the module and the providers are stored, so every get() builds a new interactor from whatever
 * the providers return at that moment.
 */
package dbx.weltavan.v9.chat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.chat.ChatApiContract;
import dbx.weltavan.v9.base.socketio.ChatRoomSocketIOEmitter;
import dbx.weltavan.v9.base.socketio.emit.ChatRoomSocketIOListener;
import dbx.weltavan.v9.chat.TextChatRoomInteractor;

public final class TextChatRoomModule_InteractorFactory
        implements Factory<TextChatRoomInteractor> {
    private final TextChatRoomModule module;

    private final Provider<CommonBean> commonBeanProvider;

    /**
     * Despite the name, this provider supplies a ChatRoomSocketIOEmitter; the emitter it returns
     * is passed to the module as its second argument.
     */
    private final Provider<ChatRoomSocketIOEmitter> joinChatSocketIOEmitterProvider;

    private final Provider<ChatRoomSocketIOListener> chatRoomSocketIOListenerProvider;

    private final Provider<ChatApiContract> chatApiHelperProvider;

    private TextChatRoomModule_InteractorFactory(TextChatRoomModule module,
            Provider<CommonBean> commonBeanProvider,
            Provider<ChatRoomSocketIOEmitter> joinChatSocketIOEmitterProvider,
            Provider<ChatRoomSocketIOListener> chatRoomSocketIOListenerProvider,
            Provider<ChatApiContract> chatApiHelperProvider) {
        this.module = module;
        this.commonBeanProvider = commonBeanProvider;
        this.joinChatSocketIOEmitterProvider = joinChatSocketIOEmitterProvider;
        this.chatRoomSocketIOListenerProvider = chatRoomSocketIOListenerProvider;
        this.chatApiHelperProvider = chatApiHelperProvider;
    }

    @Override
    public TextChatRoomInteractor get() {
        // The provider calls run left to right, so the common bean is fetched first and the chat
        // API contract last.
        return interactor(module, commonBeanProvider.get(), joinChatSocketIOEmitterProvider.get(), chatRoomSocketIOListenerProvider.get(), chatApiHelperProvider.get());
    }

    public static TextChatRoomModule_InteractorFactory create(TextChatRoomModule module,
            Provider<CommonBean> commonBeanProvider,
            Provider<ChatRoomSocketIOEmitter> joinChatSocketIOEmitterProvider,
            Provider<ChatRoomSocketIOListener> chatRoomSocketIOListenerProvider,
            Provider<ChatApiContract> chatApiHelperProvider) {
        return new TextChatRoomModule_InteractorFactory(module, commonBeanProvider,
                joinChatSocketIOEmitterProvider, chatRoomSocketIOListenerProvider,
                chatApiHelperProvider);
    }

    public static TextChatRoomInteractor interactor(TextChatRoomModule instance, CommonBean commonBean, ChatRoomSocketIOEmitter joinChatSocketIOEmitter, ChatRoomSocketIOListener chatRoomSocketIOListener, ChatApiContract chatApiHelper) {
        // If the module returns null, checkNotNullFromProvides throws NullPointerException, so a
        // non-null interactor is guaranteed to anyone who calls this method or get().
        return Preconditions.checkNotNullFromProvides(instance.interactor(commonBean, joinChatSocketIOEmitter, chatRoomSocketIOListener, chatApiHelper));
    }
}
