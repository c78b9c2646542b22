/*
 * Dialog that shows and edits a single boolean preference, IS_ENABLE_BACKGROUND_GPS, through one
 * switch. onCreateView inflates the layout and then calls initView, init and initListener in that
 * order. Views must be found before use, and the switch is set from storage before its listener
 * exists. Each toggle writes the preference at once, with no server call or confirmation.
 */
package dbx.weltavan.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dbx.weltavan.R;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;

public class BackgroundGPSDialog extends BaseDialogFragment {

    //region params
    public static final String TAG = BackgroundGPSDialog.class.getSimpleName();

    private Activity mHostActivity;
    private View mLayout;
    private TextView mTvToolBarTitle;
    private ImageView mIvBack;

    private String mAccount;

    private CheckBox mSwitchFuncTrigger;
    //endregion

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mHostActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_About_GPS_Setting.toString());
        mLayout = inflater.inflate(R.layout.dialog_background_gps_settings, container, false);

        initView();
        init();
        initListener();

        return mLayout;
    }

    /**
     * 初始化
     */
    private void initView() {
        mTvToolBarTitle = mLayout.findViewById(R.id.tv_toolbar_title);
        mIvBack = mLayout.findViewById(R.id.iv_back);

        mSwitchFuncTrigger = mLayout.findViewById(R.id.switch_func_trigger);
    }

    /***
     * 按鈕與switch監聽器
     */
    private void initListener() {
        mIvBack.setOnClickListener(v -> dismiss());
        mSwitchFuncTrigger.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Written on every change, including changes the user later reverts, so the stored
            // value follows the switch.
            PreferencesManager.put(context, PreferencesKey.IS_ENABLE_BACKGROUND_GPS, isChecked);
        });
    }

    /**
     * 取手機儲存資料與接取資料
     */
    private void init() {
        // Reads the stored flag through context, which BaseDialogFragment sets in onAttach, so
        // this depends on the fragment being attached.
        boolean isEnableBackgroundGPS = PreferencesManager.get(context, PreferencesKey.IS_ENABLE_BACKGROUND_GPS, Boolean.class);
        // Called before initListener, so restoring the state does not trigger a write back to
        // preferences.
        mSwitchFuncTrigger.setChecked(isEnableBackgroundGPS);
    }
}
