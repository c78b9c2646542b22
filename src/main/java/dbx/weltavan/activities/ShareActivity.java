/*
 * Lists the user's friends in a grid for location sharing. getFriendList loads friend accounts
 * from AppApi/CustFriend/Get, then getFriendAvatarImage loads their portraits from
 * AppApi/CustPortrait/Get and only then binds the grid adapter. Both the add and edit dialogs call
 * getFriendList again when their data changes, which is how the grid refreshes. Each request
 * carries the account, tokens and AppApi signature read from preferences, and shows a progress
 * dialog that the callbacks hide.
 */
package dbx.weltavan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.adapters.FriendAdapter;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_obj.CustInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.CustFriendRep;
import dbx.weltavan.api_dispatch.dispatch_rep.cust_portrait_api.CustPortraitGetRep;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;
import dbx.weltavan.api_dispatch.dispatch_req.cust_portrait_api.CustPortraitGetReq;
import dbx.weltavan.dialogs.EditFriendDialog;
import dbx.weltavan.dialogs.addFriendDialog;
import dbx.weltavan.google_analytics.PushKey;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareActivity extends BaseActivity {

    private GridView gridView;
    /**
     * Accounts from the latest successful friend load; null until the first load succeeds, and it
     * is passed to the add dialog.
     */
    private List<Friend> friendList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Share_Routing_Map.toString());
        setContentView(R.layout.activity_share);


        findViewById(R.id.share_back).setOnClickListener(v->finish());

        findViewById(R.id.share_add).setOnClickListener(v->{
            Util.uploadInsTMenu(this, Constants.InsTFun.ISR_N); // upload InsTag
            // The name is read decrypted, and the dialog gets whatever friendList holds at the
            // moment of the tap.
            new addFriendDialog()
                    .setOnDataChangeListener(this::getFriendList)
                    .setName ( PreferencesManager.getDecrypted(this, PreferencesKey.NAME, String.class))
                    .setFriendList(friendList)
                    .show(getSupportFragmentManager(), "");
        });

        gridView = findViewById(R.id.gridView);
        // The list loads here only; onResume does not reload, so later refreshes come from the
        // dialog callbacks.
        getFriendList();

    }

    public void getFriendList(){
        // TokenInfo maps dispatch type names to signatures, and the AppApi entry signs the
        // request.
        Map<String, String> getTokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {}.getType());

        DispatchBaseReq data = new DispatchBaseReq();
        data.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        data.setKeyToken(PreferencesManager.get(this, PreferencesKey.KEY_TOKEN, String.class));
        data.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        data.setSignature(getTokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

        // Every callback below hides this dialog first through finallyDo.
        ShowDialogManager.Companion.showProgressDialog(this);
        DispatchPost.post(this, "AppApi/CustFriend/Get", EnumUtil.DispatchType.AppApi, data,
                CustFriendRep.class, new DispatchPostCallBack<CustFriendRep>() {
                    @Override
                    public void success(CustFriendRep rep) {
                        finallyDo();
                        List<CustInfoObj> custList = rep.getData();
                        // The add dialog checks a typed phone against these accounts.
                        friendList = new ArrayList<>();
                        // A null data field gives an empty friendList rather than a null one.
                        if (custList != null)
                            for (CustInfoObj info : custList)
                                friendList.add(new Friend().setAccount(info.getCustAcct()));

                        LinearLayout no_item =  findViewById(R.id.no_item);

                        // Here the grid is made INVISIBLE, keeping its layout space, while the
                        // placeholder shows.
                        if(custList == null || custList .isEmpty()){
                            gridView.setVisibility(View.INVISIBLE);
                            no_item.setVisibility(View.VISIBLE);
                        }else{
                            no_item.setVisibility(View.GONE);

                            // The guide shows below 10 friends and hides at 10 or more, so 9
                            // friends keep it visible.
                            if(custList.size()>=10){
                                findViewById(R.id.share_guide).setVisibility(View.GONE);
                            }else{
                                findViewById(R.id.share_guide).setVisibility(View.VISIBLE);
                            }

                            // The grid is only shown again once the portrait request succeeds.
                            getFriendAvatarImage(custList);
                        }
                    }

                    @Override
                    public void fail(Integer code,String msg, CustFriendRep rep) {
                        finallyDo();
                        DispatchDialogUtil.showErrorDialog(ShareActivity.this, code, msg);
                    }

                    @Override
                    public void error(Throwable error) {
                        finallyDo();
                        ShowDialogManager.Companion.showError(ShareActivity.this, error);
                    }

                    private void finallyDo(){
                        ShowDialogManager.Companion.hideProgressDialog();
                    }
                });

    }

    private void getFriendAvatarImage(List<CustInfoObj> custInfoObjList) {
        if (custInfoObjList == null || custInfoObjList.size() == 0) {
            return;
        }

        final Map<String, String> getTokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
                }.getType());
        final CustPortraitGetReq custPortraitGetReq = new CustPortraitGetReq();
        custPortraitGetReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        // Maps each account to its portrait version, 0 when the version is null; a repeated
        // account keeps the version of its last occurrence.
        final Map<String, Integer> custAcctVerInfoList = Collections.synchronizedMap(new HashMap<>());
        for (final CustInfoObj info : custInfoObjList) {
            custAcctVerInfoList.put(info.getCustAcct(),
                    info.getPortraitVer() != null ? info.getPortraitVer() : 0);
        }
        custPortraitGetReq.setData(custAcctVerInfoList);
        custPortraitGetReq.setKeyToken(PreferencesManager.get(this, PreferencesKey.KEY_TOKEN, String.class));
        custPortraitGetReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        custPortraitGetReq.setSignature(getTokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

        ShowDialogManager.Companion.showProgressDialog(this);
        // Opens a second progress dialog, shown while portraits load after the friend list has
        // arrived.
        DispatchPost.post(this, "AppApi/CustPortrait/Get", EnumUtil.DispatchType.AppApi, custPortraitGetReq, CustPortraitGetRep.class, new DispatchPostCallBack<CustPortraitGetRep>() {
            @Override
            public void success(CustPortraitGetRep rep) {
                finallyDo();

                // The reply maps account to image text, which is stored on the same CustInfoObj
                // objects the adapter then receives.
                final Map<String, String> imgUrlMap = rep.getData();
                for (final CustInfoObj info : custInfoObjList) {
                    // Friends with a null version are skipped, and a missing or empty image leaves
                    // PortraitBase64 as it was.
                    if (info.getPortraitVer() == null) continue;
                    if (!StringUtil.isStrNullOrEmpty(imgUrlMap.get(info.getCustAcct()))) {
                        info.setPortraitBase64(imgUrlMap.get(info.getCustAcct()));
                    }
                }

                gridView.setVisibility(View.VISIBLE);
                FriendAdapter friendAdapter = new FriendAdapter(ShareActivity.this, custInfoObjList)
                        .setOnFriendListener((position, friend) -> {
                            if (!StringUtil.isStrNullOrEmpty(friend.getShareLocJobID())) {
                                startShareLocationActivity(friend);
                            } else {
                                showEditDialog(friend);
                            }
                        });

                gridView.setAdapter(friendAdapter);
            }

            @Override
            public void fail(Integer code, String msg, CustPortraitGetRep rep) {
                finallyDo();
                DispatchDialogUtil.showErrorDialog(ShareActivity.this, code, msg);
            }

            @Override
            public void error(Throwable error) {
                ShowDialogManager.Companion.showError(ShareActivity.this, error);
                finallyDo();
            }

            private void finallyDo() {
                ShowDialogManager.Companion.hideProgressDialog();
            }
        });
    }

    private void showEditDialog(CustInfoObj friendObj) {
        // A change made in the edit dialog reloads the whole friend list and portraits.
        new EditFriendDialog()
                .setFriend(friendObj)
                .setOnDataChangeListener(this::getFriendList)
                .show(getSupportFragmentManager(), EditFriendDialog.TAG);
    }

    private void startShareLocationActivity(CustInfoObj friendObj) {
        Intent intent = new Intent();
        intent.setClass(this, ShareLocationActivity.class);
        // The friend object travels under the key FRIEND_DATA for ShareLocationActivity to read.
        intent.putExtra("FRIEND_DATA", friendObj);
        startActivity(intent);
    }


    @Override
    public void onResume(){
        // Returning to this screen does not refresh the list.
        super.onResume();

    }

}
