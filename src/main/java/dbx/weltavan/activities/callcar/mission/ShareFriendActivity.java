/*
 * Lets the user pick a friend and share a job's location with them, then returns a boolean result
 * to the caller. onCreate reads the job id from the JOB_ID intent extra and wires the cancel and
 * confirm buttons. Every onResume fetches the friend list. If any friend has a portrait version,
 * it fetches portraits before handing the list to the selection view. The view's listener stores
 * the picked friend in friendData, which confirm sends with the job id. Each request is filled
 * from preferences: account, key token, access token, and a signature taken from the stored
 * token-info map under the AppApi type name.
 */
package dbx.weltavan.activities.callcar.mission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_obj.CustInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_rep.CustFriendRep;
import dbx.weltavan.api_dispatch.dispatch_rep.cust_portrait_api.CustPortraitGetRep;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;
import dbx.weltavan.api_dispatch.dispatch_req.ShareLocReq;
import dbx.weltavan.api_dispatch.dispatch_req.cust_portrait_api.CustPortraitGetReq;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.Friend;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.views.CusShareSelectFriend;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareFriendActivity extends BaseActivity {

    public static final String TAG = "ShareFriendActivity";
    /**
     * Intent extra key that onCreate reads into jobId.
     */
    public static final String JOB_ID = "JOB_ID";
    /**
     * Selection view that shows the friends and reports a pick through the listener registered in
     * setFriendData.
     */
    CusShareSelectFriend cus;
    private String jobId;
    private List<Friend> friendList;
    /**
     * Last friend picked in the view; it stays null until a pick is made, and while it is null
     * confirm sends nothing.
     */
    private CustInfoObj friendData;

    /**
     * Returns this so calls can be chained. onCreate overwrites jobId from the intent whenever
     * getIntent() is non-null, and a missing extra makes it null.
     */
    public ShareFriendActivity setJobId(String jobId){
        this.jobId = jobId;
        return  this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_share);

        Intent intent = getIntent();
        if(intent != null){
            jobId = intent.getStringExtra(JOB_ID);
        }

        cus = findViewById(R.id.cusShareSelect);
        //取消
        findViewById(R.id.share_cancel).setOnClickListener((view)->{
            Intent backIntent = new Intent();
            backIntent.putExtra("CANCEL_KEY", true);
            setResult(Activity.RESULT_OK, backIntent);
            finish();
        });

        //確認分享--API
        findViewById(R.id.share_confirm).setOnClickListener((view)->{
            // The menu use is uploaded before the guard, so it is recorded even when the tap sends
            // nothing.
            Util.uploadInsTMenu(this, Constants.InsTFun.SLC);
            // Sends only when a friend is chosen and jobId is non-null and non-empty; otherwise
            // the tap is silently ignored.
            if(friendData!=null && !StringUtil.isStrNullOrEmpty(jobId)) shareLoc(friendData.getCustAcct(), jobId);
        });
    }

    /**
     * Posts the share request for friendAcct and jobId. Success closes the screen with SHARE_KEY
     * set, while fail or error only shows a dialog and leaves the screen open so the user can
     * retry.
     */
    private void shareLoc(String friendAcct, String jobId){
        // Token info is a map keyed by dispatch-type name; the signature below is read under the
        // AppApi key.
        Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>(){}.getType());

        ShareLocReq shareLocReq = new ShareLocReq();
        shareLocReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        shareLocReq.setKeyToken(PreferencesManager.get(this, PreferencesKey.KEY_TOKEN, String.class));
        shareLocReq.setFriendAcct(friendAcct);
        shareLocReq.setJobId(jobId);

        //AccessToken
        String accessToken = PreferencesManager.get(this, PreferencesKey.AccessToken, String.class);
        shareLocReq.setAccessToken(accessToken);

        //Signature
        String signature = tokenInfo.get(EnumUtil.DispatchType.AppApi.name());
        shareLocReq.setSignature(signature);


        DispatchPost.post(this, "AppApi/CustFriend/ShareLoc", EnumUtil.DispatchType.AppApi, shareLocReq, BaseRep.class, new DispatchPostCallBack<BaseRep>() {

            @Override
            public void success(BaseRep rep) {
                Intent backIntent = new Intent();
                backIntent.putExtra("SHARE_KEY", true);
                setResult(Activity.RESULT_OK, backIntent);
                finish();
            }

            @Override
            public void fail(Integer code, String msg, BaseRep rep) {
                DispatchDialogUtil.showErrorDialog(ShareFriendActivity.this, code, msg);
            }

            @Override
            public void error(Throwable error) {
                ShowDialogManager.Companion.showError(ShareFriendActivity.this, error);
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume rebuilds the list, and replaces the view's listener, whenever
        // the user returns to this screen.
        getFriendList();
    }

    /**
     * Shows a progress dialog before posting; every callback hides it first through finallyDo, so
     * it never stays up after a reply.
     */
    public void getFriendList(){
        Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>(){}.getType());

        DispatchBaseReq req = new DispatchBaseReq();

        //UserId
        req.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        req.setKeyToken(PreferencesManager.get(this, PreferencesKey.KEY_TOKEN, String.class));

        // AccessToken
        req.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));

        // Signature
        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

        ShowDialogManager.Companion.showProgressDialog(this);

        DispatchPost.post(this, "AppApi/CustFriend/Get", EnumUtil.DispatchType.AppApi , req, CustFriendRep.class, new DispatchPostCallBack<CustFriendRep>() {

            @Override
            public void success(CustFriendRep data) {
                finallyDo();
                List<CustInfoObj> custInfoObjList = data.getData();

                // With a null list nothing is rendered and the view keeps whatever it showed
                // before.
                if (custInfoObjList != null) {

                    // Set when at least one non-null entry has a portrait version. For example, [A
                    // ver 3, B none] goes to the portrait fetch, while [A none, B none] goes
                    // straight to setFriendData.
                    boolean hasAvatar = false;
                    for(CustInfoObj custInfoObj:custInfoObjList)
                        if(custInfoObj!=null && custInfoObj.getPortraitVer()!=null)
                            hasAvatar = true;


                    if (hasAvatar) {
                        getFriendAvatarImage(custInfoObjList);
                    } else {
                        setFriendData(custInfoObjList);
                    }
                }
            }

            @Override
            public void fail(Integer code, String msg, CustFriendRep data) {
                finallyDo();
                DispatchDialogUtil.showErrorDialog(ShareFriendActivity.this, code, msg);

            }

            @Override
            public void error(Throwable error) {
                finallyDo();
                ShowDialogManager.Companion.showError(ShareFriendActivity.this, error);
            }

            private void finallyDo() {
                ShowDialogManager.Companion.hideProgressDialog();
            }
        });
    }

    /**
     * An empty or null list sends no request and shows nothing.
     */
    private void getFriendAvatarImage(List<CustInfoObj> custInfoObjList){
        if (custInfoObjList != null && custInfoObjList.size() > 0) {
            Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {}.getType());

            CustPortraitGetReq custPortraitGetReq = new CustPortraitGetReq();
            custPortraitGetReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));

            //data
            Map<String, Integer> getMap = Collections.synchronizedMap(new HashMap<>());
            // Every account is put in the request, with 0 for friends without a version. For
            // example, A ver 3 and B none give {A:3, B:0}.
            for(CustInfoObj custInfoObj : custInfoObjList) {
                if(custInfoObj.getPortraitVer() != null){
                    getMap.put(custInfoObj.getCustAcct(), custInfoObj.getPortraitVer());
                } else {
                    getMap.put(custInfoObj.getCustAcct(), 0);
                }
            }
            custPortraitGetReq.setData(getMap);

            custPortraitGetReq.setKeyToken(PreferencesManager.get(this, PreferencesKey.KEY_TOKEN, String.class));

            // AccessToken
            custPortraitGetReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));

            // Signature
            custPortraitGetReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));


            // A second progress dialog appears here, because the friend-list dialog was hidden
            // before this method was called.
            ShowDialogManager.Companion.showProgressDialog(this);

            DispatchPost.post(this, "AppApi/CustPortrait/Get", EnumUtil.DispatchType.AppApi, custPortraitGetReq, CustPortraitGetRep.class, new DispatchPostCallBack<CustPortraitGetRep>() {
                @Override
                public void success(CustPortraitGetRep data) {
                    finallyDo();
                    Map<String, String> dataMap = data.getData();
                    // Only friends with a version whose reply entry is a non-empty string get
                    // PortraitBase64; the others keep their prior value. The whole list is then
                    // shown either way.
                    for(CustInfoObj custInfoObj : custInfoObjList) {
                        if (custInfoObj.getPortraitVer() != null) {
                            if (!StringUtil.isStrNullOrEmpty(dataMap.get(custInfoObj.getCustAcct()))) {
                                custInfoObj.setPortraitBase64(dataMap.get(custInfoObj.getCustAcct()));
                            }
                        }
                    }

                    setFriendData(custInfoObjList);
                }

                @Override
                public void fail(Integer code, String msg, CustPortraitGetRep data) {
                    // On failure setFriendData is not called, so this pass leaves the list
                    // undisplayed.
                    finallyDo();
                    DispatchDialogUtil.showErrorDialog(ShareFriendActivity.this, code, msg);

                }

                @Override
                public void error(Throwable error) {
                    finallyDo();
                    ShowDialogManager.Companion.showError(ShareFriendActivity.this, error);
                }

                private void finallyDo() {
                    ShowDialogManager.Companion.hideProgressDialog();
                }
            });
        }
    }

    /**
     * Loads the list and the user's own avatar from preferences into the view, then registers the
     * pick listener; each call replaces the previous listener.
     */
    private void setFriendData(List<CustInfoObj> custInfoObjList){
        cus.setInfo(custInfoObjList);
        cus.setAvatar(PreferencesManager.get(this, PreferencesKey.AVATAR_BASE_64, String.class));
        cus.setOnFriendChangeListener((custInfoObj)->{
            friendDataChange(custInfoObj);
        });
    }


    /**
     * Stores the pick that the confirm button later reads for the friend's account.
     */
    public void friendDataChange(CustInfoObj custInfoObj){
        friendData = custInfoObj;
    }


}
