/*
 * Fetches, edits and deletes the user's favorite addresses through the dispatch API, and keeps an
 * encrypted local copy of the list the server returns. Each request is built the same way: user
 * id, key token and access token come from preferences, and the signature is the entry stored
 * under the AppApi name in the TokenInfo map. On every successful reply the returned list is saved
 * under FAVORITE_LIST, checkData runs on it, and the caller's success is called. Because checkData
 * may send edits of its own, one call can set off a chain of further edit requests.
 */
package dbx.weltavan.util;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.MyFavoriteAddressObj;
import dbx.weltavan.api_dispatch.dispatch_rep.favoirte_rep.FavoriteGetRep;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;
import dbx.weltavan.api_dispatch.dispatch_req.FavoriteAddrDeleteReq;
import dbx.weltavan.api_dispatch.dispatch_req.FavoriteAddrEditReq;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FavoriteAddrUtil {

    /**
     * Neither method carries the address list, so a caller that needs it after success must read
     * FAVORITE_LIST back from preferences. fail is reached only for thrown errors. A failure
     * reported by the server shows an error dialog, and neither method is called.
     */
    public interface FavoriteAddrCallBack {
        public void success();

        public void fail(Throwable error);
    }

    public static void getFavoriteAddr(Context context, FavoriteAddrCallBack favoriteAddrCallBack) {
        // The TokenInfo map is used without a null check, so it must already be stored before any
        // of these methods runs.
        Map<String, String> token = PreferencesManager.get(context, PreferencesKey.TokenInfo,
                new TypeToken<Map<String, String>>() {
                }.getType());
        // Listing needs no payload, so the plain base request with only the credential fields is
        // sent.
        DispatchBaseReq dispatchBaseReq = new DispatchBaseReq();
        dispatchBaseReq.setUserId(PreferencesManager.get(context, PreferencesKey.ACCOUNT,
                String.class));
        dispatchBaseReq.setKeyToken(PreferencesManager.get(context, PreferencesKey.KEY_TOKEN,
                String.class));
        dispatchBaseReq.setAccessToken(PreferencesManager.get(context, PreferencesKey.AccessToken,
                String.class));
        dispatchBaseReq.setSignature(token.get(EnumUtil.DispatchType.AppApi.name()));

        DispatchPost.post(context, "AppApi/MyFavoriteAddr/Get",
                EnumUtil.DispatchType.AppApi, dispatchBaseReq, FavoriteGetRep.class,
                new DispatchPostCallBack<FavoriteGetRep>() {
                    @Override
                    public void success(FavoriteGetRep rep) {
                        // A null data field becomes an empty list, so preferences never hold null
                        // and checkData can loop over the list without a check.
                        List<MyFavoriteAddressObj> data = new ArrayList<>();
                        if (rep.getData() != null) {
                            data = rep.getData();
                        }
                        // The list is saved before checkData runs, and checkData may then change
                        // the type of entries in this same list and send edits for them.
                        PreferencesManager.putEncrypted(context, PreferencesKey.FAVORITE_LIST, data);
                        checkData(context, data);
                        favoriteAddrCallBack.success();
                    }

                    @Override
                    public void fail(Integer statusCode, String error, FavoriteGetRep rep) {
                        // A server-reported failure ends here. favoriteAddrCallBack gets neither
                        // success nor fail, so a caller waiting on it is never told.
                        DispatchDialogUtil.showErrorDialog(context, statusCode, error);
                    }

                    @Override
                    public void error(Throwable error) {
                        favoriteAddrCallBack.fail(error);
                    }
                });
    }

    /**
     * The reply has the same FavoriteGetRep shape as the list call, so the full updated list comes
     * back and goes through the same save-then-check steps.
     */
    public static void editFavoriteAddr(Context context, MyFavoriteAddressObj obj,
                                        final FavoriteAddrCallBack favoriteAddrCallBack) {
        Map<String, String> token = PreferencesManager.get(context, PreferencesKey.TokenInfo,
                new TypeToken<Map<String, String>>() {
                }.getType());

        FavoriteAddrEditReq favoriteAddrEditReq = new FavoriteAddrEditReq();
        favoriteAddrEditReq.setUserId(PreferencesManager.get(context, PreferencesKey.ACCOUNT,
                String.class));
        favoriteAddrEditReq.setKeyToken(PreferencesManager.get(context, PreferencesKey.KEY_TOKEN,
                String.class));
        // The object is sent as given, including any field the caller has already changed, which
        // is how checkData submits its type changes.
        favoriteAddrEditReq.setData(obj);
        favoriteAddrEditReq.setAccessToken(PreferencesManager.get(context,
                PreferencesKey.AccessToken, String.class));
        favoriteAddrEditReq.setSignature(token.get(EnumUtil.DispatchType.AppApi.name()));
        DispatchPost.post(context, "AppApi/MyFavoriteAddr/Edit",
                EnumUtil.DispatchType.AppApi, favoriteAddrEditReq, FavoriteGetRep.class,
                new DispatchPostCallBack<FavoriteGetRep>() {
                    @Override
                    public void success(FavoriteGetRep rep) {
                        List<MyFavoriteAddressObj> data = rep.getData();
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        PreferencesManager.putEncrypted(context, PreferencesKey.FAVORITE_LIST, data);
                        checkData(context, data);
                        favoriteAddrCallBack.success();
                    }

                    @Override
                    public void fail(Integer statusCode, String error, FavoriteGetRep rep) {
                        DispatchDialogUtil.showErrorDialog(context, statusCode, error);
                    }

                    @Override
                    public void error(Throwable error) {
                        favoriteAddrCallBack.fail(error);
                    }
                });
    }

    public static void delFavoriteAddr(final Context context, MyFavoriteAddressObj obj,
                                       final FavoriteAddrCallBack favoriteAddrCallBack) {
        Map<String, String> token = PreferencesManager.get(context, PreferencesKey.TokenInfo,
                new TypeToken<Map<String, String>>() {
                }.getType());

        FavoriteAddrDeleteReq favoriteAddrDeleteReq = new FavoriteAddrDeleteReq();
        // The delete request takes a list of ids, so the single address's id is wrapped in a
        // one-element list.
        List<Integer> id = new ArrayList<>();
        id.add(obj.getId());
        favoriteAddrDeleteReq.setUserId(PreferencesManager.get(context, PreferencesKey.ACCOUNT,
                String.class));
        favoriteAddrDeleteReq.setKeyToken(PreferencesManager.get(context, PreferencesKey.KEY_TOKEN,
                String.class));
        favoriteAddrDeleteReq.setId(id);
        favoriteAddrDeleteReq.setAccessToken(PreferencesManager.get(context,
                PreferencesKey.AccessToken, String.class));
        favoriteAddrDeleteReq.setSignature(token.get(EnumUtil.DispatchType.AppApi.name()));
        DispatchPost.post(context, "AppApi/MyFavoriteAddr/Delete",
                EnumUtil.DispatchType.AppApi, favoriteAddrDeleteReq, FavoriteGetRep.class,
                new DispatchPostCallBack<FavoriteGetRep>() {
                    @Override
                    public void success(FavoriteGetRep rep) {
                        List<MyFavoriteAddressObj> data = rep.getData();
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        PreferencesManager.putEncrypted(context, PreferencesKey.FAVORITE_LIST, data);
                        checkData(context, data);
                        favoriteAddrCallBack.success();
                    }

                    @Override
                    public void fail(Integer statusCode, String error, FavoriteGetRep rep) {
                        DispatchDialogUtil.showErrorDialog(context, statusCode, error);
                    }

                    @Override
                    public void error(Throwable error) {
                        favoriteAddrCallBack.fail(error);
                    }
                });
    }

    //若家或公司有兩筆以上，只保留最後一筆，其餘的類型改為 99 並送出編輯
    private static void checkData(final Context context, List<MyFavoriteAddressObj> data) {

        // Entries whose type is neither 1 nor 2 fall into the default case and are never touched.
        List<MyFavoriteAddressObj> home = new ArrayList<>();
        List<MyFavoriteAddressObj> office = new ArrayList<>();

        for (MyFavoriteAddressObj obj : data) {
            switch (obj.getType()) {
                case 1: //家
                    home.add(obj);
                    break;
                case 2: //公司
                    office.add(obj);
                    break;
                default:
                    break;
            }
        }

        // Only the last entry in server order keeps its type. For example, with home entries A, B
        // and C, the loop runs for i = 0 and 1, so A and B get type 99 and one edit request is
        // sent for each, while C stays type 1.
        if (home.size() > 1) {
            for (int i = 0; i < home.size() - 1; i++) {
                home.get(i).setType(99);
                // Each edit is a separate request whose result is ignored. Its success path calls
                // checkData again on the list the server returns, so another round of edits is
                // sent only if that list still has more than one entry of a type.
                editFavoriteAddr(context, home.get(i), new FavoriteAddrCallBack() {
                    @Override
                    public void success() {
                    }

                    @Override
                    public void fail(Throwable error) {
                    }
                });
            }
        }

        // Office entries follow the same rule as home entries: every entry but the last gets type
        // 99 and is sent as an edit.
        if (office.size() > 1) {
            for (int i = 0; i < office.size() - 1; i++) {
                office.get(i).setType(99);
                editFavoriteAddr(context, office.get(i), new FavoriteAddrCallBack() {
                    @Override
                    public void success() {
                    }

                    @Override
                    public void fail(Throwable error) {
                    }
                });
            }
        }
    }
}
