/*
 * Supplies a MessageToAPPApiContract that MessageToAPPApiModule.messageToAPPApiHelper builds from
 * a CommonBean and a MessageToAPPApi, with no Context involved. create saves both providers and
 * each get reads them. The static method lets a caller that already holds the two values reach the
 * module without providers.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.api.MessageToAPPApi;
import dbx.weltavan.v9.base.network.helper.notification.MessageToAPPApiContract;

public final class MessageToAPPApiModule_MessageToAPPApiHelperFactory implements Factory<MessageToAPPApiContract> {
  private final MessageToAPPApiModule module;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<MessageToAPPApi> apiProvider;

  private MessageToAPPApiModule_MessageToAPPApiHelperFactory(MessageToAPPApiModule module,
      Provider<CommonBean> commonBeanProvider, Provider<MessageToAPPApi> apiProvider) {
    this.module = module;
    this.commonBeanProvider = commonBeanProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public MessageToAPPApiContract get() {
    // The common bean is fetched before the api, matching the parameter order, and neither value
    // is reused on the next call.
    return messageToAPPApiHelper(module, commonBeanProvider.get(), apiProvider.get());
  }

  public static MessageToAPPApiModule_MessageToAPPApiHelperFactory create(
      MessageToAPPApiModule module, Provider<CommonBean> commonBeanProvider,
      Provider<MessageToAPPApi> apiProvider) {
    return new MessageToAPPApiModule_MessageToAPPApiHelperFactory(module, commonBeanProvider, apiProvider);
  }

  public static MessageToAPPApiContract messageToAPPApiHelper(MessageToAPPApiModule instance,
      CommonBean commonBean, MessageToAPPApi api) {
    return Preconditions.checkNotNullFromProvides(instance.messageToAPPApiHelper(commonBean, api));
  }
}
