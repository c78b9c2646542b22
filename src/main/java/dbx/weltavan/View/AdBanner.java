/*
 * Builds an ad strip inside a RelativeLayout. The first styled attribute picks the top or bottom
 * placement, and the CarID integer resource picks between a ready-made ad view from the imported
 * ad library and a banner fed by the app's own API. In the API path, getbannerurl asks the server
 * for lists of image and link URLs for this CarID. setBannerView then downloads each image
 * asynchronously into a ViewFlipper that rotates every ten seconds, and each image opens the link
 * at its own position when tapped. The link list is state shared by the two requests and is read
 * by index as each image arrives.
 */
package dbx.weltavan.View;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.google.inject.Inject;
import com.ixvinix.pt.adp.view.TWMAdRequest;
import com.ixvinix.pt.adp.view.TWMAdSize;
import com.ixvinix.pt.adp.view.TWMAdView;

import dbx.weltavan.Api.AdImgDownload;
import dbx.weltavan.Api.Ads;
import dbx.weltavan.Model.GetAdsResponse;
import dbx.weltavan.Options.Constants;
import dbx.weltavan.R;
import dbx.weltavan.helper.PrefsHelper;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AdBanner extends RelativeLayout  {

    /**
     * Values for the placement attribute: TOP_BANNER selects one ad unit, and any other value, not
     * only BTM_BANNER, selects the other.
     */
    public static final int TOP_BANNER =0;
    public static final int BTM_BANNER =1;

    /**
     * Every constructor assigns these itself before init reads them.
     */
    @Inject Context context;
    @Inject AttributeSet attrs;

    /**
     * Placement read from index 0 of R.styleable.AdBanner; it defaults to 0 (TOP_BANNER) when the
     * layout leaves it out.
     */
    private int adShow;
    /**
     * Click targets from the ad response, matched to images by position: the image from the i-th
     * image URL opens the i-th link.
     */
    private  List<String> linkUrl;

    /**
     * Code-built constructor; attrs stays null, so the placement comes only from defaults,
     * normally 0.
     */
    public AdBanner(Context context) {
        super(context);
        this.context = context;
        init();}

    public AdBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        init();
    }

    public AdBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.attrs = attrs;
        init();
    }

    /**
     * Reads the placement before building any views; in the layout editor preview the network and
     * ad library are skipped entirely.
     */
    private void init(){
        /// Attribute Init
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdBanner);
        adShow =typedArray.getInteger(0,0);
        /// UI Init

        if(!isInEditMode()) {
            // Only the build whose CarID equals the WeltaVan code uses TWMAdView. Every other
            // CarID takes the server-driven banner.
            if(context.getResources().getInteger(R.integer.CarID) == Constants.WeltaVan.getCode()) {
                if (adShow == TOP_BANNER) {
                    // The ad view takes an Activity, so inflating this banner with a context that
                    // is not an Activity throws ClassCastException here.
                    TWMAdView adView = new TWMAdView((Activity) context , TWMAdSize.IAB_LEADERBOARD, "g1386570744522w");
                    // Add the AdView to the view hierarchy.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    adView.setLayoutParams(layoutParams);
                    addView(adView);

                    TWMAdRequest adRequest = new TWMAdRequest();
                    adView.loadAd(adRequest);
                } else {
                    // Same setup as the top banner, differing only in the ad unit id.
                    TWMAdView adView = new TWMAdView((Activity) context, TWMAdSize.IAB_LEADERBOARD, "0xR1386570833421XG7u");
                    // Add the AdView to the view hierarchy.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    adView.setLayoutParams(layoutParams);
                    addView(adView);

                    TWMAdRequest adRequest = new TWMAdRequest();
                    adView.loadAd(adRequest);
                }
            }else {
                getbannerurl();
            }
        }
    }

    /**
     * Builds a fresh RestAdapter against the endpoint stored in PrefsHelper and sends the CarID as
     * a decimal string, e.g. CarID 3 is sent as "3".
     */
    private void getbannerurl() {
        /// Create API Module
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(PrefsHelper.getApi(context))
                .build();
        Ads adbanner = restAdapter.create(Ads.class);
        adbanner.getAd(context.getResources().getInteger(R.integer.CarID)+"", new Callback<GetAdsResponse>() {
            @Override
            public void success(GetAdsResponse response, Response response2) {
                // Only a true status shows images; a false status is routed to failure, which does
                // nothing, so the banner stays empty.
                if(response.getStatus()) {
                    setBannerView(response.getImageUrl());
                    // Assigned after the image requests start; their callbacks are delivered later
                    // on the main thread, so they read this list once it has been set.
                    linkUrl = response.getLinkeUrl();
                }else{
                    failure(null);
                }
            }
            // Network and conversion errors are dropped without a retry.
            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Starts one download per image URL and attaches the flipper at once. It is empty at first,
     * and images are appended in the order the downloads finish, not in list order.
     */
    private void setBannerView(List<String> downloadUrl){
        /// Create API Module
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(PrefsHelper.getApi(context))
                .build();
        AdImgDownload download = restAdapter.create(AdImgDownload.class);
        final ViewFlipper banner = new ViewFlipper(context);
        for(int i=0;i<downloadUrl.size();i++){
            // A final copy, so each callback keeps its own position for looking up the matching
            // link.
            final int index = i;
            download.getAd(downloadUrl.get(i), new Callback<Response>() {
                @Override
                public void success(Response response, Response response2) {
                    try {
                        // response2 is the raw HTTP response; its body stream is decoded straight
                        // into a Bitmap.
                        InputStream is = new BufferedInputStream(response2.getBody().in());
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        ImageView imageview = new ImageView(context);
                        imageview.setImageBitmap(bitmap);
                        imageview.setLayoutParams(lp);
                        imageview.setScaleType(ImageView.ScaleType.FIT_XY);
                        banner.addView(imageview);
                        // linkUrl must have at least as many entries as the image list, or this
                        // lookup throws for the extra images.
                        imageview.setOnClickListener(new BannerOnClickListener(Uri.parse(linkUrl.get(index)),context));
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                }
                @Override
                public void failure(RetrofitError error) {

                }
            });
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int HeightDp = 80; //固定高度
        // Converts 80 dp to pixels by screen density, e.g. density 2.0 gives 160 px and density
        // 1.5 gives 120 px.
        int HeightPx = (int) (HeightDp * context.getResources().getDisplayMetrics().density); //高度由密度算出。也就是說，Dp和Px是乘倍數關係
        layoutParams.height = HeightPx;
        banner.setLayoutParams(layoutParams);
        banner.setAutoStart(true);
        // Each image stays 10000 ms, ten seconds, before the next one shows.
        banner.setFlipInterval(10000);
        banner.startFlipping();
        addView(banner);
    }

    /**
     * Opens a link with an ACTION_VIEW intent, so the system picks an app, such as a browser, that
     * handles the URI.
     */
    class BannerOnClickListener implements View.OnClickListener{
        private Uri Link;
        private Context mContext;
        public BannerOnClickListener(Uri Link ,Context context) {
            String url = Link.toString();
            this.Link = Uri.parse(url);
            this.mContext = context;
        }
        @Override
        public void onClick(View v) {
            Intent it = new Intent();
            it.setAction(android.content.Intent.ACTION_VIEW);
            it.setData(Link);
            // No FLAG_ACTIVITY_NEW_TASK is set, so mContext must be an Activity context; if no app
            // handles the URI, startActivity throws ActivityNotFoundException.
            mContext.startActivity(it);
        }
    }
}
