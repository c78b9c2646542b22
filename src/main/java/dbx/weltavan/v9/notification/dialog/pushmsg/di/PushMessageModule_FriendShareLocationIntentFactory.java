/*
 * Supplies a FriendShareLocationIntent built by PushMessageModule from two network helpers, a
 * CustFriendApiContract and a CustPortraitApiContract. get() resolves both helpers from their
 * providers and hands them to the static friendShareLocationIntent(), which calls the module and
 * rejects a null result. The CustFriendApiContract input is the same type that
 * CustFriendApiModule_CustFriendApiHelperFactory produces.
 */
package dbx.weltavan.v9.notification.dialog.pushmsg.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.helper.notification.CustFriendApiContract;
import dbx.weltavan.v9.base.network.helper.notification.CustPortraitApiContract;
import dbx.weltavan.v9.notification.intent.FriendShareLocationIntent;

import javax.inject.Provider;

public final class PushMessageModule_FriendShareLocationIntentFactory implements Factory<FriendShareLocationIntent> {
  private final PushMessageModule module;

  private final Provider<CustFriendApiContract> custFriendApiHelperProvider;

  private final Provider<CustPortraitApiContract> custPortraitApiHelperProvider;

  public PushMessageModule_FriendShareLocationIntentFactory(PushMessageModule module,
      Provider<CustFriendApiContract> custFriendApiHelperProvider,
      Provider<CustPortraitApiContract> custPortraitApiHelperProvider) {
    this.module = module;
    this.custFriendApiHelperProvider = custFriendApiHelperProvider;
    this.custPortraitApiHelperProvider = custPortraitApiHelperProvider;
  }

  @Override
  public FriendShareLocationIntent get() {
    // The friend helper is resolved before the portrait helper. Both are requested again on each
    // get(), so whether separate intents share helpers depends on how those bindings are scoped.
    return friendShareLocationIntent(module, custFriendApiHelperProvider.get(), custPortraitApiHelperProvider.get());
  }

  public static PushMessageModule_FriendShareLocationIntentFactory create(PushMessageModule module,
      Provider<CustFriendApiContract> custFriendApiHelperProvider,
      Provider<CustPortraitApiContract> custPortraitApiHelperProvider) {
    return new PushMessageModule_FriendShareLocationIntentFactory(module, custFriendApiHelperProvider, custPortraitApiHelperProvider);
  }

  public static FriendShareLocationIntent friendShareLocationIntent(PushMessageModule module,
      CustFriendApiContract custFriendApiHelper, CustPortraitApiContract custPortraitApiHelper) {
    return Preconditions.checkNotNullFromProvides(module.friendShareLocationIntent(custFriendApiHelper, custPortraitApiHelper));
  }
}
