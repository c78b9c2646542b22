/*
 * Supplies the JuksyWebViewContract.Presenter by handing a Context, an interactor and a router to
 * JuksyWebViewModule.presenter. The three inputs come from separate providers, so the interactor
 * and router chains are built independently of each other. DaggerJuksyWebViewComponent calls the
 * static presenter method with the application context and values it assembled itself.
 */
package dbx.weltavan.v9.juksy.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.juksy.JuksyWebViewContract;

import javax.inject.Provider;

public final class JuksyWebViewModule_PresenterFactory implements Factory<JuksyWebViewContract.Presenter> {
  private final JuksyWebViewModule module;

  private final Provider<Context> contextProvider;

  private final Provider<JuksyWebViewContract.Interactor> interactorProvider;

  private final Provider<JuksyWebViewContract.Router> routerProvider;

  public JuksyWebViewModule_PresenterFactory(JuksyWebViewModule module,
      Provider<Context> contextProvider,
      Provider<JuksyWebViewContract.Interactor> interactorProvider,
      Provider<JuksyWebViewContract.Router> routerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public JuksyWebViewContract.Presenter get() {
    // Providers are resolved left to right (context, then interactor, then router), and each get()
    // builds a new presenter from them.
    return presenter(module, contextProvider.get(), interactorProvider.get(), routerProvider.get());
  }

  public static JuksyWebViewModule_PresenterFactory create(JuksyWebViewModule module,
      Provider<Context> contextProvider,
      Provider<JuksyWebViewContract.Interactor> interactorProvider,
      Provider<JuksyWebViewContract.Router> routerProvider) {
    return new JuksyWebViewModule_PresenterFactory(module, contextProvider, interactorProvider, routerProvider);
  }

  public static JuksyWebViewContract.Presenter presenter(JuksyWebViewModule instance,
      Context context, JuksyWebViewContract.Interactor interactor,
      JuksyWebViewContract.Router router) {
    // A null from the module becomes a NullPointerException, so a null presenter stops here
    // instead of reaching the fragment's field.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, interactor, router));
  }
}
