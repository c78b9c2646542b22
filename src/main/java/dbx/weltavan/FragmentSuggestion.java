/*
 * Shows a feedback form that displays the signed-in user's title, account and email, and sends the
 * typed message to the server. onActivityCreated parses the stored user info and then calls init,
 * which binds the views and gives both buttons one shared click listener. Sending checks the
 * network, rejects a blank message, puts device and app details in front of the text, and posts it
 * through a Retrofit client that adds the auth cookie to the request. A progress dialog stays up
 * until either callback dismisses it, and clearing empties only the message box.
 */
package dbx.weltavan;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import dbx.weltavan.Api.Suggestion;
import dbx.weltavan.Model.HttpApiResponse;
import dbx.weltavan.Model.OnClickListener;
import dbx.weltavan.Options.UserInfo;
import dbx.weltavan.Service.CheckNetwork;
import dbx.weltavan.helper.PrefsHelper;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FragmentSuggestion extends Fragment {
    /**
     * Parsed from preferences in onActivityCreated before init runs; init and the send request
     * both read it, so it must be set first.
     */
    private UserInfo userInfo;
    private TextView appellation, phone, email;
    private EditText message;
    /**
     * Taken from Member's static field, not from the host activity; toasts, dialogs, preferences
     * and the package lookup all use it.
     */
    private Context context;
    private Button btn_clear, btn_send;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Passing null as the root means the layout's root layout params are not applied at
        // inflate time.
        View view = inflater.inflate(R.layout.fragment_suggestion, null);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Must be assigned before the preference read below and before init, since the click
        // handler and getPhoneInfo also use this context.
        this.context = Member.context;
        Gson gson = new Gson();
        // Gson returns null for a null or empty string, and init calls methods on userInfo right
        // away, so stored user info must already exist.
        userInfo = gson.fromJson(PrefsHelper.getUserInfo(context), UserInfo.class);
        init();
    }

    /**
     * 初始化view
     */
    private void init() {
        // TextView相關設定
        this.appellation = getView().findViewById(R.id.appellation);
        // getView() is non-null here because onActivityCreated runs after onCreateView has
        // returned the inflated layout.
        this.phone = getView().findViewById(R.id.phone);
        this.email = getView().findViewById(R.id.email);
        this.message = getView().findViewById(R.id.message);

        this.btn_clear = getView().findViewById(R.id.btn_clear);
        this.btn_send = getView().findViewById(R.id.btn_send);

        this.btn_clear.setOnClickListener(click);
        this.btn_send.setOnClickListener(click);

        // Each line fills a format string resource with one user field; the phone line shows the
        // CUSTACCCT value.
        this.appellation.setText(String.format(getString(R.string.suggestion_appellation),
                userInfo.getTitle()));
        this.phone.setText(String.format(getString(R.string.suggestion_phone),
                userInfo.getCUSTACCCT()));
        this.email.setText(String.format(getString(R.string.suggestion_email),
                userInfo.getEMAIL()));

    }

    /**
     * One listener serves both buttons and picks the action by view id; onSingleClick comes from
     * the app's own OnClickListener type.
     */
    private OnClickListener click = new OnClickListener() {

        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_send:
                    // The send path goes on only when CheckNetwork's showToast returns true.
                    if (new CheckNetwork().showToast(context)) {

                        // Only spaces are stripped before the check, so a message of spaces counts
                        // as empty, while one made only of newlines or tabs still passes.
                        if (message.getText().toString().replace(" ", "").isEmpty()) {
                            Toast.makeText(context, context.getString(R.string.suggestion_error),
                                    Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            // With versionName 1.2, manufacturer X and release 10, the first line
                            // ends in "1.2 , X , OS:Android 10)", followed by a newline and the
                            // typed text; if getPhoneInfo returns "", the message starts with a
                            // bare newline.
                            final String Message = getPhoneInfo() + "\n" + message.getText().toString();

                            // Indeterminate and shown before the request starts; each branch of
                            // both callbacks dismisses it.
                            final ProgressDialog dialog = ProgressDialog.show(context, "", "處理中....",
                                    true);

                            // A new adapter is built on each send, so it uses the API base URL
                            // stored in preferences at that moment.
                            RestAdapter restAdapter = new RestAdapter.Builder()
                                    .setEndpoint(PrefsHelper.getApi(context))
                                    .setRequestInterceptor(new RequestInterceptor() {
                                        @Override
                                        public void intercept(RequestFacade request) {
                                            // Every request made through this adapter carries the
                                            // stored auth value as the .ASPXAUTH cookie.
                                            request.addHeader("Cookie".toString(),
                                                    ".ASPXAUTH=" + userInfo.getCookie());
                                        }
                                    }).build();

                            Suggestion suggestion = restAdapter.create(Suggestion.class);
                            // The CarID integer resource is sent as a string, followed by name,
                            // account and email from the stored user info and the composed
                            // message.
                            suggestion.send(String.valueOf(context.getResources().getInteger(R.integer.CarID)),
                                    userInfo.getCUSTNAME(), userInfo.getCUSTACCCT(),
                                    userInfo.getEMAIL(), Message,
                                    new Callback<HttpApiResponse>() {
                                        @Override
                                        public void success(HttpApiResponse httpApiResponse,
                                                Response response) {
                                            // The text box is cleared only when the server reports
                                            // success; on a false status, the server's message is
                                            // shown and the typed text is kept.
                                            if (httpApiResponse.getStatus()) {
                                                Toast.makeText(context, "發送成功!", Toast.LENGTH_LONG)
                                                        .show();
                                                message.setText("");
                                                dialog.dismiss();
                                            } else {
                                                Toast.makeText(context, httpApiResponse.getMessage(),
                                                        Toast.LENGTH_LONG).show();
                                                dialog.dismiss();
                                            }
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            // Network and HTTP errors end up here, and the
                                            // RetrofitError message is shown as it is.
                                            Toast.makeText(context, error.getMessage(),
                                                    Toast.LENGTH_LONG).show();
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    }
                    break;
                case R.id.btn_clear:
                    // Only the message box is emptied; the user lines filled in by init stay as
                    // they are.
                    message.setText("");
                    break;

            }

        }
    };

    /**
     * 獲取手機資訊
     */
    private String getPhoneInfo() {
        try {

            String message = "";

            if (getResources().getInteger(R.integer.CarID) == 1) {
                message = message + "(00000-版本";
            } else {
                message = message + "(11111-版本";
            }

            // Flags 0 is enough because only versionName is read.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            message = message + pInfo.versionName + " , ";
            message = message + android.os.Build.MANUFACTURER + " , ";
            message = message + "OS:Android " + android.os.Build.VERSION.RELEASE + ")";

            return message;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";

    }

}
