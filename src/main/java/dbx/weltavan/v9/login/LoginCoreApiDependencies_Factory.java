/*
 * Builds a LoginCoreApiDependencies from six API contract helpers: NCPM, data keeper, signing,
 * message-to-app, announcement and advertisement. create stores one provider per helper. get draws
 * one value from each and passes them to newInstance, which calls the constructor with the
 * arguments in that fixed order. An instance of this class can serve as the
 * Provider<LoginCoreApiDependencies> that LoginInteractor_Factory takes.
 */
package dbx.weltavan.v9.login;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.ad.AdvertisementApiContracts;
import dbx.weltavan.v9.base.network.helper.announcement.AnnouncementApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.notification.DataKeeperApiContract;
import dbx.weltavan.v9.base.network.helper.notification.MessageToAPPApiContract;
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract;

public final class LoginCoreApiDependencies_Factory implements Factory<LoginCoreApiDependencies> {
  /**
   * Each provider field feeds exactly one constructor argument; it is the argument order in get
   * and newInstance that matches the constructor, not the order of the fields.
   */
  private final Provider<NCPMApiContract> ncpmApiHelperProvider;

  private final Provider<DataKeeperApiContract> dataKeeperApiHelperProvider;

  private final Provider<SigningApiContract> signingApiHelperProvider;

  private final Provider<MessageToAPPApiContract> messageToAPPApiHelperProvider;

  private final Provider<AnnouncementApiContract> announcementApiHelperProvider;

  private final Provider<AdvertisementApiContracts> advertisementApiHelperProvider;

  private LoginCoreApiDependencies_Factory(Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<DataKeeperApiContract> dataKeeperApiHelperProvider,
      Provider<SigningApiContract> signingApiHelperProvider,
      Provider<MessageToAPPApiContract> messageToAPPApiHelperProvider,
      Provider<AnnouncementApiContract> announcementApiHelperProvider,
      Provider<AdvertisementApiContracts> advertisementApiHelperProvider) {
    this.ncpmApiHelperProvider = ncpmApiHelperProvider;
    this.dataKeeperApiHelperProvider = dataKeeperApiHelperProvider;
    this.signingApiHelperProvider = signingApiHelperProvider;
    this.messageToAPPApiHelperProvider = messageToAPPApiHelperProvider;
    this.announcementApiHelperProvider = announcementApiHelperProvider;
    this.advertisementApiHelperProvider = advertisementApiHelperProvider;
  }

  @Override
  public LoginCoreApiDependencies get() {
    // Every get builds a new LoginCoreApiDependencies and asks all six providers again. No
    // instance is kept, so any sharing of helpers has to come from the providers themselves.
    return newInstance(ncpmApiHelperProvider.get(), dataKeeperApiHelperProvider.get(), signingApiHelperProvider.get(), messageToAPPApiHelperProvider.get(), announcementApiHelperProvider.get(), advertisementApiHelperProvider.get());
  }

  public static LoginCoreApiDependencies_Factory create(
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<DataKeeperApiContract> dataKeeperApiHelperProvider,
      Provider<SigningApiContract> signingApiHelperProvider,
      Provider<MessageToAPPApiContract> messageToAPPApiHelperProvider,
      Provider<AnnouncementApiContract> announcementApiHelperProvider,
      Provider<AdvertisementApiContracts> advertisementApiHelperProvider) {
    // Only stores the providers; no helper is resolved until get is called.
    return new LoginCoreApiDependencies_Factory(ncpmApiHelperProvider, dataKeeperApiHelperProvider, signingApiHelperProvider, messageToAPPApiHelperProvider, announcementApiHelperProvider, advertisementApiHelperProvider);
  }

  /**
   * Passes the arguments straight through without the null check that the module factories apply
   * with checkNotNullFromProvides. Because the six parameters have different types, passing them
   * in the wrong order would not compile.
   */
  public static LoginCoreApiDependencies newInstance(NCPMApiContract ncpmApiHelper,
      DataKeeperApiContract dataKeeperApiHelper, SigningApiContract signingApiHelper,
      MessageToAPPApiContract messageToAPPApiHelper,
      AnnouncementApiContract announcementApiHelper,
      AdvertisementApiContracts advertisementApiHelper) {
    return new LoginCoreApiDependencies(ncpmApiHelper, dataKeeperApiHelper, signingApiHelper, messageToAPPApiHelper, announcementApiHelper, advertisementApiHelper);
  }
}
