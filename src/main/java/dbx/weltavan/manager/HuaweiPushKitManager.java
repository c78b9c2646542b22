/*
 * Gets the Huawei push (HCM) token and saves it in preferences, and switches Huawei push delivery
 * on or off. The token request runs on its own thread because HmsInstanceId.getToken blocks. Push
 * toggling is asynchronous, and the outcome is only logged.
 */
package dbx.weltavan.manager;

import android.text.TextUtils;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;

import dbx.weltavan.WeltaVan;
import dbx.weltavan.base.logtool.LogTool;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;

public class HuaweiPushKitManager {

    // 取得 HCM Token
    public static void getHuaweiToken() {
        /**
         * 申請HCM Token
         */
        new Thread() {
            @Override
            public void run() {
                try {
                    // read from the configuration file
                    String appId = AGConnectServicesConfig.fromContext(WeltaVan.getContext()).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(WeltaVan.getContext()).getToken(appId, "HCM");
                    LogTool.d("HCM Refreshed token received");
                    // An empty token is neither saved nor forwarded. An ApiException is only
                    // logged, so callers get no failure signal.
                    if (!TextUtils.isEmpty(token)) {
                        sendRegTokenToServer(token);
                        // 紀錄 to HCM Token
                        PreferencesManager.put(WeltaVan.getContext(), PreferencesKey.HCM_TOKEN, token);
                    }
                } catch (ApiException e) {
                    e.printStackTrace();
                    LogTool.d(e.toString());
                }
            }
        }.start();
    }

    private static void sendRegTokenToServer(String token) {
        // Only writes the token to preferences, passing "HCM" as an extra argument. No network
        // call is made here, so together with the caller's own put the token is saved twice.
        PreferencesManager.put(WeltaVan.getContext(), "HCM", PreferencesKey.HCM_TOKEN, token);
        LogTool.d("HCM token stored");
    }

    // 開啟或關閉推播功能
    public static void turnOnOrOffPushBar(boolean isTurnOn) {
        if (isTurnOn)
            // 開啟推播功能
            HmsMessaging.getInstance(WeltaVan.getContext()).turnOnPush().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    LogTool.d("turnOnPush Complete");
                } else {
                    LogTool.d("turnOnPush failed: ret=" + task.getException().getMessage());
                }
            });
        else
            // 關閉推播功能
            HmsMessaging.getInstance(WeltaVan.getContext()).turnOffPush().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    LogTool.d("turnOffPush Complete");
                } else {
                    LogTool.d("turnOffPush failed: ret=" + task.getException().getMessage());
                }
            });
    }
}
