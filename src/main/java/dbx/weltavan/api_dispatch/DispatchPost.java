/*
 * Sends dispatch-gateway JSON requests and handles expired access tokens before the response
 * reaches the caller. The token-aware post overloads check GetTokenHelper first and either send at
 * once through the private postDispatchAPI or fetch a new token and call post again.
 * postDispatchAPI serializes the request, sends it to the stored gateway domain plus the path, and
 * turns the reply into clazz. A reply state of -2 or -3 loops back into post with hasTokenExpired
 * set, so the token-fetch callbacks are the only place that lowers tryCount. The public
 * postDispatchAPI sends once with no token handling.
 */
package dbx.weltavan.api_dispatch;

import android.content.Context;

import com.google.gson.Gson;

import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;
import dbx.weltavan.helper.GetTokenHelper;
import dbx.weltavan.network.TaxiOkHttpHelper;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.taxi_interface.GetTokenCallBack;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DispatchPost {

    /**
     * Starts with tryCount 0 and no orderId. For example, a reply of -2 forces one token fetch and
     * one resend at tryCount -1; a second -2 at -1 is then reported through callBack.fail.
     */
    public static <REP> void  post(Context context,String path,EnumUtil.DispatchType dispathcType,DispatchBaseReq dispatchReq,Class<REP> clazz,DispatchPostCallBack<REP> callBack){
        DispatchPost.post(context,path,dispathcType,dispatchReq,0,null,clazz,callBack);
    }


    public static <REP> void  post(Context context,String path,EnumUtil.DispatchType dispathcType,DispatchBaseReq dispatchReq,int tryCount,Integer orderId,Class<REP> clazz,DispatchPostCallBack<REP> callBack){
        DispatchPost.post(context,path,dispathcType,dispatchReq,tryCount,orderId,clazz,callBack,false);

    }
    /**
     * Sends the request; fetches a new token first when the current one has expired
     * or hasTokenExpired is set, retrying the token fetch up to tryCount times.
     */
    public static <REP> void  post(Context context,String domainPath,EnumUtil.DispatchType dispathcType,DispatchBaseReq dispatchReq,int tryCount,Integer orderId,Class<REP> clazz,DispatchPostCallBack<REP> callBack,boolean hasTokenExpired){
        GetTokenHelper getTokenHelper = GetTokenHelper.getInsatnce(context);

        // Sends directly only when the caller did not force a refresh and the token is still
        // valid. The login and refresh-token paths skip the expiry check and are always sent
        // straight away unless hasTokenExpired is set.
        if(!hasTokenExpired &&  (!getTokenHelper.isTokenExpired() || "/DispatchAuth/AppLogin".equals(domainPath) || "/DispatchAuth/RefreshToken".equals(domainPath) ) ){
            postDispatchAPI(context,domainPath,dispathcType,dispatchReq,tryCount,orderId,clazz,callBack);
        }else {
            getTokenHelper.getToken(new GetTokenCallBack() {
                @Override
                public void success() {
                    // Runs before the resend on the same dispatchReq object, which postDispatchAPI
                    // serializes again with Gson on every attempt.
                    getTokenHelper.resetToken(context,dispatchReq,dispathcType);
                    // The resend uses up one tryCount and orderId is dropped.
                    DispatchPost.post(context,domainPath,dispathcType,dispatchReq,tryCount-1,null,clazz,callBack);
                }
                @Override
                public void empty() {
                    // An empty token result is handled exactly like a failure with null state and
                    // message, so it is retried or reported the same way.
                    fail(null,null);
                }
                @Override
                public void fail(Integer state, String msg){
                    // Token-fetch failures are retried while tryCount is above zero, each retry
                    // lowering it by one; starting at 2 gives fetches at 2, 1 and 0 before the
                    // fail callback runs.
                    if(tryCount<=0){
                        callBack.fail(state, msg,null);
                    }else{
                        DispatchPost.post(context,domainPath,dispathcType,dispatchReq,tryCount-1,null,clazz,callBack);
                    }
                }
                @Override
                public void error(Throwable throwable){
                    if(tryCount<=0){
                        callBack.error(throwable);
                    }else{
                        DispatchPost.post(context,domainPath,dispathcType,dispatchReq,tryCount-1,null,clazz,callBack);
                    }
                }
            });
        }
    }


    /**
     * Posts to the dispatch gateway. On token errors (-2, -3) the request is sent again
     * with a fresh token, except for the login and refresh endpoints.
     */

    private static <REP> void  postDispatchAPI(Context context,String domainPath,EnumUtil.DispatchType dispathcType,DispatchBaseReq dispatchReq,int tryCount,Integer orderId,Class<REP> clazz,DispatchPostCallBack<REP> callBack){
        // Reads the gateway domain from preferences on every call, so a change to that preference
        // applies to the next request.
        String domain=PreferencesManager.get(context, PreferencesKey.DISGW_DOMAIN, String.class);
        // The request and DispatchApi.handleResponse run on a new thread. Conversion to clazz and
        // every callback run on the Android main thread.
        TaxiOkHttpHelper.postJsonString(context,domain+domainPath,new Gson().toJson(dispatchReq),dispatchReq,orderId)
                .subscribeOn(Schedulers.newThread())
                .map(DispatchApi::handleResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .map(oResponse -> TaxiOkHttpHelper.toResponse(oResponse, clazz))
                .subscribe(response -> {
                    // A reply that converts to anything other than a BaseRep is reported as fail
                    // with all three arguments null.
                    if(response instanceof BaseRep){
                        Result r = ((BaseRep) response).getResult();
                        if( r!=null &&  r.getState()==0 ){
                            callBack.success(response);
                        }else if(r!=null){
                            int code = r.getState();
                            // Only token errors -2 and -3 can lead to a resend. Any other non-zero
                            // state is passed to fail together with the parsed response.
                            if(-3 != code && -2 != code){
                                callBack.fail(r.getState(),r.getMsg(),response);
                            }else if( tryCount<0 || "/DispatchAuth/AppLogin".equals(domainPath) || "/DispatchAuth/RefreshToken".equals(domainPath) ){
                                callBack.fail(r.getState(),r.getMsg(),response);
                            }else{
                                // Passes tryCount unchanged and drops orderId. Setting
                                // hasTokenExpired makes post fetch a token first, and that fetch's
                                // callback is what lowers tryCount.
                                DispatchPost.post(context,domainPath,dispathcType,dispatchReq,tryCount,null,clazz,callBack,true);
                            }
                        }
                    }else{
                        callBack.fail(null,null,null);
                    }
                }, throwable -> {
                    // Errors from the request or either map step are printed and then passed to
                    // callBack.error without any retry.
                    throwable.printStackTrace();
                    callBack.error(throwable);
                });
    }

    /**
     * Posts to the dispatch gateway without any token handling.
     */

    public static <REP> void  postDispatchAPI(Context context,String domainPath,DispatchBaseReq dispatchReq,Integer orderId,Class<REP> clazz,DispatchPostCallBack<REP> callBack){
        // Unlike the private overload, this one never checks or refreshes the token, so a -2 or -3
        // state goes straight to fail like any other non-zero state.
        String domain=PreferencesManager.get(context, PreferencesKey.DISGW_DOMAIN, String.class);
        TaxiOkHttpHelper.postJsonString(context,domain+domainPath,new Gson().toJson(dispatchReq),dispatchReq,orderId)
                            .subscribeOn(Schedulers.newThread())
                            .map(DispatchApi::handleResponse)
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(oResponse -> TaxiOkHttpHelper.toResponse(oResponse, clazz))
                            .subscribe(response -> {
                                // Casts to BaseRep without a type check; only a null response goes
                                // to fail with null arguments.
                                if(response!=null)   {
                                    Result r = ((BaseRep) response).getResult();
                                    if(r!=null){
                                        if(r.getState() == 0){
                                            callBack.success(response);
                                        }else{
                                            callBack.fail(r.getState(),r.getMsg(),response);
                                        }
                                    }
                                }else{
                                    callBack.fail(null,null,null);
                                }
                            }, throwable -> {
                                throwable.printStackTrace();
                                callBack.error(throwable);
                            });

    }

}
