/*
 * Builds the screen's BasePresenter through ManualPayEditModule.basePresenter from a Context, a
 * TextToSpeechUtil, an interactor and a router. The interactor input is the type
 * ManualPayEditModule_BaseInteractorFactory supplies, and the router input is the type
 * ManualPayEditModule_BaseRouterFactory supplies, so both must be resolvable before a presenter
 * can exist. get reads all four providers and delegates to the static basePresenter, which
 * requires a non-null result.
 */
package dbx.weltavan.v9.payment.payinfo.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.util.TextToSpeechUtil;
import dbx.weltavan.v9.payment.payinfo.ManualPayEditContract;

public final class ManualPayEditModule_BasePresenterFactory
    implements Factory<ManualPayEditContract.BasePresenter> {
  private final ManualPayEditModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<TextToSpeechUtil> textToSpeechUtilsProvider;

  /**
   * Supplies the BaseInteractor; each call to this factory's get reads this provider once.
   */
  private final Provider<ManualPayEditContract.BaseInteractor> baseInteractorProvider;

  private final Provider<ManualPayEditContract.BaseRouter> baseRouterProvider;

  private ManualPayEditModule_BasePresenterFactory(
      ManualPayEditModule module,
      Provider<Context> provideContextProvider,
      Provider<TextToSpeechUtil> textToSpeechUtilsProvider,
      Provider<ManualPayEditContract.BaseInteractor> baseInteractorProvider,
      Provider<ManualPayEditContract.BaseRouter> baseRouterProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.textToSpeechUtilsProvider = textToSpeechUtilsProvider;
    this.baseInteractorProvider = baseInteractorProvider;
    this.baseRouterProvider = baseRouterProvider;
  }

  /**
   * Arguments are evaluated left to right, so the context is fetched first and the router last. A
   * provider that throws stops the chain before the module method runs, and nothing is cached
   * between calls.
   */
  @Override
  public ManualPayEditContract.BasePresenter get() {
    return basePresenter(
        module,
        provideContextProvider.get(),
        textToSpeechUtilsProvider.get(),
        baseInteractorProvider.get(),
        baseRouterProvider.get());
  }

  public static ManualPayEditModule_BasePresenterFactory create(
      ManualPayEditModule module,
      Provider<Context> provideContextProvider,
      Provider<TextToSpeechUtil> textToSpeechUtilsProvider,
      Provider<ManualPayEditContract.BaseInteractor> baseInteractorProvider,
      Provider<ManualPayEditContract.BaseRouter> baseRouterProvider) {
    return new ManualPayEditModule_BasePresenterFactory(
        module,
        provideContextProvider,
        textToSpeechUtilsProvider,
        baseInteractorProvider,
        baseRouterProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
   * missing presenter fails at creation time.
   */
  public static ManualPayEditContract.BasePresenter basePresenter(
      ManualPayEditModule module,
      Context context,
      TextToSpeechUtil textToSpeechUtil,
      ManualPayEditContract.BaseInteractor baseInteractor,
      ManualPayEditContract.BaseRouter baseRouter) {
    return Preconditions.checkNotNullFromProvides(
        module.basePresenter(context, textToSpeechUtil, baseInteractor, baseRouter));
  }
}
