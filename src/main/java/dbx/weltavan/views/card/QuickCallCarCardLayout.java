/*
 * A card with three tabs for quick taxi calls: common shortcuts (home, company, most recent
 * pickup), favorites, and call records. The host passes in locations and lists through the
 * setters, then calls setQuickData, which reopens the tab saved under LAST_QUICK_ACTION. Tab
 * clicks all go through onClick. It restyles the tabs, shows either the shortcut panel or one
 * shared horizontal RecyclerView, stores the tab's id, and saves the tab choice. Picks and setup
 * requests are passed to ICallCarClickListener, so nothing is dispatched until
 * setICallCarClickListener has been called.
 */
package dbx.weltavan.views.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;
import dbx.weltavan.adapters.QuickCallCarRecordAdapter;
import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;
import dbx.weltavan.models.CallCarAddressObj;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor inflates the layout with attachToRoot false and then adds it with addView, so
 * the layout's own root becomes this view's only child.
 */
public class QuickCallCarCardLayout extends RelativeLayout implements View.OnClickListener {
  private Context mCtx;
  private View mLayout;

  private ICallCarClickListener mCallCarClickListener;

  private LinearLayout mLlCommonTabContentFullLayout;
  private RecyclerView mRvRecordList;

  private RelativeLayout mRlCallCarRecordTabLayout;
  private RelativeLayout mRlFavRecordTabLayout;
  private RelativeLayout mRlCommonTabLayout;

  private TextView mTvCallCarRecordTabTitle;
  private TextView mTvFavRecordTabTitle;
  private TextView mTvCommonTabTitle;

  private RelativeLayout mRlSearch;

  private CallCarAddressObj homeLocation;
  private CallCarAddressObj companyLocation;
  private CallCarAddressObj nearRecordLocation;
  private boolean isUserDistanceRecord;

  /**
   * The list setters store the caller's list reference as it is and do not redraw anything. The
   * lists are only shown on the next setQuickData, notifyFavRecord or tab click.
   */
  private List<CallCarAddressObj> favoriteList = new ArrayList<>();
  private List<CallCarAddressObj> recordList = new ArrayList<>();
  private QuickCallCarRecordAdapter mQuickCallCarAdapter;

  /**
   * Holds the view id of the last clicked view. The adapter's item listener and notifyFavRecord
   * read it when they run, so they always see the current tab.
   */
  private int id;

  /**
   * Both indicators are null-checked wherever they are used, so the layout may leave them out.
   */
  private View mIndicatorForNextItem = null;
  private View mIndicatorForPreviousItem = null;

  public interface ICallCarClickListener {
    void callCar(CallCarAddressObj item);
    void settingFastCall(String type, Integer id);
    void toFavorite();
    void clickSearch();
  }

  public void setICallCarClickListener(ICallCarClickListener listener){
    mCallCarClickListener = listener;
  }

  public QuickCallCarCardLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    mCtx = context;
    mLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_quick_call_card_real_time_info_layout, this, false);
    addView(mLayout);
    initView();
    initListener();
  }

  public void setFavoriteList(List<CallCarAddressObj> list) { this.favoriteList = list; }
  public void setRecordList(List<CallCarAddressObj> list) { this.recordList = list; }
  public void setHomeLocation(CallCarAddressObj location){
    this.homeLocation = location;
  }
  public void setCompanyLocation(CallCarAddressObj location){
    this.companyLocation = location;
  }
  public void setNearRecordLocation(CallCarAddressObj location){
    this.nearRecordLocation = location;
  }
  public void setUserDistanceRecord(boolean isNear){ this.isUserDistanceRecord = isNear; }

  /**
   * Saved value 2 maps to Fav, so the favorites tab is clicked programmatically and onClick saves
   * 2 again. Any unknown value falls back to Common, which only fills the shortcut panel and does
   * not go through onClick.
   */
  public void setQuickData(){
    QuickActionType type = QuickActionType.valueOf(
      PreferencesManager.get(mCtx, PreferencesKey.LAST_QUICK_ACTION,Integer.class).intValue());
    switch (type) {
      case Common:
      default:
        setCommonlyUser();
        break;
      case Fav:
        // performClick only reaches onClick because initListener registered this view as the tab's
        // listener in the constructor.
        mRlFavRecordTabLayout.performClick();
        break;
      case Record:
        mRlCallCarRecordTabLayout.performClick();
        break;
    }

    // This only refreshes the list when the stored id is the favorites tab. After Common or Record
    // it has no effect.
    notifyFavRecord();
  }
  private void initView(){
    mLlCommonTabContentFullLayout = mLayout.findViewById(R.id.ll_common_tab_content_full_layout);

    mRlCommonTabLayout = mLayout.findViewById(R.id.rl_common_tab_layout);
    mRlFavRecordTabLayout = mLayout.findViewById(R.id.rl_fav_record_tab_layout);
    mRlCallCarRecordTabLayout = mLayout.findViewById(R.id.rl_call_car_record_tab_layout);

    mTvCommonTabTitle = mLayout.findViewById(R.id.tv_common_tab_title);
    mTvFavRecordTabTitle = mLayout.findViewById(R.id.tv_fav_record_tab_title);
    mTvCallCarRecordTabTitle = mLayout.findViewById(R.id.tv_call_car_record_tab_title);

    mRvRecordList = mLayout.findViewById(R.id.rv_record_list);
    mRlSearch = mLayout.findViewById(R.id.rl_recommend_location_info_full_layout);

    mIndicatorForNextItem = mLayout.findViewById(R.id.indicator_for_next_item);
    mIndicatorForPreviousItem = mLayout.findViewById(R.id.indicator_for_previous_item);
  }

  private void initListener(){
    mRlCommonTabLayout.setOnClickListener(this);
    mRlFavRecordTabLayout.setOnClickListener(this);
    mRlCallCarRecordTabLayout.setOnClickListener(this);
    mRlSearch.setOnClickListener(this);
  }

  /**
   * Rebinds every shortcut each time it is called, so the shortcuts follow the latest set
   * locations. A home or company location counts as set only when it has a geocode object. Without
   * one, tapping asks the listener to set it up, with 1 for home or 2 for company. The
   * recent-pickup row is hidden when it has no address object.
   */
  private void setCommonlyUser(){
    View homeLayout = mLayout.findViewById(R.id.rl_home_address_call_car_func_layout);
    View companyLayout = mLayout.findViewById(R.id.rl_company_address_call_car_func_layout);
    View favLayout = mLayout.findViewById(R.id.rl_fav_address_call_car_func_layout);
    TextView homeAddressTv = mLayout.findViewById(R.id.tv_home_address);
    TextView companyAddressTv = mLayout.findViewById(R.id.tv_company_address);
    TextView favAddressTv = mLayout.findViewById(R.id.tv_fav_address);

    TextView homeCallBtn = mLayout.findViewById(R.id.tv_home_address_call_car_btn);
    TextView companyCallBtn = mLayout.findViewById(R.id.tv_company_address_call_car_btn);

    // 設定home
    if(homeLocation != null && homeLocation.getGisGeocodeObj() != null) {
      homeLayout.setOnClickListener((v)-> {
        Util.uploadInsTMenu(mCtx, Constants.InsTFun.CQUH);
        startToAddress(homeLocation);
      });

      homeAddressTv.setText(homeLocation.getGisGeocodeObj().getRoadDetail());
      homeCallBtn.setText(mCtx.getString(R.string.common_title_callCarNow));
    }
    else{
      homeLayout.setOnClickListener((v)-> {
        Util.uploadInsTMenu(mCtx, Constants.InsTFun.CQUH_e);
        toSettingFastCall(mCtx.getString(R.string.favorite_shortcut_address_home_name_1), 1);
      });

      homeAddressTv.setText(mCtx.getString(R.string.favoriteAdd_subTitle_other));
      homeCallBtn.setText(mCtx.getString(R.string.quick_setting_home));
    }

    // 設定公司
    if(companyLocation != null && companyLocation.getGisGeocodeObj() != null) {
      companyLayout.setOnClickListener((v) ->  {
        Util.uploadInsTMenu(mCtx, Constants.InsTFun.CQUO);
        startToAddress(companyLocation);
      });

      companyAddressTv.setText(companyLocation.getGisGeocodeObj().getRoadDetail());
      companyCallBtn.setText(mCtx.getString(R.string.common_title_callCarNow));
    }
    else{
      companyLayout.setOnClickListener((v) -> {
        Util.uploadInsTMenu(mCtx, Constants.InsTFun.CQUO_e);
        toSettingFastCall(mCtx.getString(R.string.favorite_shortcut_address_company_name), 2);
      });

      companyAddressTv.setText(mCtx.getString(R.string.favoriteAdd_subTitle_other));
      companyCallBtn.setText(mCtx.getString(R.string.quick_setting_company));
    }

    // 設定最近上車地點紀錄
    if(nearRecordLocation != null && nearRecordLocation.getAddressObj() != null) {
      favLayout.setVisibility(VISIBLE);
      favLayout.setOnClickListener((v) -> {
        Util.uploadInsTMenu(mCtx, Constants.InsTFun.CQUL);
        startToAddress(nearRecordLocation);
      });

      // The road detail for the recent pickup is taken from a fresh GISGeocodeObj built from the
      // plain address. If that throws, the stack trace is printed and the old text stays.
      GISGeocodeObj geo = new GISGeocodeObj();
      geo.setAddress(nearRecordLocation.getAddressObj().getAddress());
      try {
        favAddressTv.setText(geo.getRoadDetail());
      }
      catch (Exception e){
        e.printStackTrace();
      }
    }
    else{
      favLayout.setVisibility(GONE);
    }
  }

  /**
   * Both callbacks are dropped silently when no listener is set. A null item is also ignored.
   */
  private void startToAddress(CallCarAddressObj item){
    if(mCallCarClickListener == null || item == null)return;
    mCallCarClickListener.callCar(item);
  }

  private void toSettingFastCall(String item, Integer id){
    if(mCallCarClickListener == null)return;
    mCallCarClickListener.settingFastCall(item, id);
  }

  private void toFavorite(){
    if(mCallCarClickListener == null)return;
    mCallCarClickListener.toFavorite();
  }

  @Override
  public void onClick(View view) {
    LinearLayoutManager layoutManager;
    RecyclerView.OnItemTouchListener itemTouchListener;
    id = view.getId();
    switch (id) {
      case R.id.rl_common_tab_layout:
      case R.id.rl_fav_record_tab_layout:
      case R.id.rl_call_car_record_tab_layout:
        // All three tabs are first reset to the unselected colour and shape, and both content
        // areas are hidden. Only the clicked tab is then highlighted, so exactly one tab looks
        // selected.
        mTvCommonTabTitle.setTextColor(ContextCompat.getColor(mCtx, R.color.color_a09d9d));
        mRlCommonTabLayout.setBackground(ContextCompat.getDrawable(mCtx, R.drawable.shape_call_car_by_quick_common_un));

        mTvFavRecordTabTitle.setTextColor(ContextCompat.getColor(mCtx, R.color.color_a09d9d));
        mRlFavRecordTabLayout.setBackground(ContextCompat.getDrawable(mCtx, R.drawable.shape_call_car_by_quick_fav_un));

        mTvCallCarRecordTabTitle.setTextColor(ContextCompat.getColor(mCtx, R.color.color_a09d9d));
        mRlCallCarRecordTabLayout.setBackground(ContextCompat.getDrawable(mCtx, R.drawable.shape_call_car_by_quick_record_un));

        mLlCommonTabContentFullLayout.setVisibility(View.INVISIBLE);
        mRvRecordList.setVisibility(View.INVISIBLE);
        if (id == R.id.rl_common_tab_layout) {
          PreferencesManager.put(mCtx, PreferencesKey.LAST_QUICK_ACTION, QuickActionType.Common.value);
          Util.uploadInsTMenu(mCtx, Constants.InsTFun.CQU);
          mLlCommonTabContentFullLayout.setVisibility(View.VISIBLE);
          mTvCommonTabTitle.setTextColor(ContextCompat.getColor(mCtx, R.color.white));
          mRlCommonTabLayout.setBackground(ContextCompat.getDrawable(mCtx, R.drawable.shape_call_car_by_quick_common));
          setCommonlyUser();

          // The scroll indicators belong to the horizontal list only, so they are hidden while the
          // shortcut panel is showing.
          if(mIndicatorForNextItem != null)
            mIndicatorForNextItem.setVisibility(INVISIBLE);
          if(mIndicatorForPreviousItem != null)
            mIndicatorForPreviousItem.setVisibility(INVISIBLE);

          break;
        }
        // The code past this point runs only for the favorites and records tabs, which share one
        // horizontal list.
        layoutManager = new LinearLayoutManager(mCtx, LinearLayoutManager.HORIZONTAL, false);
        mRvRecordList.setHasFixedSize(true);
        mRvRecordList.setVisibility(View.VISIBLE);
        mRvRecordList.setLayoutManager(layoutManager);

        itemTouchListener = new RecyclerView.OnItemTouchListener() {
          @Override
          public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            int action = e.getAction();
            switch (action)
            {
              // 当接收到了MotionEvent.ACTION_DOWN（也就时按下屏幕时）
              case MotionEvent.ACTION_DOWN:
                break;
              // 当move的时候也一直设置父控件不拦截
              case MotionEvent.ACTION_MOVE:
                // During a drag, the parent is asked not to take over the touch stream, so a
                // sideways swipe scrolls the list and not an enclosing scroll container. Returning
                // false lets RecyclerView handle the event itself.
                rv.getParent().requestDisallowInterceptTouchEvent(true);
                break;
              case MotionEvent.ACTION_UP:
                break;
            }
            return false;
          }

          @Override
          public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

          }

          @Override
          public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

          }
        };

        mRvRecordList.addOnScrollListener(new RecyclerView.OnScrollListener() {
          @Override
          public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            super.onScrolled(rv, dx, dy);
            // canScrollHorizontally(1) is true while content lies to the right, and (-1) is true
            // while content lies to the left. Each arrow is shown only in the direction that can
            // still scroll.
            if(mIndicatorForNextItem != null)
              mIndicatorForNextItem.setVisibility(rv.canScrollHorizontally(1) ? VISIBLE : INVISIBLE);
            if(mIndicatorForPreviousItem != null)
              mIndicatorForPreviousItem.setVisibility(rv.canScrollHorizontally(-1) ? VISIBLE : INVISIBLE);
          }
        });

        mRvRecordList.addOnItemTouchListener(itemTouchListener);

        // One adapter is created once and shared by both list tabs. Each tab swaps the adapter's
        // data and default icon instead of building a new one.
        if (mQuickCallCarAdapter == null) {
          mQuickCallCarAdapter = new QuickCallCarRecordAdapter(mCtx);

          mQuickCallCarAdapter.setItemClickListener(item -> {

            // No_DATA items are placeholders and do nothing when tapped. OTHER opens favorites.
            // Any other item logs an event for the current tab, read from id at tap time, and then
            // asks for a car to that address.
            switch (item.getAddressType()){
              case No_DATA:
                break;
              case OTHER:
                Util.uploadInsTMenu(mCtx, Constants.InsTFun.CQFE);
                toFavorite();
                break;
              default:
                switch (id){
                  case R.id.rl_call_car_record_tab_layout:
                    Util.uploadInsTMenu(mCtx, Constants.InsTFun.CQRC);
                    break;
                  case R.id.rl_fav_record_tab_layout:
                    Util.uploadInsTMenu(mCtx, Constants.InsTFun.CQFC);
                    break;
                }
                startToAddress(item);
                break;
            }

          });
        }

        if (id == R.id.rl_fav_record_tab_layout) {
          Util.uploadInsTMenu(mCtx, Constants.InsTFun.CQF);

          PreferencesManager.put(mCtx, PreferencesKey.LAST_QUICK_ACTION, QuickActionType.Fav.value);
          mTvFavRecordTabTitle.setTextColor(ContextCompat.getColor(mCtx, R.color.white));
          mRlFavRecordTabLayout.setBackground(ContextCompat.getDrawable(mCtx, R.drawable.shape_call_car_by_quick_fav));
          mRvRecordList.setAdapter(mQuickCallCarAdapter);
          mQuickCallCarAdapter.setDefaultIcon(R.mipmap.ic_favorite_call_car);
          // A null favorites list is shown as an empty list.
          mQuickCallCarAdapter.setDataList(favoriteList != null ? favoriteList : new ArrayList<>());
        } else if (id == R.id.rl_call_car_record_tab_layout) {
          Util.uploadInsTMenu(mCtx, Constants.InsTFun.CQR);

          PreferencesManager.put(mCtx, PreferencesKey.LAST_QUICK_ACTION, QuickActionType.Record.value);
          mTvCallCarRecordTabTitle.setTextColor(ContextCompat.getColor(mCtx, R.color.white));
          mRlCallCarRecordTabLayout.setBackground(ContextCompat.getDrawable(mCtx, R.drawable.shape_call_car_by_quick_record));
          mRvRecordList.setAdapter(mQuickCallCarAdapter);
          // When there are no records, a single No_DATA placeholder is added to the stored list
          // itself. Later clicks therefore find the list non-empty and do not add a second one.
          if (recordList == null)
            recordList = new ArrayList<>();
          if (recordList.isEmpty()) {
            CallCarAddressObj obj = new CallCarAddressObj();
            obj.setAddressType(CallCarAddressObj.AddressType.No_DATA);
            recordList.add(obj);
          }
          // -1 is passed as the default icon for records, while favorites use the favorite mipmap.
          mQuickCallCarAdapter.setDefaultIcon(-1);
          mQuickCallCarAdapter.setDataList(recordList);
        }
        break;
      case R.id.rl_recommend_location_info_full_layout:
        mCallCarClickListener.clickSearch();
        break;
    }
  }

  /**
   * Lets the host push a changed favorites list into the visible adapter, but only while favorites
   * is the active tab and the adapter exists.
   */
  public void notifyFavRecord() {
    if (id == R.id.rl_fav_record_tab_layout) {
      if (favoriteList != null && mQuickCallCarAdapter != null)
        mQuickCallCarAdapter.setDataList(favoriteList);
    }
  }

  /**
   * The numbers are what is saved under LAST_QUICK_ACTION. Common is 0, Record is 1 and Fav is 2.
   */
  enum QuickActionType {
    Common(0), Record(1), Fav(2);
    Integer value;

    QuickActionType(int value){
      this.value = value;
    }

    /**
     * Reverses value for values read from preferences. Anything other than 1 or 2, such as 0 or 7,
     * becomes Common.
     */
    public static QuickActionType valueOf(int enumValue){
      switch (enumValue){
        case 1:
          return Record;
        case 2:
          return Fav;
        default: return Common;
      }
    }

    public int getValue(){
      return this.value;
    }
  }
}
