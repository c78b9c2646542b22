/*
 * Supplies MyPresenter from MyModule.presenter, given a Context, a router and an interactor. get()
 * fetches one value from each provider in that order and passes them to the static presenter
 * method. DaggerMyComponent also calls that static method directly, with the app context and
 * values it has just built.
 */
package dbx.weltavan.v9.mine.my.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.mine.my.MyContract;
import dbx.weltavan.v9.mine.my.MyInteractor;
import dbx.weltavan.v9.mine.my.MyPresenter;

public final class MyModule_PresenterFactory implements Factory<MyPresenter> {
  private final MyModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<MyContract.Router> routerProvider;

  private final Provider<MyInteractor> interactorProvider;

  private MyModule_PresenterFactory(MyModule module, Provider<Context> provideContextProvider,
      Provider<MyContract.Router> routerProvider, Provider<MyInteractor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyPresenter get() {
    // Each get() calls the module again with freshly fetched dependencies; nothing is cached here.
    return presenter(module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static MyModule_PresenterFactory create(MyModule module,
      Provider<Context> provideContextProvider, Provider<MyContract.Router> routerProvider,
      Provider<MyInteractor> interactorProvider) {
    return new MyModule_PresenterFactory(module, provideContextProvider, routerProvider, interactorProvider);
  }

  public static MyPresenter presenter(MyModule instance, Context provideContext,
      MyContract.Router router, MyInteractor interactor) {
    // A null return from the module method becomes a NullPointerException instead of a null
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.presenter(provideContext, router, interactor));
  }
}
