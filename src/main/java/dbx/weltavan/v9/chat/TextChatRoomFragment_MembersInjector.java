/*
 * Fills the injectable fields of a TextChatRoomFragment from two providers: the common bean
 * declared by the base fragment and the presenter. injectMembers calls get() on each provider, and
 * the static injectPresenter lets a component set the presenter directly without a provider.
 */
package dbx.weltavan.v9.chat;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class TextChatRoomFragment_MembersInjector implements MembersInjector<TextChatRoomFragment> {
    private final Provider<CommonBean> baseCommonBeanProvider;

    private final Provider<TextChatRoomPresenter> presenterProvider;

    private TextChatRoomFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
                                                 Provider<TextChatRoomPresenter> presenterProvider) {
        this.baseCommonBeanProvider = baseCommonBeanProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(TextChatRoomFragment instance) {
        // The base-class field is set first, then the presenter, so the common bean is already
        // present by the time the presenter is assigned.
        BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    public static MembersInjector<TextChatRoomFragment> create(Provider<CommonBean> baseCommonBeanProvider,
                                                               Provider<TextChatRoomPresenter> presenterProvider) {
        return new TextChatRoomFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
    }

    public static void injectPresenter(TextChatRoomFragment instance, TextChatRoomPresenter presenter) {
        // The field is assigned directly, so it must be visible from this package; any presenter
        // already set is overwritten.
        instance.presenter = presenter;
    }
}
