/*
 * Builds a ChooseContactV9Presenter from an Android Context, a ChooseContactV9Interactor and a
 * ChooseContactV9Router by passing them to ChooseContactV9Module.presenter. A create()-made
 * instance holds a Provider for each input and fetches all three on every get(). The static
 * presenter method is the shared end point, and the component calls it directly with values it has
 * already built.
 */
package dbx.weltavan.v9.mine.choose_contact.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.mine.choose_contact.ChooseContactV9Interactor;
import dbx.weltavan.v9.mine.choose_contact.ChooseContactV9Presenter;
import dbx.weltavan.v9.mine.choose_contact.ChooseContactV9Router;

public final class ChooseContactV9Module_PresenterFactory implements Factory<ChooseContactV9Presenter> {
  private final ChooseContactV9Module module;

  /**
   * The Context provider supplies whatever Context the graph binds. In the component below, that
   * is MainComponent.appContext().
   */
  private final Provider<Context> provideContextProvider;

  private final Provider<ChooseContactV9Interactor> interactorProvider;

  private final Provider<ChooseContactV9Router> routerProvider;

  private ChooseContactV9Module_PresenterFactory(ChooseContactV9Module module,
      Provider<Context> provideContextProvider,
      Provider<ChooseContactV9Interactor> interactorProvider,
      Provider<ChooseContactV9Router> routerProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public ChooseContactV9Presenter get() {
    // The providers are called in argument order: Context, interactor, then router.
    return presenter(module, provideContextProvider.get(), interactorProvider.get(), routerProvider.get());
  }

  public static ChooseContactV9Module_PresenterFactory create(ChooseContactV9Module module,
      Provider<Context> provideContextProvider,
      Provider<ChooseContactV9Interactor> interactorProvider,
      Provider<ChooseContactV9Router> routerProvider) {
    return new ChooseContactV9Module_PresenterFactory(module, provideContextProvider, interactorProvider, routerProvider);
  }

  public static ChooseContactV9Presenter presenter(ChooseContactV9Module instance,
      Context provideContext, ChooseContactV9Interactor interactor,
      ChooseContactV9Router router) {
    // A null presenter from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.presenter(provideContext, interactor, router));
  }
}
