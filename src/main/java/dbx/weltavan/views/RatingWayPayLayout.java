/*
 * Rating panel that shows the driver and car, lets the user set a star score, pick labels and
 * write a note, then posts the evaluation to the dispatch AppApi. init must be called before use:
 * it stores the payment and driver objects, wires the rating bar, skip and send listeners, and
 * fills RatingChooseLayout from a label list saved in preferences. sendRating gathers the score,
 * the label bitmask, the note and the stored account and token values into an EvaluateEditReq. It
 * reports progress, hints and errors through ClickCallBack, which has no null checks and must be
 * set before any button is pressed. The driver avatar is loaded with Glide after a small AsyncTask
 * hands over the portrait string.
 */
package dbx.weltavan.views;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoObj;
import dbx.weltavan.api_dispatch.dispatch_req.evaluate_api.EvaluateEditReq;
import dbx.weltavan.api_dispatch.erl_info_obj.ERLInfoItemObj;
import dbx.weltavan.api_phone.phone_req.QRCodePayObj;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RatingWayPayLayout extends LinearLayout {
    private Context mContent;
    private QRCodePayObj qrCodePayObj;
    private DriverInfoObj driverInfoObj;

    /**
     * Host receiver for every button and request outcome; each listener and request callback
     * dereferences it directly.
     */
    private ClickCallBack clickCallBack;

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * showProgress and hideProgress bracket each submission, clickSend follows a successful one,
     * and clickClose is called from the skip button.
     */
    public interface ClickCallBack {

        void clickClose();

        void clickSkip();

        void clickSend();

        void showHint(String text);

        void showError(Throwable error);

        void showProgress();

        void hideProgress();
    }

    public RatingWayPayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContent = context;

        View v = LayoutInflater.from(context).inflate(R.layout.public_rating_layout, this, false);
        this.removeAllViews();
        this.addView(v);
    }

    /**
     * num selects the text in textItem[(int) num - 1], so it must lie between 1 and 5; for
     * example, 4.6 gives index 3, the fourth string, while a value below 1 gives a negative index
     * and throws.
     */
    public void init(QRCodePayObj qrCodePayObj, DriverInfoObj driverInfoObj, float num) {
        this.qrCodePayObj = qrCodePayObj;
        this.driverInfoObj = driverInfoObj;

        TextView rating_time = findViewById(R.id.rating_time);
        RatingChooseLayout rating_choose_layout = findViewById(R.id.rating_choose_layout);

        RatingBar ratingBar = findViewById(R.id.rating_ratingBar);
        TextView ratingText = findViewById(R.id.rating_text);
        Button sendBtn = findViewById(R.id.rating_send_recommend);
        Button rating_driver_skip = findViewById(R.id.rating_driver_skip);
        EditText rating_recommend_edit = findViewById(R.id.rating_recommend_edit);

        // This panel never shows a service time row.
        rating_time.setVisibility(GONE);
        ratingBar.setRating(num);

        final String[] textItem = getResources().getStringArray(R.array.rating_text);
        ratingText.setText(textItem[(int) num - 1]);

        // RatingBar also notifies on programmatic changes, so resetting a value below 1 to 1.0
        // runs this listener again with v = 1 and updates the texts then.
        ratingBar.setOnRatingBarChangeListener((ratingBar1, v, fromUser) -> {
            if (v < 1) {
                ratingBar1.setRating(1.0F);
            } else {
                // Scores 1 to 3 use the bad wording and 4 to 5 the good wording; for example, 3.5
                // counts as bad and is passed on as rate 3.
                if (v < 4) {
                    setRatingLayout(false);
                } else {
                    setRatingLayout(true);
                }
                rating_choose_layout.setRate((int) v);
                ratingText.setText(textItem[(int) v - 1]);
            }
        });

        rating_driver_skip.setOnClickListener(v -> clickCallBack.clickClose());

        // setDriver reads qrCodePayObj, so it must run after the field is assigned above.
        setDriver(driverInfoObj);

        // When no label list is saved, the chooser is not filled and choose_all_layout keeps the
        // visibility it has in the layout.
        List<ERLInfoItemObj> itemList = PreferencesManager.get(getContext(), PreferencesKey.RATING_CHOOSE_LIST, new TypeToken<List<ERLInfoItemObj>>(){}.getType());
        if (itemList != null) {
            // The rating bar already holds num here, so the chooser starts at the same truncated
            // score as the text.
            Float rating = ratingBar.getRating();
            RatingChooseLayout ratingChooseLayout = findViewById(R.id.rating_choose_layout);
            ratingChooseLayout.setERLInfoObj(rating.intValue(), itemList);
            View choose_all_layout = findViewById(R.id.choose_all_layout);
            choose_all_layout.setVisibility(VISIBLE);
        }


        // Score and note are read when the button is clicked, not when init runs, and the car
        // number comes from the payment object.
        sendBtn.setOnClickListener(v -> sendRating(rating_choose_layout,
                qrCodePayObj.getIVENO(), (int) ratingBar.getRating(), rating_recommend_edit.getText().toString(), "", ""));
    }


    /**
     * A null driver leaves the name, car fields and avatar as they are in the layout.
     */
    private void setDriver(DriverInfoObj body) {
        if (body != null) {
            setCarInfo(body.getName(), qrCodePayObj.getIVENO());
            new CarBottomBarTask().execute(body.getPortraitData());
        }
    }

    /**
     * Switches the note hint and the label chooser title between the good and bad variants.
     */
    private void setRatingLayout(boolean isGood) {
        EditText rating_recommend_edit = findViewById(R.id.rating_recommend_edit);
        TextView rating_recommend_title = findViewById(R.id.rating_recommend_title);
        TextView choose_title = findViewById(R.id.rating_choose_title);
        if (isGood) {
            rating_recommend_edit.setHint(R.string.rating_rating_hint_good);
            choose_title.setText(R.string.rating_rating_title_good);
            rating_recommend_title.setText(R.string.rating_recommend_title_bad);
        } else {
            rating_recommend_edit.setHint(R.string.rating_rating_hint_bad);
            choose_title.setText(R.string.rating_rating_title_bad);
            rating_recommend_title.setText(R.string.rating_recommend_title_bad);
        }
    }


    private void setCarInfo(String name, String iveNO) {

        TextView rating_driver_name = findViewById(R.id.rating_driver_name);
        TextView rating_call_car_type = findViewById(R.id.rating_call_car_type);
        TextView rating_car_number = findViewById(R.id.rating_car_number);

        rating_driver_name.setText(name);
        rating_call_car_type.setText(mContent.getString(R.string.main_tabs_taxi));
        // The car number goes into the rating_layout_number_car format string.
        rating_car_number.setText(String.format(mContent.getString(R.string.rating_layout_number_car), iveNO));

    }


    private void sendRating(RatingChooseLayout rating_choose_layout, String carNo, Integer score, String note, String employeeId, String jobId) {
        clickCallBack.showProgress();
        // chooseBitData must be non-null for the comparison; a value of 0 means no label is
        // chosen, and then no label value is sent.
        Integer chooseBitData = rating_choose_layout.getChooseBitData();
        // The stored token map must exist, because the request signature is looked up in it by the
        // AppApi type name.
        Map<String, String> tokenInfo = PreferencesManager.get(mContent, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        // The taken date is the current time in the pattern yyyy/MM/dd HH:mm with the Taiwan
        // locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN);
        String takenDate = formatter.format(Calendar.getInstance().getTime());

        EvaluateEditReq req = new EvaluateEditReq();
        req.setUserId(PreferencesManager.get(mContent, PreferencesKey.ACCOUNT, String.class));
        req.setCarID(mContent.getString(R.string.CarID));
        req.setIVENO(carNo);
        req.setJobID(jobId);
        req.setTakenDate(takenDate);
        req.setRate(score);

        req.setNote(note);
        if (chooseBitData.compareTo(0) > 0) {
            req.setLabelValue(chooseBitData);
        }
        req.setAccessToken(PreferencesManager.get(mContent, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));
        DispatchPost.post(mContent, "AppApi/Evaluate/Edit",EnumUtil.DispatchType.AppApi, req, BaseRep.class, new DispatchPostCallBack<BaseRep>() {
            @Override
            public void success(BaseRep body) {
                // Each outcome hides the progress indicator before anything else, so the host
                // never stays in a loading state.
                finallyDo();
                // Uses the same threshold as the rating bar: scores below 4 get the bad thank-you
                // hint.
                if (score < 4) {
                    clickCallBack.showHint(mContent.getString(R.string.rating_rating_send_bad));
                } else {
                    clickCallBack.showHint(mContent.getString(R.string.rating_rating_send_good));
                }
                clickCallBack.clickSend();
            }

            @Override
            public void fail(Integer errorCode, String message, BaseRep body) {
                finallyDo();
                // A failure without a code shows a generic hint, while a coded failure opens the
                // dispatch error dialog with the server's message.
                if (errorCode == null) {
                    clickCallBack.showHint(mContent.getString(R.string.result_error_dedicated));
                } else {
                    DispatchDialogUtil.showErrorDialog(mContent, errorCode, message);
                }

            }

            @Override
            public void error(Throwable error) {
                finallyDo();
                clickCallBack.showError(error);
            }

            private void finallyDo() {
                clickCallBack.hideProgress();
            }
        });
    }


    /**
     * The background step only returns the first argument, or an empty string when there are no
     * arguments; the image load happens in onPostExecute on the UI thread.
     */
    private class CarBottomBarTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... strings) {
            if (strings == null) return "";
            return strings[0];
        }

        @Override
        protected void onPostExecute(String data) {
            // With disk caching off, the avatar is fetched again on each load, and the default
            // profile image is shown when loading fails.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.order_payment_defult_profile)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mContent)
                    .load(data)
                    .apply(options)
                    .into((ImageView) findViewById(R.id.rating_avatar));
        }
    }
}
