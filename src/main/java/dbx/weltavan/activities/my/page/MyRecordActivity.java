/*
 * Shows the user's call-taxi history. Each resume fetches the refused-driver list, then asks
 * CallTaxiUtil to sync records into preferences, and finally rebuilds the list from the cached
 * records. getRefuseList, startGetRecord and the GetCarRecordInterface callbacks run as one chain,
 * and setData is the step that reads the stored records, marks refused ones and feeds the adapter.
 * The progress dialog opened in getRefuseList is closed by whichever callback ends the chain. A
 * screenshot watcher is registered in onResume and released in onPause; it toasts a notice if
 * storage read permission was granted at creation, and otherwise only logs.
 */
package dbx.weltavan.activities.my.page;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.abangfadli.shotwatch.ShotWatch;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.adapters.MyRecordAdapter;
import dbx.weltavan.api_dispatch.CallTaxiDataObj;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_rep.RefuseDTOObj;
import dbx.weltavan.api_dispatch.dispatch_rep.RefuseDriverListRep;
import dbx.weltavan.api_dispatch.dispatch_req.CallTaxiDataGetReq;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;
import dbx.weltavan.base.logtool.LogTool;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.taxi_interface.GetCarRecordInterface;
import dbx.weltavan.util.CallTaxiUtil;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.v9.base.util.CrashlyticsUtil;
import dbx.weltavan.v9.base.util.StatusBarUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MyRecordActivity extends BaseActivity implements GetCarRecordInterface{

  /**
   * Reloaded from preferences by startGetRecord and setData on each pass, so it mirrors the stored
   * cache rather than accumulating entries.
   */
  private List<CallTaxiDataObj> callTaxiDataObjList = new ArrayList<>();
  private ShotWatch mShotWatch;
  private MyRecordAdapter recordAdapter;
  private String permissionPhone;
  /**
   * Refused drivers from the last successful RefuseDriverList call; it stays null until one
   * succeeds, and while null setData leaves the stored refuse flags untouched.
   */
  private List<RefuseDTOObj> refuseDTOObjList;
  /**
   * Cause lookup from the same response, handed as-is to the detail screen; null until a call
   * succeeds.
   */
  private HashMap<Integer, String> causeMap;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_History.toString());
    Util.uploadInsTMenu(this, Constants.InsTFun.ICRV);
    StatusBarUtil.INSTANCE.setStatusBarColorWhite(this);
    setContentView(R.layout.activity_setting_record);
    try {
      // The permission is checked only once here, so granting it later does not switch this screen
      // to the toast listener until the activity is created again.
      ShotWatch.Listener listener = data -> LogTool.d("initShotWatchListener");
      if(ContextCompat.checkSelfPermission(MyRecordActivity.this,
          Manifest.permission.READ_EXTERNAL_STORAGE)
          == PackageManager.PERMISSION_GRANTED){
        listener = data -> Toast.makeText(getApplicationContext(),
            R.string.secure_data_toast_message,
            Toast.LENGTH_LONG).show();
      }
      // If this constructor throws, mShotWatch stays null, and the try blocks in onResume and
      // onPause then catch the resulting NullPointerException.
      mShotWatch = new ShotWatch(getContentResolver(), listener);
    }catch (Exception e){
      e.printStackTrace();
      CrashlyticsUtil.INSTANCE.recordException(e);
    }

    //back
    findViewById(R.id.setting_record_back).setOnClickListener(v -> finish());

    recordAdapter = new MyRecordAdapter(this, new ArrayList<>());
    // Each tap opens the detail screen with the record and the current causeMap;
    // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing detail screen in the task.
    recordAdapter.onDetail(callTaxiData -> {
      Util.uploadInsTMenu(MyRecordActivity.this,Constants.InsTFun.ICR_V);
      Intent intent = new Intent(MyRecordActivity.this, MyRecordDetailActivity.class);
      Bundle b = new Bundle();
      b.putSerializable("CI", callTaxiData);
      b.putSerializable("CAUSE_MAP", causeMap);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtras(b);
      startActivity(intent);
    });
    RecyclerView recyclerView = findViewById(R.id.setting_ci_list_view);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.setHasFixedSize(true);
    recyclerView.setVisibility(View.VISIBLE);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(recordAdapter);
    DividerItemDecoration decoration = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
    decoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.shape_recyclerview_divider));
    recyclerView.addItemDecoration(decoration);

  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, so returning from the detail screen refetches and redraws the list.
    getRefuseList();
    try {
      mShotWatch.register();
    }catch (Exception e){
      e.printStackTrace();
      CrashlyticsUtil.INSTANCE.recordException(e);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    try {
      mShotWatch.unregister();
    }catch (Exception e){
      e.printStackTrace();
      CrashlyticsUtil.INSTANCE.recordException(e);
    }
  }

  private void getRefuseList(){// 取得拒絕司機資料
    Type type = new TypeToken<Map<String, String>>() {}.getType();
    Map<String, String> tokenInfo = PreferencesManager.get(MyRecordActivity.this, PreferencesKey.TokenInfo, type);
    DispatchBaseReq dispatchBaseReq = new DispatchBaseReq();
    dispatchBaseReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
    dispatchBaseReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
    dispatchBaseReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));
    Context context = MyRecordActivity.this;
    // The dialog opened here is hidden by whichever branch ends the chain: fail or error below, or
    // recordOverCallBack, recordHintDialog or recordInitError.
    ShowDialogManager.Companion.showProgressDialog(MyRecordActivity.this);
    DispatchPost.post(context, "AppApi/RefuseDriverList",
        EnumUtil.DispatchType.AppApi, dispatchBaseReq, RefuseDriverListRep.class
        , new DispatchPostCallBack<RefuseDriverListRep>() {
          @Override
          public void success(RefuseDriverListRep refuseDriverListRep) {
            refuseDTOObjList = refuseDriverListRep.getData();
            causeMap = refuseDriverListRep.getCause();
            // Refuse data is stored before the record sync because setData, reached through
            // recordOverCallBack, uses it to set the flags.
            startGetRecord();
          }

          @Override
          public void fail(Integer syncCode, String msg, RefuseDriverListRep refuseDriverListRep) {
            // A null syncCode still proceeds to the record sync with refuseDTOObjList left as it
            // was; a non-null code stops the chain and shows the error instead.
            if (syncCode == null) {
              startGetRecord();
            }else{
              ShowDialogManager.Companion.hideProgressDialog();
              DispatchDialogUtil.showErrorDialog(MyRecordActivity.this, syncCode, msg);
            }
          }

          @Override
          public void error(Throwable t) {
            ShowDialogManager.Companion.hideProgressDialog();
            // On a transport error the record sync is skipped, and only the already cached records
            // are shown.
            setData();
          }
        });
  }

  private void startGetRecord(){

    callTaxiDataObjList = PreferencesManager.get(MyRecordActivity.this, PreferencesKey.ORDER_CAR_RECORD_8_9_2_V9,
        new TypeToken<List<CallTaxiDataObj>>() {}.getType());
    if (callTaxiDataObjList == null) {
      callTaxiDataObjList = new ArrayList<>();
    }
    CallTaxiDataGetReq callTaxiDataGetReq = new CallTaxiDataGetReq();
    String updateTime = PreferencesManager.get(MyRecordActivity.this, PreferencesKey.ORDER_CAR_RECORD_UPDTIME_8_9_2, String.class);
    // An empty or missing stored timestamp leaves updateTime unset on the request.
    if (!StringUtil.isStrNullOrEmpty(updateTime)) {
      callTaxiDataGetReq.setUpdateTime(updateTime);
    }
    // This activity is the callback; CallTaxiUtil reports back through recordOverCallBack,
    // recordHintDialog or recordInitError.
    CallTaxiUtil.getCallCarRecord(this, callTaxiDataGetReq, MyRecordActivity.this);
  }

  /**
   * 塞值
   */
  private void setData(){
    callTaxiDataObjList = PreferencesManager.get(MyRecordActivity.this,PreferencesKey.ORDER_CAR_RECORD_8_9_2_V9,
        new TypeToken<List<CallTaxiDataObj>>(){}.getType());
    if (callTaxiDataObjList == null) {
      callTaxiDataObjList = new ArrayList<>();
    }
    // Matching uses List.contains, so it depends on CallTaxiDataObj.equals against RefuseDTOObj
    // elements. Flags are set or cleared here to match the current refuse list.
    if(refuseDTOObjList != null){
      for (CallTaxiDataObj obj: callTaxiDataObjList) {
        obj.setRefuse(refuseDTOObjList.contains(obj));
      }
      // The recomputed flags are written back so the stored cache carries them.
      PreferencesManager.put(this,PreferencesKey.ORDER_CAR_RECORD_8_9_2_V9,callTaxiDataObjList);
    }
    // Records are kept when DateUtil.filterDayAgo(orderTime, 90) returns true, then sorted newest
    // first: the lambda names its parameters (b, a), so for two records with times t1 < t2 it
    // compares t2 to t1 and places t2 ahead.
    Observable.from(callTaxiDataObjList)
        .filter(f -> DateUtil.filterDayAgo(f.getOrderTime(), 90))
        .toSortedList((b, a) -> a.getOrderTime().compareTo(b.getOrderTime()))
        .subscribe(recordAdapter::setData, Throwable::printStackTrace);
    // 無資料
    if(callTaxiDataObjList == null || callTaxiDataObjList.size() <= 0){
      // The check uses the full stored list, not the 90-day filtered one, so a cache holding only
      // older records shows an empty adapter without this message.
      findViewById(R.id.record_no_item).setVisibility(View.VISIBLE);
    }
  }

  /**
   * 處理完成
   */
  @Override
  public void recordOverCallBack() {
    // Called after the sync has updated preferences, so setData reads the refreshed cache.
    setData();
    ShowDialogManager.Companion.hideProgressDialog();
  }

  @Override
  public void recordHintDialog(Integer syncCode, String msg) {

    ShowDialogManager.Companion.hideProgressDialog();
    DispatchDialogUtil.showErrorDialog(this, syncCode, msg);
  }

  @Override
  public void recordInitError(Throwable e) {
    // The list is left as it was; no cached records are loaded on this path.
    e.printStackTrace();
    ShowDialogManager.Companion.hideProgressDialog();
  }
}
