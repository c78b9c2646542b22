/*
 * Posts six form parameters to a fixed path under a domain kept in preferences, and turns the JSON
 * reply into a StarkBaseRes. The request runs on a new thread, where handleResponse reads and logs
 * the body. The result then moves to the Android main thread, where Gson parses it.
 */
package dbx.weltavan.api_stark;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.base.logtool.LogTool;
import dbx.weltavan.network.RxOkHttp;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;

import java.io.IOException;

import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StarkApi {
    /**
     * Relative path with no host of its own; it is appended to the domain read from preferences.
     */
    public static final String INS_TMAIN_MENU_FUN = "/stark/Api/Tracking/InsTMainMenuFun.aspx";

    /**
     * Reads the body once, which consumes it; on IOException an unchecked exception is thrown, so
     * the observable emits an error.
     */
    public static String handleResponse(Response response) {
        String url = response.request().url().toString();
        String json = null;
        try {
            json = response.body().string();
            // Logs the URL and the body, each in double quotes and each on its own line.
            LogTool.d("StarkApi" + String.format("\"%s\"\n\"%s\"", url, json));
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return json;
    }

    public static Observable<StarkBaseRes> InsTMainMenuFun(Context context, String appVersion, String PhoneNum, String FunSn, String PhoneTime) {
        return RxOkHttp.call(PreferencesManager.get(context, "55688", PreferencesKey.PHONE_API_DOMAIN, String.class) + INS_TMAIN_MENU_FUN)
                .putParam("phonenum", PhoneNum)
                .putParam("funsn", FunSn)
                .putParam("diffcar", "1")
                .putParam("phonetime", PhoneTime)
                .putParam("platform", "1")
                .putParam("appversion", appVersion)
                .executePost()
                .subscribeOn(Schedulers.newThread())
                .map(StarkApi::handleResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .map(json -> (StarkBaseRes) RxOkHttp.gson.fromJson(json, new TypeToken<StarkBaseRes>() {
                }.getType()));
    }
}
