/*
 * Builds FeedbackV9Presenter by passing a context, the router and the interactor to
 * FeedbackV9Module.presenter. get() resolves the three providers and then defers to the static
 * presenter(), which throws if the module returns null. Because the factory holds providers rather
 * than values, nothing is created until get() is called.
 */
package dbx.weltavan.v9.mine.feedback.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.mine.feedback.FeedbackV9Contract;
import dbx.weltavan.v9.mine.feedback.FeedbackV9Interactor;
import dbx.weltavan.v9.mine.feedback.FeedbackV9Presenter;

public final class FeedbackV9Module_PresenterFactory implements Factory<FeedbackV9Presenter> {
  private final FeedbackV9Module module;

  private final Provider<Context> provideContextProvider;

  private final Provider<FeedbackV9Contract.Router> routerProvider;

  private final Provider<FeedbackV9Interactor> interactorProvider;

  private FeedbackV9Module_PresenterFactory(FeedbackV9Module module,
      Provider<Context> provideContextProvider, Provider<FeedbackV9Contract.Router> routerProvider,
      Provider<FeedbackV9Interactor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public FeedbackV9Presenter get() {
    // Resolving the router and interactor here builds them on first use. The component wraps both
    // in DoubleCheck, so repeated presenter builds would share them.
    return presenter(module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static FeedbackV9Module_PresenterFactory create(FeedbackV9Module module,
      Provider<Context> provideContextProvider, Provider<FeedbackV9Contract.Router> routerProvider,
      Provider<FeedbackV9Interactor> interactorProvider) {
    return new FeedbackV9Module_PresenterFactory(module, provideContextProvider, routerProvider, interactorProvider);
  }

  public static FeedbackV9Presenter presenter(FeedbackV9Module instance, Context context,
      FeedbackV9Contract.Router router, FeedbackV9Interactor interactor) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, router, interactor));
  }
}
