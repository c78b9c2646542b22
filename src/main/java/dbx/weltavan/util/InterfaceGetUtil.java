/*
 * Keeps cached interface data in sync with the AppApi/Interface/Get endpoint: two card lists,
 * service button classes, service buttons and notifications. getInterface sends a request with the
 * newest cached update time for each selected data type, plus the user id, access token and
 * signature. setGetDate merges each response into preferences and the request repeats. Once a
 * response holds no list for any selected type, delGetDate prunes disabled or expired entries and
 * sorts the lists newest first before successCallBack fires. GetType, through isGet, decides which
 * DataType lists a cycle touches.
 */
package dbx.weltavan.util;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_rep.interface_api.AppCardDetObj;
import dbx.weltavan.api_dispatch.dispatch_rep.interface_api.AppCardObj;
import dbx.weltavan.api_dispatch.dispatch_rep.interface_api.GetRep;
import dbx.weltavan.api_dispatch.dispatch_rep.interface_api.NotificationObj;
import dbx.weltavan.api_dispatch.dispatch_rep.interface_api.SrvBtnClassObj;
import dbx.weltavan.api_dispatch.dispatch_rep.interface_api.SrvBtnObj;
import dbx.weltavan.api_dispatch.dispatch_req.interface_api.CardDeleteReq;
import dbx.weltavan.api_dispatch.dispatch_req.interface_api.CustomSrvBtnSetReq;
import dbx.weltavan.api_dispatch.dispatch_req.interface_api.GetReq;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InterfaceGetUtil {

    private static InterfaceGetUtil sInstance;
    /**
     * Creates the single instance lazily on the first call and returns that same object on every
     * later call.
     */
    public static InterfaceGetUtil getInstance() {
        if (sInstance == null) {
            sInstance = new InterfaceGetUtil();
        }
        return sInstance;
    }
    //=================================================================================================
    public void getInterface(Context context, GetType getType, GetInterface getInterface) {
        // Loops until the server has nothing new. Each successful response is merged and triggers
        // a fresh request built from the updated cache. A failed response passes the server
        // message to hintDialog, an error passes the throwable to failError, and neither one
        // retries.
        GetReq getReq = setGetReq(context,getType);
        DispatchPost.post(context, "AppApi/Interface/Get", EnumUtil.DispatchType.AppApi, getReq, GetRep.class, new DispatchPostCallBack<GetRep>() {
            @Override
            public void success(GetRep getRep) {
                // setGetReq rereads the just-merged lists, so the next round asks only for items
                // newer than those stored in this round.
                if (setGetDate(context,getType,getRep)){
                    getInterface(context,getType,getInterface);
                }else {
                    // Pruning and the success callback run only on the final round, the one that
                    // brought no list for any selected type.
                    delGetDate(context,getType);
                    getInterface.successCallBack();
                }
            }

            @Override
            public void fail(Integer errorCode, String retMsg, GetRep getRep) {
                getInterface.hintDialog(retMsg);
            }

            @Override
            public void error(Throwable t) {
                getInterface.failError(t);
            }
        });
    }
    //=================================================================================================
    public enum GetType{
        ALL,    //全部
        NOT_CARD_C,   //全部除了C
        NOTI  //Notification
    }

    /**
     * ALL covers every DataType, NOT_CARD_C covers all but CardsC, and NOTI covers only Noti. For
     * example, isGet(NOTI, CardsA) is false, so a NOTI cycle sends no card time and leaves the
     * card caches untouched.
     */
    private boolean isGet(GetType getType,DataType dataType){
        switch (getType){
            case ALL:
                return true;
            case NOT_CARD_C:
                if(dataType == DataType.CardsC) {
                    return false;
                }else {
                    return true;
                }
            case NOTI:
                return dataType == DataType.Noti;
            default:
                return false;
        }
    }

    private GetReq setGetReq(Context context, GetType getType){
        GetReq getReq = new GetReq();
        // Each update-time helper sorts the list it receives and takes the first element, or a
        // fixed constant when the list is absent or empty.
        if(isGet(getType,DataType.CardsA)) getReq.setCardAUpdTime(getCardsLastUpdTime(PreferencesManager.get(context, PreferencesKey.CARDS_A_LIST,new TypeToken<List<AppCardObj>>(){}.getType())));
        if(isGet(getType,DataType.CardsB)) getReq.setCardBUpdTime(getCardsLastUpdTime(PreferencesManager.get(context, PreferencesKey.CARDS_B_LIST,new TypeToken<List<AppCardObj>>(){}.getType())));
        if(isGet(getType,DataType.SrvClass)) getReq.setSrvBtnCLUpdTime(getSrvClassBtnUpdTime(PreferencesManager.get(context, PreferencesKey.SRV_CLASS_LIST,new TypeToken<List<SrvBtnClassObj>>(){}.getType())));
        // Service buttons are stored encrypted: they are read with getDecrypted here, in
        // setGetDate and in delGetDate, and written back with putEncrypted.
        if(isGet(getType,DataType.SrvBtns)) getReq.setSrvBtnUpdTime(getSrvBtnUpdTime(PreferencesManager.getDecrypted(context, PreferencesKey.SRV_BTN_LIST,new TypeToken<List<SrvBtnObj>>(){}.getType())));
        if(isGet(getType,DataType.Noti)) getReq.setNotiUpdTime(getNotiLastUpdTime(PreferencesManager.get(context, PreferencesKey.NOTI_CARD_LIST,new TypeToken<List<NotificationObj>>(){}.getType())));
        getReq.setUserId(PreferencesManager.get(context,PreferencesKey.ACCOUNT, String.class));
        // If no TokenInfo map is stored, tokenMap is null and the signature lookup below throws a
        // NullPointerException.
        Map<String,String> tokenMap = PreferencesManager.get(context, PreferencesKey.TokenInfo,new TypeToken<Map<String, String>>(){}.getType());
        getReq.setAccessToken(PreferencesManager.get(context, PreferencesKey.AccessToken,String.class));
        // The signature is the TokenInfo entry keyed by the AppApi dispatch type's name, the same
        // key that delCardApi and updateCustom use.
        String tokenKey = tokenMap.get(EnumUtil.DispatchType.AppApi.name());
        getReq.setSignature(tokenKey);
        return getReq;
    }

    private boolean setGetDate(Context context, GetType getType, GetRep getRep){
        // isHaveNew becomes true for any non-null list of a selected type, even an empty one, so
        // such a response still forces another round.
        boolean isHaveNew = false;
        if (isGet(getType,DataType.CardsA) && getRep.getCardsA() != null){
            // getCardPreference already substitutes an empty list, so card branches need no null
            // check, unlike the branches below.
            List<AppCardObj> CardAList = getCardPreference(context, PreferencesKey.CARDS_A_LIST);
            isHaveNew = true;
            mergeCardList(CardAList, getRep.getCardsA());
            PreferencesManager.put(context, PreferencesKey.CARDS_A_LIST, CardAList);
        }
        if (isGet(getType,DataType.CardsB) && getRep.getCardsB() != null){
            List<AppCardObj> CardBList = getCardPreference(context, PreferencesKey.CARDS_B_LIST);
            isHaveNew = true;
            mergeCardList(CardBList, getRep.getCardsB());
            PreferencesManager.put(context, PreferencesKey.CARDS_B_LIST, CardBList);
        }
        if (isGet(getType,DataType.SrvClass) && getRep.getSrvClass() != null){
            List<SrvBtnClassObj> srvBtnClassList = PreferencesManager.get(context,PreferencesKey.SRV_CLASS_LIST,new TypeToken<List<SrvBtnClassObj>>(){}.getType());
            if (srvBtnClassList == null){
                srvBtnClassList = new ArrayList<>();
            }
            isHaveNew = true;
            mergeSrvClassBtnList(srvBtnClassList, getRep.getSrvClass());
            PreferencesManager.put(context, PreferencesKey.SRV_CLASS_LIST, srvBtnClassList);
        }
        if (isGet(getType,DataType.SrvBtns) && getRep.getSrvBtns() != null){
            List<SrvBtnObj> srvBtnList = PreferencesManager.getDecrypted(context, PreferencesKey.SRV_BTN_LIST,new TypeToken<List<SrvBtnObj>>(){}.getType());
            if (srvBtnList == null){
                srvBtnList = new ArrayList<>();
            }
            isHaveNew = true;
            mergeSrvBtnList(srvBtnList,getRep.getSrvBtns());
            PreferencesManager.putEncrypted(context, PreferencesKey.SRV_BTN_LIST, srvBtnList);
        }
        // Custom button ids are saved whenever they are present, whatever the GetType, and they
        // never count as new data.
        if (getRep.getCustomBtnIds() != null){
            PreferencesManager.put(context, PreferencesKey.CUSTOM_BTN_LIST,getRep.getCustomBtnIds());
        }
        if (isGet(getType,DataType.Noti) && getRep.getNotiData() != null){
            List<NotificationObj> notiList = PreferencesManager.get(context, PreferencesKey.NOTI_CARD_LIST,new TypeToken<List<NotificationObj>>(){}.getType());
            if (notiList== null){
                notiList = new ArrayList<>();
            }
            isHaveNew= true;
            mergeNotiList(notiList,getRep.getNotiData());
            PreferencesManager.put(context, PreferencesKey.NOTI_CARD_LIST,notiList);
        }
        return isHaveNew;
    }

    /**
     * Service classes are not pruned here. The other four selected lists are filtered by their del
     * helper, sorted descending and written back, and a missing list is stored as empty.
     */
    private void delGetDate(Context context, GetType getType){

        if (isGet(getType,DataType.CardsA)){
            List<AppCardObj> cardAList;
            if (( cardAList = getCardPreference(context, PreferencesKey.CARDS_A_LIST)) == null){
                cardAList = new ArrayList<>();
            }else {
                delCardList(cardAList);
                Collections.sort(cardAList,(AppCardObj o1,AppCardObj o2)->o2.getUpdDate().compareTo(o1.getUpdDate()));
            }
            PreferencesManager.put(context, PreferencesKey.CARDS_A_LIST,cardAList);
        }
        if (isGet(getType,DataType.CardsB)){
            List<AppCardObj> cardBList;
            if ((cardBList = getCardPreference(context, PreferencesKey.CARDS_B_LIST)) == null){
                cardBList = new ArrayList<>();
            }else {
                delCardList(cardBList);
                Collections.sort(cardBList,(AppCardObj o1,AppCardObj o2)->o2.getUpdDate().compareTo(o1.getUpdDate()));
            }
            PreferencesManager.put(context, PreferencesKey.CARDS_B_LIST,cardBList);
        }
        if (isGet(getType,DataType.SrvBtns)){
            List<SrvBtnObj> srvBtnList;
            if ((srvBtnList = PreferencesManager.getDecrypted(context, PreferencesKey.SRV_BTN_LIST,new TypeToken<List<SrvBtnObj>>(){}.getType())) == null){
                srvBtnList = new ArrayList<>();
            }else {
                delSrvBtnList(srvBtnList);
                Collections.sort(srvBtnList,(SrvBtnObj o1,SrvBtnObj o2)->o2.getUpdDate().compareTo(o1.getUpdDate()));
            }
            PreferencesManager.putEncrypted(context, PreferencesKey.SRV_BTN_LIST,srvBtnList);
        }

        // 清除過期推播
        if (isGet(getType,DataType.Noti)){
            List<NotificationObj> notificationObjList;
            if ((notificationObjList = PreferencesManager.get(context,PreferencesKey.NOTI_CARD_LIST,new TypeToken<List<NotificationObj>>(){}.getType())) == null){
                notificationObjList = new ArrayList<>();
            }else {
                delNotiList(notificationObjList);
                // Notifications are ordered by getSDate, while getNotiLastUpdTime ranks them by
                // getUpdDate, so the stored order need not match that ranking.
                Collections.sort(notificationObjList,(NotificationObj o1,NotificationObj o2)->o2.getSDate().compareTo(o1.getSDate()));
            }
            PreferencesManager.put(context, PreferencesKey.NOTI_CARD_LIST,notificationObjList);
        }
    }


    /**
     * Reads a cached card list by key and returns an empty list when nothing is stored, so callers
     * can merge into the result directly.
     */
    private List<AppCardObj> getCardPreference(Context context, PreferencesKey key) {
        List<AppCardObj> cardList = PreferencesManager.get(context, key, new TypeToken<List<AppCardObj>>() {}.getType());
        if (cardList == null ){
            cardList = new ArrayList<>();
        }
        return cardList;
    }

    /**
     * Sorts descending by getUpdDate and returns the first value; an absent or empty list yields
     * the fixed fallback timestamp. String compareTo orders these values by time only while all
     * share one fixed-width layout, so for two values A < B, B is returned.
     */
    private String getCardsLastUpdTime(List<AppCardObj> cardList){
        if(cardList == null || cardList.size() == 0){
            return "2017-10-01T00:00:00.000";
        }else {
            Collections.sort(cardList,(AppCardObj o1,AppCardObj o2)->o2.getUpdDate().compareTo(o1.getUpdDate()));
            return cardList.get(0).getUpdDate();
        }
    }

    /**
     * Same newest-first pick as getCardsLastUpdTime, applied to service button classes.
     */
    private String getSrvClassBtnUpdTime(List<SrvBtnClassObj> srvBtnClassList){
        if(srvBtnClassList == null || srvBtnClassList.size() == 0){
            return "2017-10-01T00:00:00.000";
        }else {
            Collections.sort(srvBtnClassList,(SrvBtnClassObj o1,SrvBtnClassObj o2)->o2.getUpdDate().compareTo(o1.getUpdDate()));
            return srvBtnClassList.get(0).getUpdDate();
        }
    }

    /**
     * Same newest-first pick, applied to service buttons.
     */
    private String getSrvBtnUpdTime(List<SrvBtnObj> srvBtnList){
        if(srvBtnList == null || srvBtnList.size() == 0){
            return "2017-10-01T00:00:00.000";
        }else {
            Collections.sort(srvBtnList,(SrvBtnObj o1,SrvBtnObj o2)->o2.getUpdDate().compareTo(o1.getUpdDate()));
            return srvBtnList.get(0).getUpdDate();
        }
    }

    /**
     * Same newest-first pick, based on each notification's getUpdDate.
     */
    private String getNotiLastUpdTime(List<NotificationObj> notiList){
        if(notiList == null || notiList.size() == 0){
            return "2017-10-01T00:00:00.000";
        }else {
            Collections.sort(notiList,(NotificationObj o1,NotificationObj o2)->o2.getUpdDate().compareTo(o1.getUpdDate()));
            return notiList.get(0).getUpdDate();
        }
    }

    /**
     * Upserts each incoming card. An item equal to a cached one, by the element's equals, replaces
     * the first match and moves to the end, and new items are appended. For example, cached [x1,
     * y1] plus incoming [x2], where x2 equals x1, gives [y1, x2].
     */
    private void mergeCardList(List<AppCardObj> cardList,List<AppCardObj> getRepCardList){
        if (getRepCardList!= null && getRepCardList.size() > 0){
            for (AppCardObj data : getRepCardList) {
                if(cardList.contains(data)){
                    cardList.remove(data);
                }
                cardList.add(data);
            }
        }
    }

    /**
     * Same replace-then-append merge as mergeCardList, for service button classes.
     */
    private void mergeSrvClassBtnList(List<SrvBtnClassObj> srvClassBtnList,List<SrvBtnClassObj> getRepSrvClassBtnList){
        if (getRepSrvClassBtnList!= null && getRepSrvClassBtnList.size() > 0){
            for (SrvBtnClassObj data : getRepSrvClassBtnList) {
                if(srvClassBtnList.contains(data)){
                    srvClassBtnList.remove(data);
                }
                srvClassBtnList.add(data);
            }
        }
    }

    /**
     * Same replace-then-append merge, for service buttons.
     */
    private void mergeSrvBtnList(List<SrvBtnObj> srvBtnList,List<SrvBtnObj> getRepSrvBtnList){
        if (getRepSrvBtnList!= null && getRepSrvBtnList.size() > 0){
            for (SrvBtnObj data : getRepSrvBtnList) {
                if(srvBtnList.contains(data)){
                    srvBtnList.remove(data);
                }
                srvBtnList.add(data);
            }
        }
    }

    /**
     * Same replace-then-append merge, for notifications.
     */
    private void mergeNotiList(List<NotificationObj> notiList,List<NotificationObj> getRepNotiList){
        if (getRepNotiList!= null && getRepNotiList.size() > 0){
            for (NotificationObj data : getRepNotiList) {
                if(notiList.contains(data)){
                    notiList.remove(data);
                }
                notiList.add(data);
            }
        }
    }

    /**
     * Removes cards in place through the iterator when they are disabled or when
     * DateUtil.nowTimeAfterTarget classifies their end date as AFTER with offset 0. Null entries
     * and entries whose check returns null are kept.
     */
    private void delCardList(List<AppCardObj> cardList){
        if (cardList!= null && cardList.size() > 0){
            Iterator<AppCardObj> cardIt = cardList.iterator();
            while (cardIt.hasNext()){
                AppCardObj data = cardIt.next();
                if (data == null) continue;
                if(!data.getEnable()){
                    cardIt.remove();
                    continue;
                }
                DateUtil.DateType dateType;
                if ((dateType = DateUtil.nowTimeAfterTarget(data.getEDate(),0))==null)continue;
                switch (dateType){
                    case AFTER:
                        cardIt.remove();
                        continue;
                    default:
                }
            }
        }
    }

    /**
     * Same in-place removal rule as delCardList, applied to service buttons.
     */
    private void delSrvBtnList(List<SrvBtnObj> srvBtnList){
        if (srvBtnList!= null && srvBtnList.size() > 0){
            Iterator<SrvBtnObj> srvBtnIt = srvBtnList.iterator();
            while (srvBtnIt.hasNext()){
                SrvBtnObj data = srvBtnIt.next();
                if (data == null) continue;
                if(!data.getEnable()){
                    srvBtnIt.remove();
                    continue;
                }
                DateUtil.DateType dateType;
                if ((dateType = DateUtil.nowTimeAfterTarget(data.getEDate(),0))==null)continue;
                switch (dateType){
                    case AFTER:
                        srvBtnIt.remove();
                        continue;
                    default:
                }
            }
        }
    }

    /**
     * Same in-place removal rule as delCardList, applied to notifications.
     */
    private void delNotiList(List<NotificationObj> notiList){
        if (notiList!= null && notiList.size() > 0){
            Iterator<NotificationObj> notiIt = notiList.iterator();
            while (notiIt.hasNext()){
                NotificationObj data = notiIt.next();
                if (data == null) continue;
                if(!data.getEnable()){
                    notiIt.remove();
                    continue;
                }
                DateUtil.DateType dateType;
                if ((dateType = DateUtil.nowTimeAfterTarget(data.getEDate(),0))==null)continue;
                switch (dateType){
                    case AFTER:
                        notiIt.remove();
                        continue;
                    default:
                }
            }
        }
    }

    // 警示過期推播
    private void setExpiredApiList(List<NotificationObj> notiList){
        // Marks instead of removing: each notification classified AFTER gets setIsExpired(true)
        // and stays in the list, and getEnable is not checked.
        for(NotificationObj data : notiList){
            DateUtil.DateType dateType;
            if ((dateType = DateUtil.nowTimeAfterTarget(data.getEDate(),0))==null)continue;
            switch (dateType){
                case AFTER:
                    data.setIsExpired(true);
                    continue;
                default:
            }
        }
    }

    //=================================================================================================
    public enum DataType{
        /**
         * Each value selects one cached list through isGet; CardsC is never read or written by the
         * request, merge or prune steps in this class.
         */
        CardsA,
        CardsB,
        CardsC,
        SrvClass,
        SrvBtns,
        Noti
    }

    //=================================================================================================
    public List<AppCardObj> sortCardList(List<AppCardObj> cardList){
        // Sorts the given list in place, ascending by getOrderTag parsed as an integer, with a
        // null or empty tag counting as 0; tags "3", "", "1" end up ordered "", "1", "3". A tag
        // that is not a decimal integer makes Integer.valueOf throw NumberFormatException.
        List<AppCardObj> sortedAsscendCardList = new ArrayList<>();
        if (cardList != null){
            Collections.sort(cardList,(o1, o2)->{
                Integer  a = 0;
                Integer  b = 0;
                if (!StringUtil.isStrNullOrEmpty(o1.getOrderTag())){
                    a = Integer.valueOf(o1.getOrderTag());
                }
                if (!StringUtil.isStrNullOrEmpty(o2.getOrderTag())){
                    b = Integer.valueOf(o2.getOrderTag());
                }
                return a.compareTo(b);
            });
            for (AppCardObj data : cardList){
                // The returned list is new and keeps only online cards, or every card when
                // Constants.IS_TEST_MODE is set; null input gives an empty list.
                if (data.getOnline() || Constants.IS_TEST_MODE)sortedAsscendCardList.add(data);
            }
        }
        return sortedAsscendCardList;
    }

    /**
     * Returns true as soon as one non-null detail has a non-empty title; null input, an empty list
     * or an all-null list gives false.
     */
    public boolean isHaveDetailContent(List<AppCardDetObj> appCardDetObjs) {
        if (appCardDetObjs != null) {
            for (AppCardDetObj data : appCardDetObjs) {
                if(data != null && !StringUtil.isStrNullOrEmpty(data.getCDTitle())) return true;
            }
        }
        return false;
    }

    /**
     * Removes untitled details in place but keeps null elements. Afterwards, isHaveDetailContent
     * is true unless the list is empty or holds only nulls.
     */
    public void filterDetailList(List<AppCardDetObj> appCardDetObjs) {
        if (appCardDetObjs != null) {
            Iterator<AppCardDetObj> obj = appCardDetObjs.iterator();
            while (obj .hasNext()){
                AppCardDetObj data = obj .next();
                if(data != null && StringUtil.isStrNullOrEmpty(data.getCDTitle())){
                    obj.remove();
                }

            }
        }
    }


    //==========================API===================================
    public void delCardApi(Context context, AppCardObj appCardObj){
        // Sends a delete for the card's CID with the same user id, access token and AppApi
        // signature as setGetReq. All three callbacks are empty, so the outcome is ignored and no
        // cached list changes here.
        Map<String, String> tokenMap = PreferencesManager.get(context, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>(){}.getType());
        CardDeleteReq cardDeleteReq = new CardDeleteReq();
        cardDeleteReq.setUserId(PreferencesManager.get(context,PreferencesKey.ACCOUNT, String.class));
        cardDeleteReq.setAccessToken(PreferencesManager.get(context, PreferencesKey.AccessToken,String.class));
        cardDeleteReq.setSignature(tokenMap.get(EnumUtil.DispatchType.AppApi.name()));
        cardDeleteReq.setCID(appCardObj.getCID());
        DispatchPost.post(context, "AppApi/Interface/CardDelete", EnumUtil.DispatchType.AppApi, cardDeleteReq, BaseRep.class, new DispatchPostCallBack<BaseRep>() {
            @Override
            public void success(BaseRep baseRep) {

            }

            @Override
            public void fail(Integer errorCode, String retMsg, BaseRep baseRep) {

            }

            @Override
            public void error(Throwable t) {

            }
        });
    }

    //=================================================================================================

    public void updateCustom(Context context, List<Integer> CustomBtnIds){
        // Null ids do nothing. Otherwise a progress dialog is shown, and finallyDo hides it on
        // every outcome. Only a successful call stores the ids under CUSTOM_BTN_LIST, so a failed
        // call leaves the previous selection in place.
        if (CustomBtnIds != null){
            ShowDialogManager.Companion.showProgressDialog(context);
            Map<String, String> tokenMap = PreferencesManager.get(context, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>(){}.getType());
            CustomSrvBtnSetReq customSrvBtnSetReq = new CustomSrvBtnSetReq();
            customSrvBtnSetReq.setCustomBtnIds(CustomBtnIds);
            customSrvBtnSetReq.setUserId(PreferencesManager.get(context,PreferencesKey.ACCOUNT, String.class));
            customSrvBtnSetReq.setAccessToken(PreferencesManager.get(context, PreferencesKey.AccessToken,String.class));
            customSrvBtnSetReq.setSignature(tokenMap.get(EnumUtil.DispatchType.AppApi.name()));
            DispatchPost.post(context, "AppApi/Interface/CustomSrvBtnSet", EnumUtil.DispatchType.AppApi, customSrvBtnSetReq, GetRep.class, new DispatchPostCallBack<GetRep>() {
                @Override
                public void success(GetRep baseRep) {
                    finallyDo();
                    PreferencesManager.put(context,PreferencesKey.CUSTOM_BTN_LIST,CustomBtnIds);
                }

                @Override
                public void fail(Integer errorCode, String retMsg, GetRep baseRep) {
                    finallyDo();
                }

                @Override
                public void error(Throwable t) {
                    finallyDo();
                }

                private void finallyDo(){
                    ShowDialogManager.Companion.hideProgressDialog();
                }

            });
        }
    }

    /**
     * Receives getInterface's outcome: successCallBack after the final merge and prune, hintDialog
     * with the message of a failed response, and failError with the throwable on an error.
     */
    public interface GetInterface{
        void successCallBack();
        void failError(Throwable t);
        void hintDialog(String msg);
    }
}
