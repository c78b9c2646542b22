/*
 * Fills the injectable fields of a CallCarChoseFragment. create() stores four providers.
 * injectMembers resolves each one and first writes the base-class CommonBean through
 * BaseV9Fragment_MembersInjector, then the presenter, the AddressListBehaviorController and this
 * class's own commonBean. The last three go through static setters that assign the fields
 * directly.
 */
package dbx.weltavan.v9.car.call_car_chose;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.quotation.view.AddressListBehaviorController;

public final class CallCarChoseFragment_MembersInjector implements MembersInjector<CallCarChoseFragment> {
    /**
     * Two CommonBean providers are kept because the fragment receives two CommonBean values: this
     * one through BaseV9Fragment_MembersInjector, and commonBeanProvider's through
     * injectCommonBean.
     */
    private final Provider<CommonBean> baseCommonBeanProvider;

    private final Provider<CallCarChosePresenter> presenterProvider;

    private final Provider<AddressListBehaviorController> listBehaviorControllerProvider;

    private final Provider<CommonBean> commonBeanProvider;

    private CallCarChoseFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
                                                 Provider<CallCarChosePresenter> presenterProvider,
                                                 Provider<AddressListBehaviorController> listBehaviorControllerProvider,
                                                 Provider<CommonBean> commonBeanProvider) {
        this.baseCommonBeanProvider = baseCommonBeanProvider;
        this.presenterProvider = presenterProvider;
        this.listBehaviorControllerProvider = listBehaviorControllerProvider;
        this.commonBeanProvider = commonBeanProvider;
    }

    @Override
    public void injectMembers(CallCarChoseFragment instance) {
        // Unlike CallCarMapFragment_MembersInjector, here commonBean is written last, after the
        // presenter and list controller. Each provider is resolved right before its own field is
        // set, so a failure partway leaves the later fields unset.
        BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectListBehaviorController(instance, listBehaviorControllerProvider.get());
        injectCommonBean(instance, commonBeanProvider.get());
    }

    public static MembersInjector<CallCarChoseFragment> create(Provider<CommonBean> baseCommonBeanProvider,
                                                               Provider<CallCarChosePresenter> presenterProvider,
                                                               Provider<AddressListBehaviorController> listBehaviorControllerProvider,
                                                               Provider<CommonBean> commonBeanProvider) {
        return new CallCarChoseFragment_MembersInjector(baseCommonBeanProvider, presenterProvider,
                listBehaviorControllerProvider, commonBeanProvider);
    }

    public static void injectPresenter(CallCarChoseFragment instance, CallCarChosePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectListBehaviorController(CallCarChoseFragment instance,
                                                    AddressListBehaviorController listBehaviorController) {
        // Direct assignment, so listBehaviorController must be non-private in
        // CallCarChoseFragment. A controller is requested on each injection, and it is a new
        // object unless the provider reuses one.
        instance.listBehaviorController = listBehaviorController;
    }

    public static void injectCommonBean(CallCarChoseFragment instance, CommonBean commonBean) {
        instance.commonBean = commonBean;
    }
}
