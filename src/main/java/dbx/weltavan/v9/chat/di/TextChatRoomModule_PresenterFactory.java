/*
 * Builds a TextChatRoomPresenter from an Android Context, a chat room router, an interactor and a
 * DispatchQueryTimerHelper through TextChatRoomModule.presenter. get() asks each of the four
 * providers in turn and hands the results to the static presenter method. A component can call
 * that method directly with objects it has already built. The factory stores only the module and
 * the providers, so each get() triggers a full round of provider calls and produces a separate
 * presenter.
 */
package dbx.weltavan.v9.chat.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.callcar.query.DispatchQueryTimerHelper;
import dbx.weltavan.v9.chat.TextChatRoomContract;
import dbx.weltavan.v9.chat.TextChatRoomInteractor;
import dbx.weltavan.v9.chat.TextChatRoomPresenter;

public final class TextChatRoomModule_PresenterFactory
        implements Factory<TextChatRoomPresenter> {
    private final TextChatRoomModule module;

    /**
     * Supplies the Context given to the presenter; in DaggerTextChatRoomComponent this is
     * MainComponent.appContext.
     */
    private final Provider<Context> provideContextProvider;

    private final Provider<TextChatRoomContract.Router> routerProvider;

    private final Provider<TextChatRoomInteractor> interactorProvider;

    private final Provider<DispatchQueryTimerHelper> dispatchQueryTimerHelperProvider;

    private TextChatRoomModule_PresenterFactory(TextChatRoomModule module,
            Provider<Context> provideContextProvider, Provider<TextChatRoomContract.Router> routerProvider,
            Provider<TextChatRoomInteractor> interactorProvider,
            Provider<DispatchQueryTimerHelper> dispatchQueryTimerHelperProvider) {
        this.module = module;
        this.provideContextProvider = provideContextProvider;
        this.routerProvider = routerProvider;
        this.interactorProvider = interactorProvider;
        this.dispatchQueryTimerHelperProvider = dispatchQueryTimerHelperProvider;
    }

    @Override
    public TextChatRoomPresenter get() {
        // The argument order matches the module method: context first, then router, interactor and
        // timer helper, and the providers are called in that order.
        return presenter(module, provideContextProvider.get(),
                routerProvider.get(), interactorProvider.get(), dispatchQueryTimerHelperProvider.get());
    }

    public static TextChatRoomModule_PresenterFactory create(TextChatRoomModule module,
            Provider<Context> provideContextProvider, Provider<TextChatRoomContract.Router> routerProvider,
            Provider<TextChatRoomInteractor> interactorProvider,
            Provider<DispatchQueryTimerHelper> dispatchQueryTimerHelperProvider) {
        return new TextChatRoomModule_PresenterFactory(module, provideContextProvider,
                routerProvider, interactorProvider, dispatchQueryTimerHelperProvider);
    }

    public static TextChatRoomPresenter presenter(TextChatRoomModule instance, Context context,
            TextChatRoomContract.Router router, TextChatRoomInteractor interactor, DispatchQueryTimerHelper dispatchQueryTimerHelper) {
        // A null presenter from the module leads to NullPointerException from
        // checkNotNullFromProvides and is never passed on.
        return Preconditions.checkNotNullFromProvides(instance.presenter(context, router, interactor, dispatchQueryTimerHelper));
    }
}
