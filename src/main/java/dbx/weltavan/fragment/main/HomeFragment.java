/*
 * Runs the home screen: a RecyclerView of cards whose content and adapter HomePagePresenter holds,
 * refilled from stored preferences on every resume and updated by a local broadcast that carries
 * the live vehicle list. The fragment passes itself to the presenter as every click listener, and
 * turns card clicks into activity launches, web links, card deletions or dispatch requests. On
 * resume it resets the vehicle-check flag, the list of logged cards and the best location, then
 * registers the receiver; on pause it unregisters it, so broadcasts arrive only while the fragment
 * is resumed. The first vehicle list after each resume starts a one-time check for rating and an
 * update of the stored extra order info.
 */
package dbx.weltavan.fragment.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.activities.MainActivity2;
import dbx.weltavan.activities.ServiceConfigActivity;
import dbx.weltavan.activities.callcar.AddOrEditFavoriteAddressActivity;
import dbx.weltavan.activities.callcar.AddressActivity;
import dbx.weltavan.activities.callcar.CallCarActivity;
import dbx.weltavan.activities.callcar.GetCarStatusActivity;
import dbx.weltavan.activities.callcar.GetCarYamatoActivity;
import dbx.weltavan.activities.callcar.PickerEditActivity;
import dbx.weltavan.activities.callcar.mission.BookingListActivity;
import dbx.weltavan.activities.callcar.mission.MoreCarActivity;
import dbx.weltavan.activities.creditcard.ManualPayEditActivity;
import dbx.weltavan.activities.my.page.FavorActivity;
import dbx.weltavan.activities.signing.BusinessSigningLoginActivity;
import dbx.weltavan.activities.signing.BusinessSigningManualPayActivity;
import dbx.weltavan.adapters.ActiveServiceGridAdapter;
import dbx.weltavan.adapters.main.HomePageAdapter;
import dbx.weltavan.api_dispatch.CallTaxiDataObj;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.MyFavoriteAddressObj;
import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;
import dbx.weltavan.api_dispatch.dispatch_obj.NcpmTranNoContentObj;
import dbx.weltavan.api_dispatch.dispatch_rep.EvaluateIsJobEvaluateRep;
import dbx.weltavan.api_dispatch.dispatch_rep.GISGeocodeRep;
import dbx.weltavan.api_dispatch.dispatch_rep.JobIdContentRep;
import dbx.weltavan.api_dispatch.dispatch_rep.OrderExInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.api_dispatch.dispatch_rep.credit_api.NCPMTranNoContentRep;
import dbx.weltavan.api_dispatch.dispatch_rep.interface_api.AppCardObj;
import dbx.weltavan.api_dispatch.dispatch_rep.interface_api.SrvBtnObj;
import dbx.weltavan.api_dispatch.dispatch_req.JobIdContentReq;
import dbx.weltavan.api_dispatch.dispatch_req.OrderCompRes;
import dbx.weltavan.api_dispatch.dispatch_req.gis_geocode_api.GISGeocodingReq;
import dbx.weltavan.api_signing.SigningObj.SigningObj;
import dbx.weltavan.base.logtool.LogTool;
import dbx.weltavan.bus.LocalEventBus;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.exceptions.ServerFailException;
import dbx.weltavan.fragment.BaseFragment;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.EvaluateHelper;
import dbx.weltavan.helper.GetCarDialogHelper;
import dbx.weltavan.helper.LocationManagerHelper;
import dbx.weltavan.helper.NewCreditCardManagerHelper;
import dbx.weltavan.helper.QueryJobHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.CallCarAddressObj;
import dbx.weltavan.persenter.HomePagePresenter;
import dbx.weltavan.taxi_interface.CardClickListener;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.taxi_interface.QueryFunctionInterface;
import dbx.weltavan.util.CallTaxiUtil;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.InterfaceGetUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.RecordUtil;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.util.WebUrlUtil;
import dbx.weltavan.views.CallCarInfoCardLayout;
import dbx.weltavan.views.card.MoreCarCardLayout;
import dbx.weltavan.views.card.QuickCallCarCardLayout;
import dbx.weltavan.views.card.YamatoInfoCardLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import java9.util.concurrent.CompletableFuture;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements seven listener interfaces, and init hands the fragment to the presenter once for each
 * of them, so every card callback listed below is invoked on this one object.
 */
public class HomeFragment extends BaseFragment implements ActiveServiceGridAdapter.ICellItemClickListener,
                                                          QuickCallCarCardLayout.ICallCarClickListener,
                                                          CardClickListener,
                                                          CallCarInfoCardLayout.OnClickCarViewListener,
                                                          YamatoInfoCardLayout.OnClickCarViewListener,
                                                          MoreCarCardLayout.OnClickMoreCarListener,
                                                          HomePagePresenter.VehicleCallBack {


    private final int CAR_A_SHOW_COUNT = 1;
    private final int DISCOUNT_MAX_SHOP_COUNT = 10;


    private RecyclerView mRvRealTimeInfoList;
    private QueryJobHelper mQueryJobHelper;
    private GetCarDialogHelper mGetCarDialogHelper;
    private HomePageAdapter mHomePageAdapter;
    /**
     * Created together with the fragment and shared with the adapter built in init; it holds the
     * card lists, the vehicle list and the last location that the adapter renders.
     */
    private HomePagePresenter mHomePagePresenter = new HomePagePresenter();
    /**
     * Card ids already logged as viewed during the current visit; onResume clears it, so each card
     * is logged at most once between a resume and the next resume.
     */
    private List<Integer> mEventList = new ArrayList<>();
    /**
     * The better of the last GPS and network fixes, refreshed by setGPS on every resume; either
     * fix may be missing.
     */
    private Location mLastBestLoc;
    /**
     * Root view inflated in onCreateView; onViewCreated looks up the list inside it before init
     * runs.
     */
    private View mLayout;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Logs the home screen view each time the view is created, not once per fragment instance.
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Home.toString());

        // Inflated with a null parent, so the root's layout parameters are not applied from the
        // container; mInflater comes from BaseFragment.
        mLayout = mInflater.inflate(R.layout.fragment_main, null);

        Activity activity = getActivity();
        // The dialog helper is obtained only while the fragment is attached; showOnCarDialog
        // relies on it being set here.
        if(activity != null) {
            mGetCarDialogHelper = GetCarDialogHelper.getInstance(activity);
        }


        return mLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The list must be found before init, because init attaches the layout manager, adapter
        // and scroll listener to it.
        super.onViewCreated(view, savedInstanceState);
        mRvRealTimeInfoList = mLayout.findViewById(R.id.rv_real_time_info_list);

        init();
        // Starts the job query with a duration argument of 0; the helper is created on first use
        // inside queryDoing.
        startQuery(0);
    }

    /**
     * Wires the presenter and adapter to the list and sets up logging of visible cards on scroll.
     * The cast of context assumes the host activity is MainActivity2.
     */
    private void init() {

        // The same fragment fills all seven listener slots, matching the seven interfaces it
        // implements.
        mHomePagePresenter.setListener(this, this, this,
                this, this, this, this);

        mHomePageAdapter = new HomePageAdapter(mHomePagePresenter);
        mRvRealTimeInfoList.setLayoutManager(new LinearLayoutManager(context));
        mRvRealTimeInfoList.setAdapter(mHomePageAdapter);
        // The presenter keeps the adapter so that notifyAdapter in resumeDateList can refresh the
        // list after new data is stored.
        mHomePagePresenter.setHomePageAdapter(mHomePageAdapter);
        ((DefaultItemAnimator) mRvRealTimeInfoList.getItemAnimator()).setSupportsChangeAnimations(false);
        mRvRealTimeInfoList.getItemAnimator().setChangeDuration(0);


        ((MainActivity2) context).setIsDisplayAppBarBottomBar(true);

        // Scrolling is the other path, besides the delayed thread started in resumeDateList, by
        // which visible cards are logged as viewed.
        mRvRealTimeInfoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public boolean isSlideToBottom(RecyclerView recyclerView) {
                if (recyclerView == null) return false;
                return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                        >= recyclerView.computeVerticalScrollRange();
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // During a fling the visible range is still changing, so logging waits until the
                // list reaches the idle or dragging state.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    return;
                }
                recyclerViewShowItem();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared so that the first vehicle broadcast after this resume runs checkVehicle again.
        isCheckVehice = false;
        setGPS();
        resumeQuery();
        // Unregistering before registering keeps a single registration of the receiver, even if
        // the pause path missed its unregister.
        LocalEventBus.unregister(getContext(), receiver);
        LocalEventBus.register(getContext(), receiver, "QUERY_HELPER_VEHICLE_LIST");
        // A new visit starts with no cards logged, so setScrollEvent reports each visible card
        // once more.
        if(mEventList != null) {
            mEventList.clear();
        } else {
            mEventList = new ArrayList<>();
        }
        // Runs after the location is set, so the presenter already has the current location when
        // the stored lists are reloaded.
        resumeDateList();
    }

    @Override
    public void onPause() {
        pauseQuery();
        LocalEventBus.unregister(getContext(), receiver);
        super.onPause();
    }

    /**
     * Compares the last known GPS and network fixes through isBetterLocation and stores the winner
     * both here and in the presenter.
     */
    private void setGPS() {
        LocationManagerHelper locationManagerHelper
                = LocationManagerHelper.getInstance(getActivity());
        Location locGPS = locationManagerHelper.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location locCell = locationManagerHelper.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        boolean isLocationManagerGps = locationManagerHelper.isBetterLocation(locGPS, locCell);
        Location bestLoc = isLocationManagerGps ? locGPS : locCell;

        mLastBestLoc = bestLoc;
        mHomePagePresenter.setLastBestLoc(bestLoc);
    }

    /**
     * Reloads the service buttons, the A and B card lists, favorites and order records from
     * preferences into the presenter, then refreshes the adapter. Favorites and records are read
     * only while an activity is attached. The decrypted reads are used for buttons, favorites and
     * records, while the plain reads are used for the card lists.
     */
    private void resumeDateList() {
        mHomePagePresenter.setCustomCard(PreferencesManager.getDecrypted(context,
                PreferencesKey.SRV_BTN_LIST, new TypeToken<List<SrvBtnObj>>() {
                }.getType()));

        mHomePagePresenter.setCardAList(PreferencesManager.get(context,
                PreferencesKey.CARDS_A_LIST, new TypeToken<List<AppCardObj>>() {
                }.getType()));
        mHomePagePresenter.setCardBList(PreferencesManager.get(context,
                PreferencesKey.CARDS_B_LIST, new TypeToken<List<AppCardObj>>() {
                }.getType()));
        Activity a = getActivity();
        if(a != null) {
            mHomePagePresenter.setFavoriteList(a, PreferencesManager.getDecrypted(a, PreferencesKey.FAVORITE_LIST,
                    new TypeToken<List<MyFavoriteAddressObj>>() {
                    }.getType()));
            mHomePagePresenter.setRecordList(a, PreferencesManager.getDecrypted(a, PreferencesKey.ORDER_CAR_RECORD_8_9_2,
                    new TypeToken<List<CallTaxiDataObj>>() {
                    }.getType()));
        }

        mHomePagePresenter.notifyAdapter();
        // The field is never reset, so the delayed logging thread starts once per fragment
        // instance; later calls, including those from closeCard, do not start another.
        if(mRecyclerThread == null) {
            mRecyclerThread = new Thread(runnableViewEven);
            mRecyclerThread.start();
        }
    }

    /**
     * Holds the one-shot thread that logs the first visible cards after the list has had time to
     * lay out.
     */
    private Thread mRecyclerThread = null;

    /**
     * Waits one second so the adapter can lay out its first items before positions are read; if
     * the sleep is interrupted, the stack trace is printed and logging still runs.
     */
    Runnable runnableViewEven = () -> {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        recyclerViewShowItem();
    };

    /**
     * Reads the first and last visible positions and logs each card in that range that has both a
     * list entry and a card type. For example, with first 2, last 4 and a list of 4 entries,
     * positions 2 and 3 are logged and 4 is skipped by the size check. Any exception is caught and
     * printed.
     */
    private void recyclerViewShowItem() {

        RecyclerView.LayoutManager layoutManager = mRvRealTimeInfoList.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            try {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

                List<Object> homePageList = mHomePagePresenter.getHomePageList();
                Map<Integer, HomePagePresenter.CardType> count2cardType = mHomePagePresenter.getCount2cardType();
                // Both presenter collections must be present and non-empty, since the entry and
                // its card type are read for the same position.
                if (homePageList != null && !homePageList.isEmpty() &&
                        count2cardType != null && !count2cardType.isEmpty()) {

                    int last = linearLayoutManager.findLastVisibleItemPosition();
                    int first = linearLayoutManager.findFirstVisibleItemPosition();

                    // The layout manager returns -1 for both positions when nothing is visible,
                    // and this check skips that case.
                    if (last >= 0 && first >= 0) {
                        for (int index = first; index <= last; index++) {
                            if (homePageList.size() > index && index >= 0) {
                                setScrollEvent(homePageList.get(index), count2cardType.get(index));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only A, B and C cards that carry an AppCardObj are logged; for each card id the first
     * sighting in a visit adds the id to mEventList and uploads the event name HPCV_ followed by
     * the id, for example HPCV_42 for card id 42.
     */
    private void setScrollEvent(@Nullable Object obj, @Nullable HomePagePresenter.CardType type) {
        if(obj == null) {
            return;
        }
        switch (type) {
            case CARD_A:
            case CARD_B:
            case CARD_C: {
                if (obj instanceof AppCardObj) {
                    AppCardObj appCardObj = (AppCardObj) obj;
                    if (!mEventList.contains(appCardObj.getCID())) {
                        mEventList.add(appCardObj.getCID());
                        Util.uploadInsTMenu(context, Constants.InsTFun.HPCV_.name() + appCardObj.getCID());
                    }
                }
            }
            break;


        }
    }

    /**
     * Sends the delete request, then removes the card from both stored card lists, writes them
     * back and reloads everything through resumeDateList. remove matches by AppCardObj.equals, so
     * a card found in neither list leaves both lists unchanged.
     */
    private void closeCard(AppCardObj appCardObj) {
        InterfaceGetUtil.getInstance().delCardApi(context, appCardObj);
        List<AppCardObj> appCardObjList = PreferencesManager
                .get(context, PreferencesKey.CARDS_A_LIST, new TypeToken<List<AppCardObj>>() {
                }.getType());
        // The stored list is used directly, so it must already exist in preferences when a card is
        // closed.
        appCardObjList.remove(appCardObj);
        PreferencesManager.put(context, PreferencesKey.CARDS_A_LIST, appCardObjList);

        List<AppCardObj> appCardObjListB = PreferencesManager
                .get(context, PreferencesKey.CARDS_B_LIST, new TypeToken<List<AppCardObj>>() {
                }.getType());
        appCardObjListB.remove(appCardObj);
        PreferencesManager.put(context, PreferencesKey.CARDS_B_LIST, appCardObjListB);

        resumeDateList();
    }


    /**
     * Cleared in onResume and set by checkVehicle once an activity is attached, which limits the
     * vehicle check to the first broadcast of each visit.
     */
    private boolean isCheckVehice = false;

    /**
     * Every matching broadcast updates the presenter's vehicle list, while only the first one
     * after a resume also runs checkVehicle.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "QUERY_HELPER_VEHICLE_LIST".equals(intent.getAction())) {
                mHomePagePresenter.setVehicleList((ArrayList<VehicleRes>) intent.getSerializableExtra("VEHICLE_LIST"));
            }
            if (!isCheckVehice) {
                List<VehicleRes> vehicleResList = (ArrayList<VehicleRes>) intent.getSerializableExtra("VEHICLE_LIST");
                checkVehicle(vehicleResList);
            }
        }
    };

    /**
     * An empty or missing list clears the stored extra order info. Otherwise it rebuilds the
     * bottom bar and sends every vehicle in state 5 whose get-in flag is unset or true to
     * checkRating. For each vehicle that matches no stored entry, it drops the first stored entry
     * that matches no vehicle, so at most one entry is removed per such vehicle. Matching between
     * stored entries and vehicles goes through contains, which uses equals across the two types.
     */
    private void checkVehicle(List<VehicleRes> vehicleResList) {
        Activity a = getActivity();
        if(a != null) {
            isCheckVehice = true;
            if (vehicleResList == null || vehicleResList.isEmpty()) {
                PreferencesManager.clearForKey(a, PreferencesKey.ORDER_EX_INFO_LIST.name());
            } else {
                ((MainActivity2) a).initBbBottomBar();
                List<OrderExInfoObj> orderExInfoObjList = PreferencesManager.get(a, PreferencesKey.ORDER_EX_INFO_LIST,
                        new TypeToken<List<OrderExInfoObj>>() {
                        }.getType());

                for (VehicleRes vehicleRes : vehicleResList) {
                    if (vehicleRes.getTraState() == 5 && (vehicleRes.getCustGetIn() == null || vehicleRes.getCustGetIn())) {
                        checkRating(vehicleRes);
                    }
                    if (orderExInfoObjList != null && !orderExInfoObjList.contains(vehicleRes)) {
                        for (Iterator<OrderExInfoObj> it = orderExInfoObjList.iterator(); it.hasNext(); ) {
                            OrderExInfoObj orderExInfoObj = it.next();
                            if (!vehicleResList.contains(orderExInfoObj)) {
                                it.remove();
                                break;
                            }
                        }
                    }
                }

                // A missing stored list is saved back as an empty list, so the key exists after
                // any non-empty vehicle list.
                if (orderExInfoObjList == null) {
                    orderExInfoObjList = new ArrayList<>();
                }

                PreferencesManager.put(a, PreferencesKey.ORDER_EX_INFO_LIST, orderExInfoObjList);
            }
        }
    }

    private AlertDialog mLastDialog;

    /**
     * Asks the server whether the job has already been rated and passes the answer to
     * toPaymentResult; fail and error responses end the flow with nothing shown.
     */
    private void checkRating(VehicleRes vehicleRes) {
        Activity a = getActivity();
        if(a !=null) {
            EvaluateHelper.isJobEvaluate(a, vehicleRes.getJobId(), new DispatchPostCallBack<EvaluateIsJobEvaluateRep>() {
                @Override
                public void success(EvaluateIsJobEvaluateRep s) {
                    toPaymentResult(vehicleRes, s.isEvaluate());
                }

                @Override
                public void fail(@Nullable Integer code, String msg, EvaluateIsJobEvaluateRep s) {
                }

                @Override
                public void error(Throwable t) {
                }
            });
        }
    }

    /**
     * Stops if the fragment is detached, the job is already rated, or the order is the help
     * service type. Otherwise a non-zero payment status with a transaction number leads to the
     * payment detail request, and any other case leads to the trip detail request.
     */
    private void toPaymentResult(VehicleRes vehicleRes, boolean isEvaluate) {
        Activity a = getActivity();
        if (a == null || isEvaluate) {
            return;
        }

        if (vehicleRes.getSrvType() == EnumUtil.OrderSrvType.TW_TAXI_HELP.getValue()) {
            return;
        }

        if (vehicleRes.getPaymentStatus() != null && vehicleRes.getPaymentStatus().getStatus() != 0 &&
                !TextUtils.isEmpty(vehicleRes.getPaymentStatus().getAASTranNo())) {

            getPaymentDetail(a, vehicleRes.getPaymentStatus().getAASTranNo(), vehicleRes);

        } else {
            getTripDetail(a, vehicleRes);
        }
    }

    /**
     * Requests the payment record for the transaction number through the credit card helper; fail
     * and error responses are ignored.
     */
    private void getPaymentDetail(Activity activity, String aasTrxNo, VehicleRes vehicleRes) {
        NewCreditCardManagerHelper.getInstance(activity).getPaymentDetail(aasTrxNo,
                new DispatchPostCallBack<NCPMTranNoContentRep>() {
                    @Override
                    public void success(NCPMTranNoContentRep ncpmTranNoContentRep) {
                        NcpmTranNoContentObj data = ncpmTranNoContentRep.getData();
                        if (data != null) {

                            int payResult = data.getPayResult();
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                        }
                    }

                    @Override
                    public void fail(@Nullable Integer code, String msg, NCPMTranNoContentRep ncpmTranNoContentRep) {
                    }

                    @Override
                    public void error(Throwable t) {
                    }
                });
    }

    /**
     * Builds a job content request from the stored account, key token, access token and the Query
     * entry of the stored signature map, and posts it to the query endpoint. The stored TokenInfo
     * map must exist, as get is called on it directly.
     */
    private void getTripDetail(Activity activity, VehicleRes vehicleRes) {
        Map<String, String> tokenInfo = PreferencesManager.get(activity, PreferencesKey.TokenInfo,
                new TypeToken<Map<String, String>>() {
                }.getType());
        JobIdContentReq jobIdContentReq = new JobIdContentReq();

        jobIdContentReq.setUserId(PreferencesManager.get(activity, PreferencesKey.ACCOUNT, String.class));
        jobIdContentReq.setKeyToken(PreferencesManager.get(activity, PreferencesKey.KEY_TOKEN, String.class));
        jobIdContentReq.setJobId(vehicleRes.getJobId());
        jobIdContentReq.setAccessToken(PreferencesManager.get(activity, PreferencesKey.AccessToken, String.class));
        jobIdContentReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.Query.name()));

        DispatchPost.post(activity, "/DispatchQuery/JobIdContent", EnumUtil.DispatchType.Query, jobIdContentReq, JobIdContentRep.class, new DispatchPostCallBack<JobIdContentRep>() {
            @Override
            public void success(JobIdContentRep jobIdContentRep) {
                jobIdContentRep.getData();

            }

            @Override
            public void fail(@Nullable Integer code, String msg, JobIdContentRep jobIdContentRep) {
            }

            @Override
            public void error(Throwable t) {
            }
        });
    }


    /**
     * Shows the get-in confirmation only when the service type is not "1", the order has no
     * electrical connection flag and is not the help type; any other order goes straight to the
     * extra info check. getSpecOrder must not return null, and mGetCarDialogHelper must have been
     * set in onCreateView.
     */
    private void showOnCarDialog(VehicleRes vehicleRes) {

        Activity activity = getActivity();

        if (activity != null) {
            if (!"1".equals(vehicleRes.getSvcType()) && !vehicleRes.getSpecOrder().getElectricalConn() && vehicleRes.getSrvType() != EnumUtil.OrderSrvType.TW_TAXI_HELP.getValue()) {
                mGetCarDialogHelper.showGetIntoCarConfirmDialog(activity, new GetCarDialogHelper.GetIntoCarConfirmDialogCallback() {

                    @Override
                    public void getIntoCar() {
                        checkExInfo(vehicleRes);
                    }

                    @Override
                    public void notGetIntoCar() {

                        // Declining to get in opens a second dialog: calling again stops the query
                        // and rebuilds the order, while confirming the ride runs the same extra
                        // info check as the first dialog.
                        mGetCarDialogHelper.showNotGetIntoCarConfirmDialog(activity, vehicleRes, new GetCarDialogHelper.NotGetIntoCarConfirmDialogCallback() {

                            @Override
                            public void toCallCarAgain() {
                                // The job query is stopped before the call page opens, so polling
                                // does not keep running behind the new order.
                                stopQuery();
                                callCarAgain(vehicleRes);
                            }

                            @Override
                            public void getIntoCar() {
                                checkExInfo(vehicleRes);
                            }

                            @Override
                            public void cancelOrder() {
                            }
                        });
                    }
                });
            } else {
                checkExInfo(vehicleRes);
            }

        }
    }

    /**
     * Shows one extra info dialog for every stored entry equal to the vehicle, with the bound-card
     * price filling both placeholders of the message.
     */
    private void checkExInfo(VehicleRes vehicleRes) {

        Activity activity = getActivity();
        if (activity != null) {
            List<OrderExInfoObj> orderExInfoObjList
                    = PreferencesManager.get(activity, PreferencesKey.ORDER_EX_INFO_LIST, new TypeToken<List<OrderExInfoObj>>() {
            }.getType());
            if (orderExInfoObjList != null) {
                for (OrderExInfoObj orderExInfoObj : orderExInfoObjList) {
                    if (orderExInfoObj.equals(vehicleRes)) {
                        Integer price = orderExInfoObj.getBindCardGenTikPrice();
                        CallTaxiUtil.showExInfoDialog(activity, activity.getString(R.string.ex_info_dialog_context, price, price));
                    }
                }
            }
        }
    }

    /**
     * Converts the vehicle into an order object on a new thread, then on the main thread maps its
     * job service name to the call type and opens the call page with CLEAR_TOP. A name with no
     * matching OrderCompType constant makes valueOf throw, and the error handler is empty.
     */
    private void callCarAgain(VehicleRes vehicleRes) {

        Activity activity = getActivity();
        if (activity != null && vehicleRes != null) {

            Observable.defer(() -> Observable.just(RecordUtil.vehicleResFormatOrder(activity, vehicleRes))).subscribeOn(Schedulers.newThread())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(callTaxiDataObj -> {
                          if (callTaxiDataObj != null) {

                              Bundle bundle = new Bundle();

                              switch (OrderCompRes.OrderCompType.valueOf(callTaxiDataObj.getJobSvc())) {
                                  case TAIWAN_TAXI:
                                      bundle.putSerializable("CALL_CAR_TYPE", CallCarActivity.CallCarType.Order);
                                      break;
                                  case EX:
                                      bundle.putSerializable("CALL_CAR_TYPE", CallCarActivity.CallCarType.Order_Ex);
                                      break;
                                  case AIRPORT:
                                      bundle.putSerializable("CALL_CAR_TYPE", CallCarActivity.CallCarType.Airport);
                                      break;
                                  case AGENT:
                                      bundle.putSerializable("CALL_CAR_TYPE", CallCarActivity.CallCarType.Agent);
                                      break;
                                  case HELP:
                                      bundle.putSerializable("CALL_CAR_TYPE", CallCarActivity.CallCarType.Help);
                                      break;
                              }
                              bundle.putSerializable("CALL_CAR_OBJECT", callTaxiDataObj);
                              Intent intent = new Intent();
                              intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                              intent.setClass(activity, CallCarActivity.class);
                              intent.putExtra("CALL_CAR_BUNDLE", bundle);
                              startActivity(intent);
                          }
                      }, throwable -> {
                      });
        }
    }

    /**
     * The four query methods below all go through queryDoing, so each one does nothing while the
     * fragment is detached.
     */
    private void startQuery(int countDuration) {
        queryDoing(() -> mQueryJobHelper.startQueryJob(countDuration));
    }

    private void stopQuery() {
        queryDoing(() -> mQueryJobHelper.stopQueryJob());
    }

    private void resumeQuery() {
        queryDoing(() -> mQueryJobHelper.resume());
    }

    private void pauseQuery() {
        queryDoing(() -> mQueryJobHelper.pause());
    }

    /**
     * Creates the shared query helper on first use, and only while an activity is available,
     * before running the requested action.
     */
    private void queryDoing(QueryFunctionInterface item) {
        if (getActivity() != null) {
            if (mQueryJobHelper == null) {
                mQueryJobHelper = QueryJobHelper.getInstance(getActivity());
            }
            item.doing();
        }
    }

    /**
     * The "more" cell is recognized by comparing its name with the localized string and opens the
     * service settings page. Every other cell is logged as LHP_ followed by its trace tag and
     * passed to clickAction with no card id, so no card click event is logged for it.
     */
    @Override
    public void onCellItemClick(SrvBtnObj item) {
        FragmentActivity a = getActivity();
        if(a != null) {
            if (getString(R.string.service_cell_more).equals(item.getSIName())) {
                Util.uploadInsTMenu(a, Constants.InsTFun.LHP_More);
                Intent intent = new Intent();
                intent.setClass(this.getActivity(), ServiceConfigActivity.class);
                this.startActivity(intent);
            } else {
                Util.uploadInsTMenu(a, Constants.InsTFun.LHP_.name() + item.getTraceTag());
                clickAction(null, item.getSIName(), item.getLinkType(), item.getLinkUrl());
            }
        }
    }

    /**
     * Logs HPCD_ followed by the card id as soon as close is tapped, then asks for confirmation in
     * a dialog that cannot be dismissed by tapping outside. Only the positive button deletes the
     * card.
     */
    @Override
    public void clickClose(@NonNull AppCardObj appCardObj) {
        Util.uploadInsTMenu(context, Constants.InsTFun.HPCD_.name() + appCardObj.getCID());
        MaterialDialog dialog = new Taxi55688MaterialDialog.Builder(context)
                .title(R.string.Discount_del_title)
                .positiveText(R.string.alert_button_confirm)
                .negativeText(R.string.alert_button_cancel)
                .onPositive((dialog1, which) -> closeCard(appCardObj))
                .build();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Runs the card's link by type: 1 is an in-app action, 2 opens a formatted web address in an
     * outside viewer, 3 parses the address, and 4 is a lifestyle action. A null type or any other
     * number does nothing. A card id, when present, is logged as HPCC_ followed by the id first.
     */
    @Override
    public void clickAction(Integer cid, String title, Integer linkType, String linkUrl) {
        FragmentActivity a = getActivity();
        if(a != null && linkType != null) {
            if (cid != null) {
                Util.uploadInsTMenu(context, Constants.InsTFun.HPCC_.name() + cid);
            }
            switch (linkType) {
                case 1: {
                    ((BaseActivity) a).appAction(linkUrl);
                    LogTool.d(linkUrl);
                    break;
                }
                case 2: {
                    WebUrlUtil.WebUrlObj url = WebUrlUtil.parserUrl(a, linkUrl);
                    String newStr = WebUrlUtil.formatGetUrl(url);

                    Intent intent = null;
                    // Uri parsing or starting the viewer can throw, for example when no installed
                    // app handles the address; in that case the user sees an error toast.
                    try {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newStr));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, R.string.Discount_url_error, Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                case 3: {
                    WebUrlUtil.parserUrl(a, linkUrl);
                    break;
                }
                case 4: {
                    ((BaseActivity) a).lifeAction(title, linkUrl);
                    break;
                }
            }
        }
    }

    /**
     * Acts only for states 3 and 4. A service type of "1" opens the booking list, and any other
     * type opens the status page with the vehicle. CLEAR_TOP together with SINGLE_TOP brings an
     * existing status page to the front and passes it the new intent instead of stacking another
     * one.
     */
    @Override
    public void clickCarView(VehicleRes vehicleRes) {
        FragmentActivity a = getActivity();
        if(a == null || vehicleRes == null) {
            return;
        }
        int traState = vehicleRes.getTraState();

        if (traState == 3 || traState == 4) {
            if ("1".equals(vehicleRes.getSvcType())) {
                startActivity(new Intent(a, BookingListActivity.class));
            } else {
                Intent intent = new Intent();
                intent.setClass(a, GetCarStatusActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Bundle extras = new Bundle();
                extras.putSerializable("CAR_DATA", vehicleRes);
                intent.putExtras(extras);
                startActivity(intent);
            }
        }
    }

    /**
     * Opens the manual payment editor with the ride passed as an extra.
     */
    @Override
    public void clickManualPayView(VehicleRes vehicleRes) {
        FragmentActivity a = getActivity();
        if(a != null) {
            Intent intent = new Intent();
            intent.setClass(a, ManualPayEditActivity.class);
            intent.putExtra("MANUAL_PAY_RIDE_DATA", vehicleRes);
            startActivity(intent);
        }
    }

    /**
     * Users whose stored signing data has the account flag set go to the business manual payment
     * page with the ride. Everyone else goes to the business login page, and the ride is not
     * passed.
     */
    @Override
    public void clickSigningManualPayView(VehicleRes vehicleRes) {
        FragmentActivity a = getActivity();
        if(a != null) {
            SigningObj signingObj = PreferencesManager
                    .get(a, PreferencesKey.SIGNING_ACCOUNT_DATA, SigningObj.class);
            Intent intent = new Intent();
            if (signingObj != null && signingObj.getSigningAccount()) {
                intent.setClass(a, BusinessSigningManualPayActivity.class);
                intent.putExtra("MANUAL_PAY_RIDE_DATA", vehicleRes);
            } else {
                intent.setClass(a, BusinessSigningLoginActivity.class);
            }
            this.startActivity(intent);
        }
    }

    /**
     * Opens the detail page for this card type with the vehicle placed in a bundle.
     */
    @Override
    public void yamatoClickCarView(VehicleRes vehicleRes) {
        FragmentActivity fragmentActivity = getActivity();
        if(fragmentActivity != null) {
            Intent intent = new Intent(fragmentActivity, GetCarYamatoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("YAMATO_DATA", vehicleRes);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Passes the tapped vehicle and the presenter's immediate list only when each is present and
     * not empty. The cast assumes the list implementation is Serializable. CLEAR_TOP reuses the
     * page if it is already on the stack.
     */
    @Override
    public void clickMoreCarView(VehicleRes vehicleRes) {
        FragmentActivity a = getActivity();
        if(a != null) {
            Intent intent = new Intent();
            intent.setClass(a, MoreCarActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (vehicleRes != null) {
                intent.putExtra("FIRST_CAR", vehicleRes);
            }
            List<VehicleRes> immediateList = mHomePagePresenter.getImmediateList();
            if (immediateList != null && !immediateList.isEmpty()) {
                intent.putExtra("MORE_CAR_LIST", (Serializable) immediateList);
            }
            startActivity(intent);
        }
    }

    /**
     * Builds a new favorite address that has only the given name and type, then opens the editor
     * with it and the shortcut name.
     */
    @Override
    public void settingFastCall(String title, Integer type) {

        MyFavoriteAddressObj myFavoriteAddressObj = new MyFavoriteAddressObj();
        myFavoriteAddressObj.setName(title);
        myFavoriteAddressObj.setType(type);
        Intent intent = new Intent();
        intent.setClass(getActivity(), AddOrEditFavoriteAddressActivity.class);
        intent.putExtra("SHORT_CUT_ADDRNAME", title);
        intent.putExtra("FAVORITE_ADDR_DATA", myFavoriteAddressObj);
        startActivity(intent);
    }

    /**
     * Replaced by the decrypted favorites each time the geocoding error dialog's button runs for a
     * favorite address.
     */
    private List<MyFavoriteAddressObj> favoriteAddrObjList = new ArrayList<>();

    /**
     * Geocodes recorded addresses on the server first and shows a progress dialog until the
     * request completes; other address types reuse the geocode result they already hold. On
     * failure the throwable is dropped and the result is null, which leads to the error dialog in
     * toCalCarInfoPage.
     */
    @Override
    public void callCar(CallCarAddressObj callCarAddressObj) {

        Activity a = getActivity();
        if(a != null) {

            if (callCarAddressObj.getAddressType() == CallCarAddressObj.AddressType.RECORD) {

                Map<String, String> tokenInfo = PreferencesManager.get(a, PreferencesKey.TokenInfo,
                        new TypeToken<Map<String, String>>() {
                        }.getType());
                GISGeocodingReq gisGeocodingReq = new GISGeocodingReq();
                gisGeocodingReq.setMode(EnumUtil.GisMode.Record.getValue());
                gisGeocodingReq.setAddr(callCarAddressObj.getAddressObj().getAddress());
                gisGeocodingReq.setScenarioType(EnumUtil.GISScenarioType.PICK_UP.getValue());
                gisGeocodingReq.setUserId(PreferencesManager.get(a, PreferencesKey.ACCOUNT, String.class));
                gisGeocodingReq.setAccessToken(PreferencesManager.get(a, PreferencesKey.AccessToken, String.class));
                // The Order entry of the stored signature map signs this request, so the map must
                // exist in preferences.
                gisGeocodingReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.Order.name()));
                CompletableFuture<GISGeocodeObj> future = getGisGeoCoding(a, gisGeocodingReq);

                ShowDialogManager.Companion.showProgressDialog(getActivity());
                future.whenComplete((gisGeocodeObj, throwable) -> {
                    ShowDialogManager.Companion.hideProgressDialog();
                    toCalCarInfoPage(a, callCarAddressObj, gisGeocodeObj);
                });
            } else {
                toCalCarInfoPage(a, callCarAddressObj, callCarAddressObj.getGisGeocodeObj());
            }
        }
    }

    /**
     * A missing geocode result or address id shows an error dialog. For a non-recorded address,
     * its button opens the favorite editor with the favorite whose id matches, adding the home
     * name for type 1 or the company name for type 2. If no id matches, an empty new favorite is
     * passed. A valid result is stored in the address object, which then goes to the address page.
     */
    private void toCalCarInfoPage(Activity activity, CallCarAddressObj callCarAddressObj, GISGeocodeObj gisGeocodeObj) {
        if (gisGeocodeObj == null || TextUtils.isEmpty(gisGeocodeObj.getAddrId())) {
            MaterialDialog dialog = new Taxi55688MaterialDialog.Builder(context)
                    .title(R.string.favorite_error)
                    .positiveText(R.string.alert_button_IKnow)
                    .onPositive((dialog1, which) -> {
                        if (callCarAddressObj.getAddressType() != CallCarAddressObj.AddressType.RECORD) {
                            Intent intent = new Intent();
                            favoriteAddrObjList = PreferencesManager.getDecrypted(context, PreferencesKey.FAVORITE_LIST,
                                    new TypeToken<List<MyFavoriteAddressObj>>() {
                                    }.getType());
                            MyFavoriteAddressObj addressObj = new MyFavoriteAddressObj();
                            for (int i = 0; i < favoriteAddrObjList.size(); i++) {
                                if (favoriteAddrObjList.get(i).getId().equals(callCarAddressObj.getId())) {
                                    addressObj = favoriteAddrObjList.get(i);
                                    switch (addressObj.getType()) {
                                        case 1:
                                            intent.putExtra("SHORT_CUT_ADDRNAME", getString(R.string.favorite_shortcut_address_home_name_1));
                                            break;
                                        case 2:
                                            intent.putExtra("SHORT_CUT_ADDRNAME", getString(R.string.favorite_shortcut_address_company_name));
                                            break;
                                    }
                                }
                            }
                            intent.setClass(getContext(), AddOrEditFavoriteAddressActivity.class);
                            intent.putExtra("FAVORITE_ADDR_DATA", addressObj);
                            intent.putExtra("EXTRA_KEY_ALREADY_NOTICE", true);
                            startActivity(intent);
                        }
                    })
                    .build();
            dialog.setCancelable(true);
            dialog.show();

        } else {
            callCarAddressObj.setGisGeocodeObj(gisGeocodeObj);
            Intent intent = new Intent();
            intent.putExtra("EXTRA_KEY_LOCATION", callCarAddressObj);
            intent.setClass(activity, AddressActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Turns the callback-based geocoding request into a future. Success completes it with the
     * first result, or with null when the list is missing or empty. A server failure completes it
     * exceptionally with a ServerFailException carrying the message, and a transport error
     * completes it with the given throwable.
     */
    private CompletableFuture<GISGeocodeObj> getGisGeoCoding(Activity activity, GISGeocodingReq gisGeocodingReq) {
        CompletableFuture<GISGeocodeObj> gisGeocodeFuture = new CompletableFuture<GISGeocodeObj>();

        DispatchPost.post(activity, "/DispatchOrder/GISGeocoding", EnumUtil.DispatchType.Order, gisGeocodingReq, GISGeocodeRep.class, new DispatchPostCallBack<GISGeocodeRep>() {
            @Override
            public void success(GISGeocodeRep gisGeocodeRep) {
                List<GISGeocodeObj> gisGeocodeObjList = gisGeocodeRep.getData();
                if (gisGeocodeObjList != null && !gisGeocodeObjList.isEmpty()) {
                    gisGeocodeFuture.complete(gisGeocodeObjList.get(0));
                } else {
                    gisGeocodeFuture.complete(null);
                }
            }

            @Override
            public void fail(@Nullable Integer code, String msg, GISGeocodeRep gisGeocodeRep) {
                gisGeocodeFuture.completeExceptionally(new ServerFailException(msg));
            }

            @Override
            public void error(Throwable throwable) {
                gisGeocodeFuture.completeExceptionally(throwable);
            }
        });
        return gisGeocodeFuture;
    }

    /**
     * Opens the favorites page.
     */
    @Override
    public void toFavorite() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), FavorActivity.class);
        startActivity(intent);
    }


    /**
     * Logs the search tap, then opens the address picker in edit mode.
     */
    @Override
    public void clickSearch() {
        Activity a = getActivity();
        if(a != null) {
            Util.uploadInsTMenu(a, Constants.InsTFun.CQA.name());
            Intent intent = new Intent(a, PickerEditActivity.class);
            intent.putExtra("EXTRA_KEY_PICKER_TYPE", PickerEditActivity.PickerType.EDIT);
            startActivity(intent);
        }
    }

    /**
     * The presenter calls this for a vehicle that may need rating; it runs the same rating check
     * as checkVehicle.
     */
    @Override
    public void vehicle2Rating(VehicleRes mVehicleRes) {
        checkRating(mVehicleRes);
    }

    /**
     * The presenter calls this for a vehicle that is ready to board, which starts the get-in
     * dialog flow.
     */
    @Override
    public void vehicle2OnCar(VehicleRes mVehicleRes) {
        showOnCarDialog(mVehicleRes);
    }
}
