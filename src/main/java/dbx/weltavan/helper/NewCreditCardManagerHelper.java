/*
 * Keeps a process-wide cache of the user's stored payment methods and of the bank promotion list,
 * and fetches each from an AppApi/NCPM endpoint only while its cache is empty. Every request is
 * filled from preference values (account, tokens) plus a signature read from the AppApi entry of
 * the stored token map. Each request is posted through DispatchPost, whose callback forwards
 * success, fail or error to the caller's callback. Setting a default card, editing and deleting
 * all call postCreditCard again on success, so the cache and the caller receive the server's
 * updated list. The remaining methods filter, count and sort cards by expiry, default flag and pay
 * type. getInstance must run before any request, because it sets the shared context that every
 * request uses.
 */
package dbx.weltavan.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.NCPMObj;
import dbx.weltavan.api_dispatch.data_keeper_obj.CreditCardPromObj;
import dbx.weltavan.api_dispatch.dispatch_rep.credit_api.NCPMCreditPromRep;
import dbx.weltavan.api_dispatch.dispatch_rep.credit_api.NCPMDeleteRep;
import dbx.weltavan.api_dispatch.dispatch_rep.credit_api.NCPMEditRep;
import dbx.weltavan.api_dispatch.dispatch_rep.credit_api.NCPMGetRep;
import dbx.weltavan.api_dispatch.dispatch_rep.credit_api.NCPMTranNoContentRep;
import dbx.weltavan.api_dispatch.dispatch_req.credit_api.NCPMCreditPromReq;
import dbx.weltavan.api_dispatch.dispatch_req.credit_api.NCPMDeleteReq;
import dbx.weltavan.api_dispatch.dispatch_req.credit_api.NCPMEditReq;
import dbx.weltavan.api_dispatch.dispatch_req.credit_api.NCPMGetReq;
import dbx.weltavan.api_dispatch.dispatch_req.credit_api.NCPMTranNoContentReq;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class NewCreditCardManagerHelper {
    public static final String CREDIT = "Credit";
    public static final String LINE_PAY = "LinePay";

    private int mLastCreditCardCount = -1;

    private static NewCreditCardManagerHelper sInstance;
    /**
     * Static and overwritten on every getInstance call, so requests use the context passed most
     * recently.
     */
    private static Context mCtx;

    /**
     * List from the last successful Get response. It is null until then, and null again if the
     * server returned no data, in which case the next getCreditCard fetches again.
     */
    private List<NCPMObj> mNCPMList;
    /**
     * Reset to 0 on each successful Get, then set to the number of non-expired cards. This happens
     * even on the pass that goes on to set a default card.
     */
    private int validCardCount;
    /**
     * Cached promotion list. Null means it has not been fetched yet, or the server sent null data.
     */
    private List<CreditCardPromObj> bandBoundList;

    /**
     * Creation is synchronized, but the context is replaced on every call, even when the instance
     * already exists.
     */
    public static synchronized NewCreditCardManagerHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NewCreditCardManagerHelper();
        }
        mCtx = context;

        return sInstance;
    }

    /**
     * Serves the cached list without a network call once postBankBoundList has stored one.
     */
    public void getAllBankBoundList(final DispatchPostCallBack<List<CreditCardPromObj>> postCallBack) {
        if (bandBoundList != null) {
            postCallBack.success(bandBoundList);
        } else {
            postBankBoundList(postCallBack);
        }
    }

    /**
     * Keeps only promotions with a null or empty payment ID, meaning no card is tied to them. A
     * null list yields an empty list. The parameter hides the field of the same name.
     */
    public List<CreditCardPromObj> getUnCreditBound(List<CreditCardPromObj> bandBoundList){
        List<CreditCardPromObj> unCreditBound = new ArrayList<>();
        if (bandBoundList!=null){
            for(CreditCardPromObj creditCardPromObj :bandBoundList){
                if (creditCardPromObj.getPaymentID()== null || creditCardPromObj.getPaymentID().isEmpty()){
                    unCreditBound.add(creditCardPromObj);
                }
            }
        }
        return unCreditBound;
    }

    /**
     * With no stored token map the signature is null, but unlike postCreditCard the request is
     * still sent. On fail the server response is dropped and null is passed on.
     */
    public void postBankBoundList(final DispatchPostCallBack<List<CreditCardPromObj>> postCallBack) {

        final Map<String, String> tokenMap = PreferencesManager.get(mCtx, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        NCPMCreditPromReq req = new NCPMCreditPromReq();
        req.setUserId(PreferencesManager.get(mCtx, PreferencesKey.ACCOUNT, String.class));

        req.setAccessToken(PreferencesManager.get(mCtx, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenMap != null ? tokenMap.get(EnumUtil.DispatchType.AppApi.name()) : null);

        DispatchPost.post(mCtx, "AppApi/NCPM/CreditCardProm", EnumUtil.DispatchType.AppApi, req, NCPMCreditPromRep.class, new DispatchPostCallBack<NCPMCreditPromRep>() {
            @Override
            public void success(NCPMCreditPromRep response) {
                // The list is cached before the caller is notified, so a getAllBankBoundList call
                // made from inside the callback is served from the cache.
                bandBoundList = response.getData();
                postCallBack.success(bandBoundList);
            }

            @Override
            public void fail(Integer code, String msg, NCPMCreditPromRep response) {
                postCallBack.fail(code, msg, null);
            }

            @Override
            public void error(Throwable e) {
                postCallBack.error(e);
            }
        });
    }


    /**
     * Returns the first promotion whose payment IDs contain this card's payment ID. It returns
     * null for a null or empty list, or when nothing matches.
     */
    public CreditCardPromObj getCreditBound(NCPMObj creditCard,List<CreditCardPromObj> bandBoundList){
        if (bandBoundList!=null && !bandBoundList.isEmpty()){
            Integer paymentId = creditCard.getPaymentID();
            for(CreditCardPromObj creditCardPromObj :bandBoundList){
                if (creditCardPromObj.getPaymentID() != null && creditCardPromObj.getPaymentID().contains(paymentId)){
                    return creditCardPromObj;
                }
            }
        }
        return null;
    }



    /**
     * Serves cached cards when present; otherwise fetches them over the network.
     */
    public void getCreditCard(final DispatchPostCallBack<List<NCPMObj>> postCallBack) {
        if (mNCPMList != null) {
            postCallBack.success(mNCPMList);
        } else {
            postCreditCard(postCallBack);
        }
    }

    public void postCreditCard(final DispatchPostCallBack<List<NCPMObj>> postCallBack) {

        final Map<String, String> tokenMap = PreferencesManager.get(mCtx, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        NCPMGetReq req = new NCPMGetReq();
        req.setUserId(PreferencesManager.get(mCtx, PreferencesKey.ACCOUNT, String.class));
        req.setKeyToken(PreferencesManager.get(mCtx, PreferencesKey.KEY_TOKEN, String.class));
        req.setAccessToken(PreferencesManager.get(mCtx, PreferencesKey.AccessToken, String.class));

        // Without an AppApi signature no request is made: the caller gets success(null) and the
        // cache stays untouched.
        if (tokenMap != null && tokenMap.containsKey(EnumUtil.DispatchType.AppApi.name())) {
            req.setSignature(tokenMap.get(EnumUtil.DispatchType.AppApi.name()));
        } else {
            postCallBack.success(null);
            return;
        }
        req.setNcpmType(2);
        DispatchPost.post(mCtx, "AppApi/NCPM/Get", EnumUtil.DispatchType.AppApi, req, NCPMGetRep.class, new DispatchPostCallBack<NCPMGetRep>() {
            @Override
            public void success(NCPMGetRep response) {
                List<NCPMObj> ncpmObjs = response.getData();
                // Reset first, so an empty or null response leaves the count at 0 rather than the
                // previous value.
                validCardCount=0;
                if (ncpmObjs != null && !ncpmObjs.isEmpty()) {
                    validCardCount = getAllValidCardList(ncpmObjs).size();
                    // Without a default card, mark the first one as default and reload
                    if (!isHaveDefault(ncpmObjs)){
                        // The first card is marked default and edited on the server;
                        // setDefaultCard then calls postCreditCard again. The caller is therefore
                        // notified only by that second fetch, and this pass skips the cache, the
                        // banned flag and the singleton update. Example: three cards, none default
                        // → the first is edited → the refetch returns it as default → the normal
                        // path below runs.
                        setDefaultCard(ncpmObjs.get(0),postCallBack);
                        return;
                    }

                }

                // The banned preference is written only when the server sends a banned list, and
                // holds whether that list contains CREDIT. Otherwise the earlier stored value
                // stays.
                if (response.getBanned() != null)
                    PreferencesManager.put(mCtx, PreferencesKey.CREDIT_BANNED, response.getBanned().contains(CREDIT));

                // Cached before notifying, so callbacks that read getValidBoundList see the new
                // list.
                mNCPMList = ncpmObjs;
                postCallBack.success(ncpmObjs);

                // Stays null when the list is null or empty. Gson serializes null to "null" and
                // parses that back to null, so the singleton then receives null.
                NCPMObj defaultCreditCard = null;
                if (ncpmObjs != null) {
                    defaultCreditCard = getDefaultCreditCard(ncpmObjs);
                }
                // A Gson round trip copies the card into the other NCPMObj class by matching JSON
                // field names.
                Gson gson = new Gson();
                dbx.weltavan.v9.base.model.api_object.NCPMObj ncpmObj =
                        gson.fromJson(gson.toJson(defaultCreditCard),
                                dbx.weltavan.v9.base.model.api_object.NCPMObj.class);

                ValidCreditCardDataSingleton.INSTANCE.updateDefaultMobilePayment(ncpmObj);

            }

            @Override
            public void fail(Integer code, String msg, NCPMGetRep response) {
                postCallBack.fail(code, msg, null);
            }

            @Override
            public void error(Throwable e) {
                postCallBack.error(e);
            }
        });

    }

    /**
     * Mutates the caller's object before sending, so it shows default=true even if the request
     * fails. Other cards' flags are not cleared locally; the refetch supplies the server's state.
     */
    public void setDefaultCard(NCPMObj ncpmObj, final DispatchPostCallBack<List<NCPMObj>> postCallBack) {
        ncpmObj.getContent().setDefault(true);

        final Map<String, String> tokenMap = PreferencesManager.get(mCtx, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        NCPMEditReq req = new NCPMEditReq();
        req.setUserId(PreferencesManager.get(mCtx, PreferencesKey.ACCOUNT, String.class));
        req.setKeyToken(PreferencesManager.get(mCtx, PreferencesKey.KEY_TOKEN, String.class));
        req.setAccessToken(PreferencesManager.get(mCtx, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenMap != null ? tokenMap.get(EnumUtil.DispatchType.AppApi.name()) : null);

        req.setData(ncpmObj);

        DispatchPost.post(mCtx, "AppApi/NCPM/Edit", EnumUtil.DispatchType.AppApi, req, NCPMEditRep.class, new DispatchPostCallBack<NCPMEditRep>() {
            @Override
            public void success(NCPMEditRep response) {
                postCreditCard(postCallBack);
            }

            @Override
            public void fail(Integer code, String msg, NCPMEditRep response) {
                postCallBack.fail(code, msg, null);
            }

            @Override
            public void error(Throwable e) {
                postCallBack.error(e);
            }
        });

    }

    /**
     * Sends the caller's already-modified object unchanged as an Edit request, then refetches the
     * list on success.
     */
    public void setCardName(NCPMObj ncpmObj, final DispatchPostCallBack<List<NCPMObj>> postCallBack) {

        final Map<String, String> tokenMap = PreferencesManager.get(mCtx, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        NCPMEditReq req = new NCPMEditReq();
        req.setUserId(PreferencesManager.get(mCtx, PreferencesKey.ACCOUNT, String.class));
        req.setKeyToken(PreferencesManager.get(mCtx, PreferencesKey.KEY_TOKEN, String.class));
        req.setAccessToken(PreferencesManager.get(mCtx, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenMap != null ? tokenMap.get(EnumUtil.DispatchType.AppApi.name()) : null);

        req.setData(ncpmObj);

        DispatchPost.post(mCtx, "AppApi/NCPM/Edit", EnumUtil.DispatchType.AppApi, req, NCPMEditRep.class, new DispatchPostCallBack<NCPMEditRep>() {
            @Override
            public void success(NCPMEditRep response) {
                postCreditCard(postCallBack);
            }

            @Override
            public void fail(Integer code, String msg, NCPMEditRep response) {
                postCallBack.fail(code, msg, null);
            }

            @Override
            public void error(Throwable e) {
                postCallBack.error(e);
            }
        });

    }

    /**
     * Only the card's payment ID identifies it to the server; the refreshed list comes from the
     * refetch on success.
     */
    public void deleteCard(NCPMObj cardObj, final DispatchPostCallBack<List<NCPMObj>> postCallBack) {
        final Map<String, String> tokenMap = PreferencesManager.get(mCtx, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        NCPMDeleteReq req = new NCPMDeleteReq();
        req.setUserId(PreferencesManager.get(mCtx, PreferencesKey.ACCOUNT, String.class));
        req.setKeyToken(PreferencesManager.get(mCtx, PreferencesKey.KEY_TOKEN, String.class));
        req.setAccessToken(PreferencesManager.get(mCtx, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenMap != null ? tokenMap.get(EnumUtil.DispatchType.AppApi.name()) : null);

        req.setPaymentID(cardObj.getPaymentID());

        DispatchPost.post(mCtx, "AppApi/NCPM/Delete", EnumUtil.DispatchType.AppApi, req, NCPMDeleteRep.class, new DispatchPostCallBack<NCPMDeleteRep>() {
            @Override
            public void success(NCPMDeleteRep response) {
                postCreditCard(postCallBack);
            }

            @Override
            public void fail(Integer code, String msg, NCPMDeleteRep response) {
                postCallBack.fail(code, msg, null);
            }

            @Override
            public void error(Throwable e) {
                postCallBack.error(e);
            }
        });

    }

    /**
     * Returns the first card flagged default, or null if none is. The list must not be null.
     */
    public NCPMObj getDefaultCreditCard(List<NCPMObj> ncpmObjs) {
        if (!ncpmObjs.isEmpty()) {
            for (NCPMObj it : ncpmObjs) {
                if (checkIsDefaultCard(it)){
                    return it;
                }
            }
        }
        return null;
    }

    /**
     * Same default test as getDefaultCreditCard, reduced to a yes/no answer for the Get handler.
     */
    private Boolean isHaveDefault(List<NCPMObj> ncpmObjs) {
        for (NCPMObj it : ncpmObjs) {
            if (checkIsDefaultCard(it)){
                return true;
            }
        }
        return false;
    }




    /**
     * A card counts as valid when it is non-null and not expired, so null entries are dropped.
     */
    public List<NCPMObj> getAllValidCardList(List<NCPMObj> cardList) {
        List<NCPMObj> validCardList = new ArrayList<>();

        for (NCPMObj ncpmObj : cardList) {
            if (!checkIsValidCard(ncpmObj)) {
                continue;
            }

            validCardList.add(ncpmObj);
        }
        return validCardList;
    }

    /**
     * Reflects the last successful Get. It is 0 before any fetch, and is not updated by the local
     * filters.
     */
    public int getValidCardCount(){
        return validCardCount;
    }

    /**
     * Returns a new list of the non-expired cached cards, or an empty immutable list before any
     * successful fetch.
     */
    public List<NCPMObj> getValidBoundList(){
        if (mNCPMList == null){
            return Collections.emptyList();
        }
        return Observable.from(getAllValidCardList(mNCPMList))
                .toList()
                .toBlocking()
                .single();
    }

    /**
     * Matches pay type ignoring case, and needs each valid card to have content. Returns false
     * when nothing is cached.
     */
    public boolean checkIsDefaultPaymentMethod(String payType){
        List<NCPMObj> validBoundList = getValidBoundList();
        boolean isDeFault = false;
        for (int i = 0; i < validBoundList.size(); i++) {
            NCPMObj ncpmObj = validBoundList.get(i);
            if (ncpmObj.getPayType().equalsIgnoreCase(payType) && ncpmObj.getContent().getDefault()){
                isDeFault = true;
                break;
            }
        }
        return isDeFault;
    }
    
    /**
     * Unlike checkIsDefaultPaymentMethod, the pay type must match exactly with case. Example:
     * "Credit" matches CREDIT, but "credit" does not.
     */
    public List<NCPMObj> getValidBoundList(String PayType){
        if (mNCPMList == null){
            return Collections.emptyList();
        }
        return Observable.from(getAllValidCardList(mNCPMList))
                .filter((NCPMObj ncpmObj) -> ncpmObj.getPayType().equals(PayType))
                .toList()
                .toBlocking()
                .single();
    }

    public int getValidBoundCount(){
        return getValidBoundList().size();
    }

    public int getValidBoundCount(String PayType){
        return getValidBoundList(PayType).size();
    }

    /**
     * The complement of getAllValidCardList, so null entries land here as expired.
     */
    public List<NCPMObj> getAllExpiredCardList(List<NCPMObj> cardList) {
        List<NCPMObj> expiredCardList = new ArrayList<>();

        for (NCPMObj ncpmObj : cardList) {
            if (!checkIsValidCard(ncpmObj)) {
                expiredCardList.add(ncpmObj);
            }
        }
        return expiredCardList;
    }

    public boolean checkIsValidCard(NCPMObj credit) {
        return credit != null && !credit.getExpired();
    }

    /**
     * A null card, null content or null default flag all throw NullPointerException here, which is
     * caught and treated as not default.
     */
    public boolean checkIsDefaultCard(NCPMObj credit) {

        try {
            return credit.getContent().getDefault();
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * Sorts in place. The default card goes first; cards that both have content are ordered by CT,
     * compared as strings ignoring case. A card with content is placed after one without content.
     */
    public void creditCardSort(List<NCPMObj> creditCardList) {
        if (creditCardList == null || creditCardList.isEmpty()) {
            return;
        }

        NCPMObj defaultCard = getDefaultCreditCard(creditCardList);

        // Default card first, then by CT
        Collections.sort(creditCardList, (leftCard, rightCard) -> {
            // Relies on NCPMObj.equals. With no default card, defaultCard is null and these
            // branches never match.
            if (leftCard.equals(defaultCard)) {
                return -1;
            } else if (rightCard.equals(defaultCard)) {
                return 1;
            } else if (leftCard.getContent() != null && rightCard.getContent() != null)
                return leftCard.getContent().getCT().compareToIgnoreCase(rightCard.getContent().getCT());
            else if (leftCard.getContent() != null)
                return 1;
            else
                return -1;
        });
    }

    /**
     * Unlike the other requests, nothing is cached, and the server response is passed on in fail
     * as well as in success.
     */
    public void getPaymentDetail(String tranNo, final DispatchPostCallBack<NCPMTranNoContentRep> postCallBack) {
        final Map<String, String> tokenMap = PreferencesManager.get(mCtx, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        NCPMTranNoContentReq req = new NCPMTranNoContentReq();
        req.setUserId(PreferencesManager.get(mCtx, PreferencesKey.ACCOUNT, String.class));
        req.setKeyToken(PreferencesManager.get(mCtx, PreferencesKey.KEY_TOKEN, String.class));
        req.setTranNo(tranNo);
        req.setAccessToken(PreferencesManager.get(mCtx, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenMap != null ? tokenMap.get(EnumUtil.DispatchType.AppApi.name()) : null);

        DispatchPost.post(mCtx, "AppApi/NCPM/TranNoContent", EnumUtil.DispatchType.AppApi, req, NCPMTranNoContentRep.class, new DispatchPostCallBack<NCPMTranNoContentRep>() {
            @Override
            public void success(NCPMTranNoContentRep response) {
                postCallBack.success(response);
            }

            @Override
            public void fail(Integer code, String msg, NCPMTranNoContentRep response) {
                postCallBack.fail(code, msg, response);
            }

            @Override
            public void error(Throwable e) {
                postCallBack.error(e);
            }
        });
    }
}
