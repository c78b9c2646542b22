/*
 * Supplies a ChatApiContract by asking ChatApiModule.chatApiHelper for one, passing it a
 * CommonBean and a ChatApi taken from the two providers. Each get() call reads both providers
 * again and keeps nothing between calls, so whether the same helper comes back is decided by those
 * providers and the module, not by this class.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.api.ChatApi;
import dbx.weltavan.v9.base.network.helper.chat.ChatApiContract;

public final class ChatApiModule_ChatApiHelperFactory implements Factory<ChatApiContract> {
    private final ChatApiModule module;

    private final Provider<CommonBean> commonBeanProvider;

    private final Provider<ChatApi> apiProvider;

    private ChatApiModule_ChatApiHelperFactory(ChatApiModule module,
            Provider<CommonBean> commonBeanProvider, Provider<ChatApi> apiProvider) {
        this.module = module;
        this.commonBeanProvider = commonBeanProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public ChatApiContract get() {
        // Java evaluates arguments left to right, so the CommonBean is fetched before the ChatApi.
        return chatApiHelper(module, commonBeanProvider.get(), apiProvider.get());
    }

    public static ChatApiModule_ChatApiHelperFactory create(ChatApiModule module,
            Provider<CommonBean> commonBeanProvider, Provider<ChatApi> apiProvider) {
        return new ChatApiModule_ChatApiHelperFactory(module, commonBeanProvider, apiProvider);
    }

    /**
     * Lets callers that already hold the objects skip the Provider wrappers. A null from the
     * module method becomes an exception instead of being handed out.
     */
    public static ChatApiContract chatApiHelper(ChatApiModule instance,
            CommonBean commonBean, ChatApi api) {
        return Preconditions.checkNotNullFromProvides(instance.chatApiHelper(commonBean, api));
    }
}
