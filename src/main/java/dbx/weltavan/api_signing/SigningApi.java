/*
 * Holds the signing service endpoint URLs and posts JSON requests to them as RxJava Observables.
 * signingAPIObject serializes the request object with Gson and passes it to
 * TaxiOkHttpHelper.postJsonString. handleResponse then reads and logs the raw body on a new
 * thread. The stream switches to the Android main thread, where TaxiOkHttpHelper.toResponse turns
 * the JSON into the requested class. Nothing is sent until the returned Observable is subscribed.
 */
package dbx.weltavan.api_signing;

import android.content.Context;

import com.google.gson.Gson;

import dbx.weltavan.base.logtool.LogTool;
import dbx.weltavan.network.TaxiOkHttpHelper;
import dbx.weltavan.util.Constants;

import java.io.IOException;

import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SigningApi {
    /**
     * Chosen once at class load from Constants.isRelease. Each endpoint constant below is
     * concatenated during class initialization, so assigning this non-final field later does not
     * change them.
     */
    public static String _SERVER_IP_ADDRESS= Constants.isRelease.booleanValue() ?
            "https://ticket.taxi.example/ETicket/Api/v1/":
            "https://tickettest.taxi.example:8080/eticket/api/v1/";

    public static final String CONFIRM_ORDER=_SERVER_IP_ADDRESS + "confirmOrder.ashx";
    public static final String CANCEL_ORDER=_SERVER_IP_ADDRESS + "CancelOrder.ashx";
    public static final String CHANGE_PWD=_SERVER_IP_ADDRESS + "changePwd.ashx";
    public static final String CHECK_ACCOUNT_STATUS=_SERVER_IP_ADDRESS + "checkAccountStatus.ashx";
    public static final String CHK_MULTI_COMPANY=_SERVER_IP_ADDRESS + "chkMultiCompany.ashx";
    public static final String CREATE_ORDER=_SERVER_IP_ADDRESS + "createOrder.ashx";
    public static final String GET_ORDER_INFO=_SERVER_IP_ADDRESS + "getOrderInfo.ashx";
    public static final String SHOW_COMPANY_INFO=_SERVER_IP_ADDRESS + "ShowCompanyInfo.ashx";

    public static final String CREATE_ORDER_BY_MOBILE=_SERVER_IP_ADDRESS + "createOrderByMobile.ashx";
    public static final String UP_TRANS_DATA_BY_MOBILE=_SERVER_IP_ADDRESS + "updTransDatabyMobile.ashx";

    public static final String CHK_ACCT_BY_COMP_NO=_SERVER_IP_ADDRESS + "ChkAcctByCompNo.ashx";
    public static final String CHK_ACCT_BY_COMP_EMP_NO=_SERVER_IP_ADDRESS + "ChkAcctByCompEmpNo.ashx";
    public static final String CHK_TRANS_NO=_SERVER_IP_ADDRESS + "ChkTransNo.ashx";




    //API HTTP 串接 Server
    public static String handleResponse(Response response) {

        String string = "";

        // On IOException the method logs the stack trace and returns an empty string instead of
        // failing, so toResponse further down the stream still receives a value.
        try {
            string = response.request().url().toString();
            // string() reads and consumes the whole body, so the body cannot be read again after
            // this call.
            String status= response.body().string();
            LogTool.d("API: " + String.format("\"%s\"\n\"%s\"",string, status));
            return status;
        } catch (IOException e) {
            e.printStackTrace();

            return "";
        }


    }

    /**
     * Convenience overload that passes null as the connect timeout.
     */
    public static <T> Observable<T> signingAPIObject(Context applicationContext, String url, Object object, Class<T> clazz) {
        return signingAPIObject(applicationContext, url, object, clazz, null);
    }

    /**
     * subscribeOn puts the HTTP call and handleResponse on a new thread. observeOn moves only the
     * last map to the main thread, so JSON parsing into clazz runs on the UI thread.
     */
    public static <T> Observable<T> signingAPIObject(Context applicationContext, String url, Object object, Class<T> clazz, Integer connectTimeout) {
        return TaxiOkHttpHelper.postJsonString(applicationContext, url, new Gson().toJson(object), object, connectTimeout)
                .subscribeOn(Schedulers.newThread())
                .map(SigningApi::handleResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .map(json -> TaxiOkHttpHelper.toResponse(json, clazz));
    }
}
