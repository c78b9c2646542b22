/*
 * Produces a MyV9Presenter from MyV9Module, given a context, the screen's router and its
 * interactor. It works either through get() on stored providers or through the static presenter
 * method, which takes the objects directly.
 */
package dbx.weltavan.v9.mine.my.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.mine.my.MyV9Contract;
import dbx.weltavan.v9.mine.my.MyV9Interactor;
import dbx.weltavan.v9.mine.my.MyV9Presenter;

import javax.inject.Provider;

public final class MyV9Module_PresenterFactory implements Factory<MyV9Presenter> {
  private final MyV9Module module;

  private final Provider<Context> provideContextProvider;

  private final Provider<MyV9Contract.Router> routerProvider;

  private final Provider<MyV9Interactor> interactorProvider;

  /**
   * Holds providers only; the router and the interactor are resolved on each get(), not in this
   * constructor.
   */
  public MyV9Module_PresenterFactory(MyV9Module module, Provider<Context> provideContextProvider,
      Provider<MyV9Contract.Router> routerProvider,
      Provider<MyV9Interactor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyV9Presenter get() {
    // The context, router and interactor are resolved in that order on every call, so no presenter
    // is kept between calls.
    return presenter(module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static MyV9Module_PresenterFactory create(MyV9Module module,
      Provider<Context> provideContextProvider, Provider<MyV9Contract.Router> routerProvider,
      Provider<MyV9Interactor> interactorProvider) {
    return new MyV9Module_PresenterFactory(module, provideContextProvider, routerProvider, interactorProvider);
  }

  public static MyV9Presenter presenter(MyV9Module instance, Context context,
      MyV9Contract.Router router, MyV9Interactor interactor) {
    // NullPointerException is thrown if the module returns null instead of a presenter.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, router, interactor));
  }
}
