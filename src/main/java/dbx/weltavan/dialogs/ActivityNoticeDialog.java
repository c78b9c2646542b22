/*
 * Dialog with a coupon switch whose stored state changes only after the server accepts the change.
 * onViewCreated shows the switch from the preference saved under "55688" and COUPON_VOICE, then
 * wires it to clickCouponSwitch, which posts a DataKeeper request. Success writes the new value to
 * preferences, while fail and error show a dialog and flip the switch back. couponSwitch and
 * context are shared between the view setup and these asynchronous callbacks.
 */
package dbx.weltavan.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_req.DateKeeperDataObj;
import dbx.weltavan.api_dispatch.dispatch_req.DateKeeperItemObj;
import dbx.weltavan.api_dispatch.dispatch_req.DisDateKeeperObj;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DateKeeperUtil;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;

public class ActivityNoticeDialog extends BaseDialogFragment {

    private String account;
    /**
     * Kept as a field so the request callbacks can revert the switch after a rejected change.
     */
    private CheckBox couponSwitch;

    //region params
    public static final String TAG = ActivityNoticeDialog.class.getSimpleName();
    //endregion


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Notificatoin_Setting.toString());
        return inflater.inflate(R.layout.dialog_notice_settings, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.notice_back).setOnClickListener(v -> dismiss());

        couponSwitch = view.findViewById(R.id.notice_coupon_switch);

        account = PreferencesManager.get(context, PreferencesKey.ACCOUNT, String.class);
        // Set before the listener is attached, so showing the initial value does not send a
        // request.
        couponSwitch.setChecked(PreferencesManager.getGcmOrAlarmeSetting(context,
                "55688", PreferencesKey.COUPON_VOICE));
        couponSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> clickCouponSwitch(isChecked));
    }

    private void clickCouponSwitch(Boolean isChecked) {
        // Builds a DeviceInfo request carrying the switch's new checked state.
        DisDateKeeperObj obj = DateKeeperUtil.setDateKeeperReq(DateKeeperDataObj.DataType.DeviceInfo, isChecked);
        DispatchPost.post(context, "AppApi/DataKeeper", EnumUtil.DispatchType.AppApi, obj, DateKeeperItemObj.class, new DispatchPostCallBack<DateKeeperItemObj>() {
            @Override
            public void success(@NotNull DateKeeperItemObj data) {
                // Preferences change only here, so a failed request leaves the saved value as it
                // was before the toggle.
                PreferencesManager.put(context, "55688", PreferencesKey.COUPON_VOICE, isChecked);
            }

            @Override
            public void fail(@Nullable Integer code, @Nullable String message, @Nullable DateKeeperItemObj data) {
                DispatchDialogUtil.showErrorDialog(context, code, message);
                // The listener is removed before reverting; otherwise setChecked(!isChecked) would
                // fire clickCouponSwitch and post the undo as a new request. It is reattached
                // afterwards for later taps.
                couponSwitch.setOnCheckedChangeListener(null);
                couponSwitch.setChecked(!isChecked);
                couponSwitch.setOnCheckedChangeListener((buttonView, checked) -> clickCouponSwitch(checked));
            }

            @Override
            public void error(@NotNull Throwable error) {
                // Thrown errors take the same revert path as fail, but are reported through
                // ShowDialogManager with the host activity.
                ShowDialogManager.Companion.showError(getActivity(), error);
                couponSwitch.setOnCheckedChangeListener(null);
                couponSwitch.setChecked(!isChecked);
                couponSwitch.setOnCheckedChangeListener((buttonView, checked) -> clickCouponSwitch(checked));
            }
        });
    }
}
