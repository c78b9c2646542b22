/*
 * Builds a LoginExtraApiDependencies from five API contract helpers: chat, landmarks, deeplink,
 * in-app web URL and dispatch query. create stores the providers, get resolves each one once per
 * call, and newInstance hands the results to the constructor in that order. An instance of this
 * class fits the Provider<LoginExtraApiDependencies> parameter of LoginInteractor_Factory.
 */
package dbx.weltavan.v9.login;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.chat.ChatApiContract;
import dbx.weltavan.v9.base.network.helper.deeplink.DeeplinkApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract;
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract;
import dbx.weltavan.v9.base.network.helper.lifehouse.InAppWebUrlApiContract;

public final class LoginExtraApiDependencies_Factory implements Factory<LoginExtraApiDependencies> {
  private final Provider<ChatApiContract> chatApiHelperProvider;

  private final Provider<LandmarksApiContract> landmarksApiHelperProvider;

  private final Provider<DeeplinkApiContract> deeplinkApiHelperProvider;

  private final Provider<InAppWebUrlApiContract> inAppWebUrlApiHelperProvider;

  private final Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider;

  /**
   * Private, so instances come only from create; the static newInstance builds the product without
   * needing a factory object.
   */
  private LoginExtraApiDependencies_Factory(Provider<ChatApiContract> chatApiHelperProvider,
      Provider<LandmarksApiContract> landmarksApiHelperProvider,
      Provider<DeeplinkApiContract> deeplinkApiHelperProvider,
      Provider<InAppWebUrlApiContract> inAppWebUrlApiHelperProvider,
      Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider) {
    this.chatApiHelperProvider = chatApiHelperProvider;
    this.landmarksApiHelperProvider = landmarksApiHelperProvider;
    this.deeplinkApiHelperProvider = deeplinkApiHelperProvider;
    this.inAppWebUrlApiHelperProvider = inAppWebUrlApiHelperProvider;
    this.dispatchQueryApiHelperProvider = dispatchQueryApiHelperProvider;
  }

  @Override
  public LoginExtraApiDependencies get() {
    // The providers are called in field order: chat, landmarks, deeplink, in-app web URL, then
    // dispatch query. No result is cached, so each get yields a new dependencies object.
    return newInstance(chatApiHelperProvider.get(), landmarksApiHelperProvider.get(), deeplinkApiHelperProvider.get(), inAppWebUrlApiHelperProvider.get(), dispatchQueryApiHelperProvider.get());
  }

  public static LoginExtraApiDependencies_Factory create(
      Provider<ChatApiContract> chatApiHelperProvider,
      Provider<LandmarksApiContract> landmarksApiHelperProvider,
      Provider<DeeplinkApiContract> deeplinkApiHelperProvider,
      Provider<InAppWebUrlApiContract> inAppWebUrlApiHelperProvider,
      Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider) {
    return new LoginExtraApiDependencies_Factory(chatApiHelperProvider, landmarksApiHelperProvider, deeplinkApiHelperProvider, inAppWebUrlApiHelperProvider, dispatchQueryApiHelperProvider);
  }

  public static LoginExtraApiDependencies newInstance(ChatApiContract chatApiHelper,
      LandmarksApiContract landmarksApiHelper, DeeplinkApiContract deeplinkApiHelper,
      InAppWebUrlApiContract inAppWebUrlApiHelper,
      DispatchQueryApiContract dispatchQueryApiHelper) {
    // No null check is made here, so a null from any provider reaches the
    // LoginExtraApiDependencies constructor unchanged.
    return new LoginExtraApiDependencies(chatApiHelper, landmarksApiHelper, deeplinkApiHelper, inAppWebUrlApiHelper, dispatchQueryApiHelper);
  }
}
