/*
 * Builds FeedbackV9Interactor by passing a context, a common bean and the suggestion-type-list and
 * cust-info-suggest API helpers to FeedbackV9Module.interactor. The factory holds one provider per
 * dependency and resolves all four on each get(), then passes them to the static interactor(),
 * which rejects a null from the module. Because it keeps providers rather than values, nothing
 * upstream is built until get() runs; the component wraps this factory in DoubleCheck, so that
 * happens only once per component.
 */
package dbx.weltavan.v9.mine.feedback.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.mine.CustInfoSuggestApiContract;
import dbx.weltavan.v9.base.network.helper.mine.SuggestionMsgTypeListApiContract;
import dbx.weltavan.v9.mine.feedback.FeedbackV9Interactor;

public final class FeedbackV9Module_InteractorFactory implements Factory<FeedbackV9Interactor> {
  private final FeedbackV9Module module;

  private final Provider<Context> provideContextProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<SuggestionMsgTypeListApiContract> suggestionMsgTypeListApiHelperProvider;

  private final Provider<CustInfoSuggestApiContract> custInfoSuggestApiHelperProvider;

  private FeedbackV9Module_InteractorFactory(FeedbackV9Module module,
      Provider<Context> provideContextProvider, Provider<CommonBean> commonBeanProvider,
      Provider<SuggestionMsgTypeListApiContract> suggestionMsgTypeListApiHelperProvider,
      Provider<CustInfoSuggestApiContract> custInfoSuggestApiHelperProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.suggestionMsgTypeListApiHelperProvider = suggestionMsgTypeListApiHelperProvider;
    this.custInfoSuggestApiHelperProvider = custInfoSuggestApiHelperProvider;
  }

  @Override
  public FeedbackV9Interactor get() {
    // Providers resolve in parameter order: context, common bean, list helper, suggest helper. If
    // any of them throws, the module method is never reached. Every call asks each provider anew,
    // so unscoped helpers are rebuilt on each get().
    return interactor(module, provideContextProvider.get(), commonBeanProvider.get(), suggestionMsgTypeListApiHelperProvider.get(), custInfoSuggestApiHelperProvider.get());
  }

  public static FeedbackV9Module_InteractorFactory create(FeedbackV9Module module,
      Provider<Context> provideContextProvider, Provider<CommonBean> commonBeanProvider,
      Provider<SuggestionMsgTypeListApiContract> suggestionMsgTypeListApiHelperProvider,
      Provider<CustInfoSuggestApiContract> custInfoSuggestApiHelperProvider) {
    return new FeedbackV9Module_InteractorFactory(module, provideContextProvider, commonBeanProvider, suggestionMsgTypeListApiHelperProvider, custInfoSuggestApiHelperProvider);
  }

  public static FeedbackV9Interactor interactor(FeedbackV9Module instance, Context context,
      CommonBean commonBean, SuggestionMsgTypeListApiContract suggestionMsgTypeListApiHelper,
      CustInfoSuggestApiContract custInfoSuggestApiHelper) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers of interactor() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.interactor(context, commonBean, suggestionMsgTypeListApiHelper, custInfoSuggestApiHelper));
  }
}
