/*
 * Assembles the object graph for the text chat room screen and injects it into a
 * TextChatRoomFragment. The Builder needs the fragment and MainComponent, accepts an optional
 * TextChatRoomModule, and creates the socket, timer, HTTP, dispatch-query and chat API modules
 * itself. On inject, the impl builds the presenter from the app context, a router, an interactor,
 * which gets the common bean, a socket emitter and listener and a chat contract, and a
 * dispatch-query timer helper. It does this through the static module factory methods and caches
 * nothing, so each inject builds all of them anew.
 */
package dbx.weltavan.v9.chat.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.ChatApi;
import dbx.weltavan.v9.base.network.api.DispatchQueryApi;
import dbx.weltavan.v9.base.network.di.ChatApiModule;
import dbx.weltavan.v9.base.network.di.ChatApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.ChatApiModule_ChatApiHelperFactory;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule_DispatchQueryApiFactory;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule_DispatchQueryApiHelperFactory;
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule_DispatchQueryRetrofitFactory;
import dbx.weltavan.v9.base.network.helper.chat.ChatApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract;
import dbx.weltavan.v9.base.socketio.di.SocketIOModule;
import dbx.weltavan.v9.base.socketio.di.SocketIOModule_ChatRoomSocketIOEmitterFactory;
import dbx.weltavan.v9.base.socketio.di.SocketIOModule_ChatRoomSocketIOListenerFactory;
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerHelper;
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerModule;
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerModule_DispatchQueryTimerFactory;
import dbx.weltavan.v9.chat.TextChatRoomContract;
import dbx.weltavan.v9.chat.TextChatRoomFragment;
import dbx.weltavan.v9.chat.TextChatRoomFragment_MembersInjector;
import dbx.weltavan.v9.chat.TextChatRoomInteractor;
import dbx.weltavan.v9.chat.TextChatRoomPresenter;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class DaggerTextChatRoomComponent {
    private DaggerTextChatRoomComponent() {
    }

    public static TextChatRoomComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements TextChatRoomComponent.Builder {
        private TextChatRoomModule textChatRoomModule;

        private TextChatRoomFragment fragment;

        private MainComponent mainComponent;

        @Override
        public Builder fragment(TextChatRoomFragment fragment) {
            // A null argument throws NullPointerException here, before build() is reached.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public Builder appComponent(MainComponent component) {
            this.mainComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Calling this again replaces the module set earlier, and passing null throws
         * NullPointerException.
         */
        @Override
        public Builder plus(TextChatRoomModule textChatRoomModule) {
            this.textChatRoomModule = Preconditions.checkNotNull(textChatRoomModule);
            return this;
        }

        @Override
        public TextChatRoomComponent build() {
            Preconditions.checkBuilderRequirement(fragment, TextChatRoomFragment.class);
            Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
            // The chat room module is optional: if plus() was never called, a default-constructed
            // TextChatRoomModule is used instead.
            if (this.textChatRoomModule == null) {
                this.textChatRoomModule = new TextChatRoomModule();
            }
            // The other five modules are always built fresh with no-argument constructors, so
            // their settings cannot be changed through this builder.
            return new TextChatRoomComponentImpl(textChatRoomModule, new SocketIOModule(),
                    new DispatchQueryTimerModule(), new HttpModule(), new DispatchQueryApiModule(), new ChatApiModule(), mainComponent, fragment);
        }
    }

    private static final class TextChatRoomComponentImpl implements TextChatRoomComponent {
        private final SocketIOModule socketIOModule;

        private final DispatchQueryTimerModule dispatchQueryTimerModule;

        private final ChatApiModule chatApiModule;

        private final HttpModule httpModule;

        private final MainComponent mainComponent;

        private final TextChatRoomModule textChatRoomModule;

        private final DispatchQueryApiModule dispatchQueryApiModule;

        private final TextChatRoomFragment fragment;

        private final TextChatRoomComponentImpl textChatRoomComponentImpl = this;

        TextChatRoomComponentImpl(TextChatRoomModule textChatRoomModule, SocketIOModule socketIOModule,
                                  DispatchQueryTimerModule dispatchQueryTimerModule,
                                  HttpModule httpModule, DispatchQueryApiModule dispatchQueryApiModule, ChatApiModule chatApiModule, MainComponent mainComponent,
                                  TextChatRoomFragment fragment) {
            this.mainComponent = mainComponent;
            this.textChatRoomModule = textChatRoomModule;
            this.fragment = fragment;
            this.socketIOModule = socketIOModule;
            this.chatApiModule = chatApiModule;
            this.httpModule = httpModule;
            this.dispatchQueryTimerModule = dispatchQueryTimerModule;
            this.dispatchQueryApiModule = dispatchQueryApiModule;
        }

        TextChatRoomContract.Router router() {
            // The router is bound to the fragment given to the builder, even if inject later
            // receives a different fragment.
            return TextChatRoomModule_RouterFactory.router(textChatRoomModule, fragment);
        }

        ChatApi chatApi() {
            return ChatApiModule_ApiFactory.api(chatApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
        }

        ChatApiContract chatApiContract() {
            // The chat contract takes the common bean from MainComponent, which is checked for
            // null, and a ChatApi built from HttpModule's Retrofit.
            return ChatApiModule_ChatApiHelperFactory.chatApiHelper(chatApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), chatApi());
        }

        TextChatRoomInteractor textChatRoomInteractor() {
            // The emitter and listener come straight from SocketIOModule and are requested again
            // on each call, so each interactor receives the emitter and listener returned for that
            // call.
            return TextChatRoomModule_InteractorFactory.interactor(textChatRoomModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), SocketIOModule_ChatRoomSocketIOEmitterFactory.chatRoomSocketIOEmitter(socketIOModule), SocketIOModule_ChatRoomSocketIOListenerFactory.chatRoomSocketIOListener(socketIOModule), chatApiContract());
        }

        DispatchQueryApi dispatchQueryApi() {
            // The dispatch-query API is built from a Retrofit supplied by DispatchQueryApiModule,
            // not from the HttpModule Retrofit used for the chat API.
            return DispatchQueryApiModule_DispatchQueryApiFactory.dispatchQueryApi(dispatchQueryApiModule, DispatchQueryApiModule_DispatchQueryRetrofitFactory.dispatchQueryRetrofit(dispatchQueryApiModule));
        }

        DispatchQueryApiContract dispatchQueryApiContract() {
            // The app context and the common bean are each fetched from MainComponent and checked
            // for null before the helper is built.
            return DispatchQueryApiModule_DispatchQueryApiHelperFactory.dispatchQueryApiHelper(dispatchQueryApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()), dispatchQueryApi());
        }

        DispatchQueryTimerHelper dispatchQueryTimerHelper() {
            return DispatchQueryTimerModule_DispatchQueryTimerFactory.dispatchQueryTimer(dispatchQueryTimerModule, dispatchQueryApiContract());
        }

        TextChatRoomPresenter textChatRoomPresenter() {
            // The arguments are evaluated from left to right: context, router, interactor, then
            // the timer helper together with its dispatch-query chain.
            return TextChatRoomModule_PresenterFactory.presenter(textChatRoomModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), router(), textChatRoomInteractor(), dispatchQueryTimerHelper());
        }

        @Override
        public void inject(TextChatRoomFragment fragment) {
            injectTextChatRoomFragment(fragment);
        }

        private TextChatRoomFragment injectTextChatRoomFragment(TextChatRoomFragment instance) {
            // The base common bean is set before the presenter, the same order that
            // TextChatRoomFragment_MembersInjector.injectMembers uses.
            BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
            TextChatRoomFragment_MembersInjector.injectPresenter(instance, textChatRoomPresenter());
            return instance;
        }
    }
}
