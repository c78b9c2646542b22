/*
 * Builds signed promotion URLs from a sorted parameter map and either loads them into the layout's
 * WebView or opens a click URL in another activity. Availability comes from
 * DeviceInfo.availableOverride when set, otherwise from an AvailabilityTask that the caller waits
 * on. Setters only store fields, and buildUrl reads them when it runs, so they must be called
 * before showPromotionView. The static methods pass a layout's private members and helpers to
 * callers that hold an instance.
 */
package net.jalnedor.appdriver.sdk.asia;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.IOException;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;

import net.jalnedor.appdriver.sdk.asia.compress.AppDriverWebActivity;
import net.jalnedor.appdriver.sdk.asia.compress.AvailabilityTask;
import net.jalnedor.appdriver.sdk.asia.compress.DeviceInfo;
import net.jalnedor.appdriver.sdk.asia.compress.LoadPromotionTask;
import net.jalnedor.appdriver.sdk.asia.compress.PromotionWebViewClient;
import net.jalnedor.appdriver.sdk.asia.compress.SdkUtils;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * A full-size LinearLayout holding one WebView that shows promotions loaded from signed URLs. The
 * WebView is created once an availability check passes, during construction or a later show.
 */
public class AppDriverPromotionLayout extends LinearLayout {

  /**
   * Together with interstitial, selects cross-promotion mode: if either is true,
   * isCrossPromoAdvertisement is true.
   */
  private boolean crossWall;
  private boolean interstitial;
  /**
   * Sent as "orientation" only in cross-promotion mode; stays null until setISOrientationVal is
   * called.
   */
  private String orientationVal;
  /**
   * Set only once availability passes, so it stays null for a layout that was never available.
   */
  private Context context;
  /**
   * Sent instead of mediaId whenever cross-promotion mode is on (see putMediaId).
   */
  private int crossMediaId;
  private int mediaId;
  /**
   * An empty or null value falls back to DeviceInfo.getUserId() in defaultIdentifier.
   */
  private String identifier;
  /**
   * The four item fields are sent only when this is non-empty and itemPrice is above zero.
   */
  private String itemIdentifier;
  private int itemPrice;
  private String itemName;
  private String itemImage;
  /**
   * Zero means no campaign is sent. setCampaignId and setPromotionId both write this field.
   */
  private int campaignId;
  private WebView webView;
  /**
   * When true, showPromotionView opens the click URL in an external VIEW activity instead of
   * loading the WebView.
   */
  private boolean clickCampaign;

  /**
   * Resets the fields to their defaults, then runs initView, which may wait on a network
   * availability task. mediaId keeps Java's default of 0.
   */
  public AppDriverPromotionLayout(Context context)
  {
    super(context);
    this.crossWall = false;
    this.interstitial = false;
    this.orientationVal = null;
    this.crossMediaId = 0;
    this.identifier = "";
    this.itemIdentifier = "";
    this.itemPrice = 0;
    this.itemName = "";
    this.itemImage = "";
    this.campaignId = 0;
    this.clickCampaign = false;

    initView(context);
  }

  /**
   * Same defaults and initialization as the one-argument constructor, for layouts created with
   * attributes.
   */
  public AppDriverPromotionLayout(Context context, AttributeSet atts) {
    super(context, atts);
    this.crossWall = false;
    this.interstitial = false;
    this.orientationVal = null;
    this.crossMediaId = 0;
    this.identifier = "";
    this.itemIdentifier = "";
    this.itemPrice = 0;
    this.itemName = "";
    this.itemImage = "";
    this.campaignId = 0;
    this.clickCampaign = false;

    initView(context);
  }

  /**
   * Returns null when the layout never passed an availability check.
   */
  public static Context getLayoutContext(AppDriverPromotionLayout layout) {
    return layout.context;
  }

  private String defaultIdentifier() {
    String returnVal = this.identifier;
    if ((returnVal == null) || (returnVal.isEmpty())) {
      returnVal = DeviceInfo.getUserId();
    }
    return returnVal;
  }

  /**
   * The argument u is the endpoint suffix. The TreeMap keeps keys in alphabetical order before
   * SdkUtils.buildQuery signs them with the secret key. Example: not cross-promotion, campaignId
   * 5, u "i" adds "campaign_id"="5", switches u to "r" and yields base URL + "3.1." + apiPath +
   * "r?" + query.
   */
  private String buildUrl(String u) {
    StringBuilder url = new StringBuilder();
    SortedMap params = new TreeMap();

    putMediaId(params);
    addDeviceParams(params);

    params.put("model", Build.MODEL);
    params.put("system", Build.VERSION.RELEASE);
    params.put("sdk", "1.0.0");
    params.put("app", DeviceInfo.appName);
    // Both conditions are required. Item name and image are then sent even when they are empty.
    if ((this.itemIdentifier.length() != 0) && (this.itemPrice > 0)) {
      params.put("ITEM_IDENTIFIER".toLowerCase(), this.itemIdentifier);
      params.put("ITEM_PRICE".toLowerCase(), String.valueOf(this.itemPrice));
      params.put("ITEM_NAME".toLowerCase(), this.itemName);
      params.put("ITEM_IMAGE".toLowerCase(), this.itemImage);
    }

    // The campaign id is added only for "i", "c" or cross-promotion mode. Only "i" is rewritten to
    // "r"; "xi" and "si" keep their suffix.
    if ((this.campaignId != 0) && ((u.equals("i")) || (u.equals("c")) || (isCrossPromoAdvertisement()))) {
      params.put("CAMPAIGN_ID".toLowerCase(), String.valueOf(this.campaignId));
      if (u.equals("i")) {
        u = "r";
      }
    }
    if (DeviceInfo.privileged) {
      params.put("privileged", "1");
    }
    if (isCrossPromoAdvertisement()) {
      params.put("ORIENTATION".toLowerCase(), getISOrientationVal());
    }

    String query = SdkUtils.buildQuery(params, DeviceInfo.secretKey);
    // Click URLs and cross-promotion URLs use the "3.0." prefix, and every other request uses
    // "3.1.". "3." followed by "0." spells the same "3.0." as the next branch.
    if (u.equals("c"))
      url.append(SdkUtils.getBaseUrl()).append("3.").append("0.").append(DeviceInfo.apiPath).append(u).append("?").append(query);
    else if (isCrossPromoAdvertisement()) {
      url.append(SdkUtils.getBaseUrl()).append("3.0.").append(DeviceInfo.apiPath).append(u).append("?").append(query);
    }
    else {
      url.append(SdkUtils.getBaseUrl()).append("3.").append("1.").append(DeviceInfo.apiPath).append(u).append("?").append(query);
    }

    return url.toString();
  }

  /**
   * get() waits for LoadPromotionTask, so this returns only after the task finishes. A true result
   * configures the WebView and loads the mode's URL, and false shows a toast. Interruption or task
   * failure is only logged and nothing is loaded.
   */
  private void loadPromotion()
  {
    LoadPromotionTask task = new LoadPromotionTask(this);
    task.execute(new Void[0]);
    try
    {
      if (task.get().booleanValue()) {
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        String promotionUrl;
        // Cross wall wins when both modes are set, giving suffix "xi", then "si" for interstitial,
        // else "i".
        if (isCrossWall()) {
          promotionUrl = buildUrl("xi");
          this.webView.getSettings().setLoadWithOverviewMode(true);
          this.webView.getSettings().setUseWideViewPort(true);
        } else if (isInterstitial()) {
          promotionUrl = buildUrl("si");
          // Color.alpha(0) is 0, so the WebView background becomes fully transparent.
          this.webView.setBackgroundColor(Color.alpha(0));
          this.webView.getSettings().setLoadWithOverviewMode(true);
          this.webView.getSettings().setUseWideViewPort(true);
        } else {
          promotionUrl = buildUrl("i");
        }

        SdkUtils.logInfo("promotionUrl: ", promotionUrl);
        this.webView.loadUrl(promotionUrl);
        this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
      } else {
        Toast.makeText(this.context, "connection\u3000failed.", Toast.LENGTH_SHORT).show();
      }
    } catch (InterruptedException e) {
      SdkUtils.logError("AppDriverPromotionLayout", "connection\u3000failed." + e);
    } catch (ExecutionException e) {
      SdkUtils.logError("AppDriverPromotionLayout", "connection\u3000failed." + e);
    }
  }

  /**
   * When unavailable, context and webView stay null and no child is added until a later
   * showPromotionView finds it available.
   */
  private void initView(Context context) {
    // May start AvailabilityTask and wait for it. On false the layout stays empty with no layout
    // params set.
    if (isAvailable()) {
      setOrientation(LinearLayout.VERTICAL);
      this.context = context;
      setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

      this.webView = new WebView(context);

      addView(this.webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }
  }

  /**
   * Exactly one of "cross_media_id" or "media_id" is put, chosen by the current mode.
   */
  private void putMediaId(SortedMap map) {
    if (isCrossPromoAdvertisement())
      map.put("CROSS_MEDIA_ID".toLowerCase(), String.valueOf(getCrossMediaId()));
    else
      map.put("MEDIA_ID".toLowerCase(), String.valueOf(this.mediaId));
  }

  // Finishes the hosting activity, or just clears the layout when embedded elsewhere
  public static void close(AppDriverPromotionLayout layout) {
    // A null context fails both instanceof checks, so a never-available layout just has its views
    // removed.
    if (layout.context instanceof AppDriverPromotionActivity) {
      ((AppDriverPromotionActivity) layout.context).finish();
    } else if (layout.context instanceof AppDriverWebActivity) {
      ((AppDriverWebActivity) layout.context).finish();
    } else {
      layout.removeAllViews();
    }
  }

  /**
   * Static bridge that gives callers outside the instance putMediaId.
   */
  public static void addMediaId(AppDriverPromotionLayout layout, SortedMap map) {
    layout.putMediaId(map);
  }

  /**
   * Sends a GET to the base URL with 5000 ms connect and read timeouts. Only status 200 counts as
   * connected; other statuses and protocol or I/O errors are logged and return false.
   */
  private static boolean canConnect()
  {
    boolean connected = false;
    HttpClient httpClient = new DefaultHttpClient();
    HttpParams params = httpClient.getParams();
    HttpConnectionParams.setConnectionTimeout(params, 5000);
    HttpConnectionParams.setSoTimeout(params, 5000);

    HttpGet request = new HttpGet(SdkUtils.getBaseUrl());
    try {
      HttpResponse response = httpClient.execute(request);
      int status = response.getStatusLine().getStatusCode();
      if (status == 200) {
        connected = true;
      } else {
        String msg = "connection\u3000failed. status: " + status;
        SdkUtils.logError("AppDriverPromotionLayout", msg);
      }
    } catch (ClientProtocolException e) {
      SdkUtils.logException("AppDriverPromotionLayout", "connection\u3000failed.", e);
    } catch (IOException e) {
      SdkUtils.logException("AppDriverPromotionLayout", "connection\u3000failed.", e);
    }

    return connected;
  }

  /**
   * The layout argument is not used; the result comes from canConnect alone.
   */
  public static boolean checkConnection(AppDriverPromotionLayout layout) {
    return canConnect();
  }

  /**
   * When identifier is empty, "identifier" and "user" carry the same DeviceInfo user id.
   */
  private void addDeviceParams(SortedMap map) {
    map.put("IDENTIFIER".toLowerCase(), defaultIdentifier());
    map.put("user", DeviceInfo.getUserId());
    map.put("mac", DeviceInfo.getMacAddress());
    map.put("androidid", DeviceInfo.getAndroidId());
  }

  public static void putDeviceParams(AppDriverPromotionLayout layout, SortedMap map) {
    layout.addDeviceParams(map);
  }

  /**
   * Waits for AvailabilityTask's result. Interruption or task failure is logged and gives false.
   */
  private boolean queryAvailability() {
    boolean result = false;
    AvailabilityTask task = new AvailabilityTask(this, (byte) 0);
    task.execute(new Void[0]);
    try {
      result = task.get().booleanValue();
    } catch (InterruptedException e) {
      e.printStackTrace();
      SdkUtils.logInfo("AppDriverPromotionLayout", "InterruptedException " + e);
    }
    catch (ExecutionException e) {
      e.printStackTrace();
      SdkUtils.logInfo("AppDriverPromotionLayout", "ExecutionException " + e);
    }
    return result;
  }

  /**
   * A non-null override decides without any network task.
   */
  private boolean isAvailable() {
    boolean result = false;

    if (DeviceInfo.availableOverride != null)
      result = DeviceInfo.availableOverride.booleanValue();
    else {
      result = queryAvailability();
    }

    return result;
  }

  /**
   * True when some activity can handle a VIEW intent for the parsed URI; no resolve flags are
   * passed.
   */
  public static boolean isUriAvailable(Context context, String uri)
  {
    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
    PackageManager pm = context.getPackageManager();
    return pm.resolveActivity(intent, 0) != null;
  }

  public final void setClickCampaign(boolean v) {
    this.clickCampaign = v;
  }

  public boolean getClickCampaign() {
    return this.clickCampaign;
  }

  public int getCrossMediaId() {
    return this.crossMediaId;
  }

  public String getISOrientationVal() {
    return this.orientationVal;
  }

  public boolean isCrossPromoAdvertisement() {
    return (isCrossWall()) || (isInterstitial());
  }

  public boolean isCrossWall() {
    return this.crossWall;
  }

  public boolean isInterstitial() {
    return this.interstitial;
  }

  public void setCampaignId(int id) {
    this.campaignId = id;
  }

  public void setCrossMediaId(int id) {
    this.crossMediaId = id;
  }

  /**
   * Unboxing means a null argument throws NullPointerException.
   */
  public void setCrossWall(Boolean v) {
    this.crossWall = v.booleanValue();
  }

  public void setISOrientationVal(String v) {
    this.orientationVal = v;
  }

  public void setIdentifier(String v) {
    this.identifier = v;
  }

  /**
   * Unboxing means a null argument throws NullPointerException.
   */
  public void setInterstitial(Boolean v) {
    this.interstitial = v.booleanValue();
  }

  public void setItemIdentifier(String v) {
    this.itemIdentifier = v;
  }

  public void setItemImage(String i) {
    this.itemImage = i;
  }

  public void setItemName(String s) {
    this.itemName = s;
  }

  public void setItemPrice(int p) {
    this.itemPrice = p;
  }

  public void setMediaId(int id) {
    this.mediaId = id;
  }

  /**
   * Writes the same campaignId field as setCampaignId, so whichever call runs last wins.
   */
  public void setPromotionId(int id) {
    this.campaignId = id;
  }

  /**
   * Availability is checked again on every call. A layout whose constructor check failed builds
   * its WebView here from getContext().
   */
  public void showPromotionView()
  {
    if (isAvailable()) {
      if (this.webView == null) {
        setOrientation(LinearLayout.VERTICAL);
        this.context = getContext();
        this.webView = new WebView(this.context);
        addView(this.webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
      }
      setVisibility(View.VISIBLE);

      // In click mode the WebView is created but left unloaded, and startActivity uses the stored
      // context.
      if (this.clickCampaign) {
        String clickUrl = buildUrl("c");
        SdkUtils.logInfo("clickUrl: ", clickUrl);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(clickUrl));
        this.context.startActivity(intent);
      } else {
        // The client is set before loadPromotion so the loaded page's navigation goes through
        // PromotionWebViewClient.
        this.webView.setWebViewClient(new PromotionWebViewClient(this));

        loadPromotion();
      }
    }
  }

  /**
   * Media id and identifier are stored first so buildUrl sees them.
   */
  public void showPromotionView(int mediaId, String identifier) {
    setMediaId(mediaId);
    setIdentifier(identifier);
    showPromotionView();
  }

  /**
   * The animation starts even when the layout was unavailable and nothing was shown.
   */
  public void showPromotionView(Animation a) {
    showPromotionView();
    startAnimation(a);
  }
}
