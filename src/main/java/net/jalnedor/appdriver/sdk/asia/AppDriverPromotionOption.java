/*
 * Queries a campaign's action status for a media id. getActionStatus stores the ids in fields,
 * waits on EnabledCheckTask, checks SdkUtils.isReady, then waits on ActionStatusTask.
 * fetchActionStatus, reachable through requestActionStatus, does the HTTP request using the stored
 * fields. The result is -1 when disabled, not ready or on any failure, null for a 200 response
 * without a positive content length, and otherwise the parsed body.
 */
package net.jalnedor.appdriver.sdk.asia;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;

import net.jalnedor.appdriver.sdk.asia.compress.ActionStatusTask;
import net.jalnedor.appdriver.sdk.asia.compress.DeviceInfo;
import net.jalnedor.appdriver.sdk.asia.compress.EnabledCheckTask;
import net.jalnedor.appdriver.sdk.asia.compress.SdkUtils;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class AppDriverPromotionOption
{
  /**
   * Both fields hold the last arguments given to getActionStatus. fetchActionStatus reads them, so
   * they must be set before it runs.
   */
  private int mediaId;
  private int campaignId = 0;

  AppDriverPromotionOption() {}

  /**
   * Waits for EnabledCheckTask. Interruption or task failure is logged and gives false.
   */
  private boolean checkEnabled() {
    boolean enabled = false;
    EnabledCheckTask task = new EnabledCheckTask(this, (byte) 0);
    task.execute(new Void[0]);
    try
    {
      enabled = task.get().booleanValue();
    } catch (InterruptedException e) {
      e.printStackTrace();
      SdkUtils.logInfo("AppDriverPromotionOption", "InterruptedException " + e);
    }
    catch (ExecutionException e) {
      e.printStackTrace();
      SdkUtils.logInfo("AppDriverPromotionOption", "ExecutionException " + e);
    }
    return enabled;
  }

  /**
   * Returns -1 when disabled, not ready, or when the task is interrupted or fails. Otherwise it
   * returns the task's result, which may be null.
   */
  public Integer getActionStatus(int mediaId, int campaignId)
  {
    Integer actionStatus = Integer.valueOf(-1);
    this.mediaId = mediaId;
    this.campaignId = campaignId;
    // Short-circuit evaluation skips SdkUtils.isReady when checkEnabled returns false.
    if ((checkEnabled()) && (SdkUtils.isReady())) {
      ActionStatusTask task = new ActionStatusTask(this);
      task.execute(new Void[0]);
      try {
        actionStatus = task.get();
      } catch (InterruptedException e) {
        SdkUtils.logException("AppDriverPromotionOption", "getActionStatus", e);
      } catch (ExecutionException e) {
        SdkUtils.logException("AppDriverPromotionOption", "getActionStatus", e);
      }
    }
    return actionStatus;
  }

  /**
   * Static bridge to the private fetch for callers holding an option instance.
   */
  public static Integer requestActionStatus(AppDriverPromotionOption option) {
    return option.fetchActionStatus();
  }

  /**
   * Uses 10000 ms connect and read timeouts. A non-200 status leaves the result at -1.
   */
  private Integer fetchActionStatus() {
    Integer actionStatus = Integer.valueOf(-1);
    HttpClient httpClient = new DefaultHttpClient();
    HttpParams params = httpClient.getParams();
    HttpConnectionParams.setConnectionTimeout(params, 10000);
    HttpConnectionParams.setSoTimeout(params, 10000);

    // Keys stay in alphabetical order for the signed query.
    SortedMap sortedParams = new TreeMap();

    sortedParams.put("MEDIA_ID".toLowerCase(), String.valueOf(this.mediaId));
    sortedParams.put("user", DeviceInfo.getUserId());
    sortedParams.put("CAMPAIGN_ID".toLowerCase(), String.valueOf(this.campaignId));
    sortedParams.put("sdk", "1.0.0");
    sortedParams.put("app", DeviceInfo.appName);

    String query = SdkUtils.buildQuery(sortedParams, DeviceInfo.secretKey);
    String actionStatusUrl = SdkUtils.getBaseUrl() + "3.0." + DeviceInfo.apiPath + "la?" + query;
    SdkUtils.logInfo("actionStatusUrl: ", actionStatusUrl);
    HttpGet request = new HttpGet(actionStatusUrl);
    try {
      HttpResponse response = httpClient.execute(request);
      int status = response.getStatusLine().getStatusCode();
      SdkUtils.logInfo("action status: ", String.valueOf(status));
      if (status == 200) {
        // HttpEntity reports a negative length when it is unknown, so a body without a known
        // positive length gives null rather than -1.
        long len = response.getEntity().getContentLength();
        if (len > 0L) {
          InputStream is = response.getEntity().getContent();
          InputStreamReader isr = new InputStreamReader(is);
          BufferedReader br = new BufferedReader(isr);
          StringBuilder sb = new StringBuilder();
          String line = null;
          // Lines are joined without separators: a body "12\n" becomes "12" and parses to 12. A
          // body like " 12" fails Integer.valueOf and leaves -1.
          while ((line = br.readLine()) != null) {
            sb.append(line);
          }
          String statusString = sb.toString();
          try {
            actionStatus = Integer.valueOf(statusString);
          } catch (NumberFormatException e) {
            SdkUtils.logException("AppDriverPromotionOption", "getActionStatus", e);
          }
        } else {
          actionStatus = null;
        }
      }
    } catch (ClientProtocolException e) {
      SdkUtils.logException("AppDriverPromotionOption", "getActionStatus", e);
    } catch (IOException e) {
      SdkUtils.logException("AppDriverPromotionOption", "getActionStatus", e);
    }

    return actionStatus;
  }
}
