/*
 * Displays one push message with its time and text, adding a tappable link when the message's Srv
 * field contains "U_1_". The caller configures it through the chained setPushMsg and onDelete
 * before showing it. onViewCreated then runs initView, initListener and init in that order, since
 * the later two use the views that initView finds. A tap on delete hands the message to the
 * listener without dismissing.
 */
package dbx.weltavan.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import dbx.weltavan.R;
import dbx.weltavan.WeltaVan;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.models.PushMsg;
import dbx.weltavan.util.StringUtil;

/**
 * 推播訊息
 */
public class PushDialog extends BaseDialogFragment {

    public static final String TAG = PushDialog.class.getSimpleName();
    private View mLayout;
    private ImageView mIvPushBack;
    private Toolbar mTbPushToolbar;
    private TextView mTvPushTime;
    private TextView mTvPushMsg;
    private TextView mTvPushDelete;
    private WebView mWvPushWebView;
    /**
     * Must be set through onDelete before the delete text is tapped.
     */
    private OnDeleteListener onDeleteListener;

    /**
     * Returns this so the setters can be chained when building the dialog.
     */
    public PushDialog onDelete(final OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
        return this;
    }

    private PushMsg pushMsg;

    /**
     * Must be called before the view is created, because init reads pushMsg only once.
     */
    public PushDialog setPushMsg(final PushMsg pushMsg) {
        this.pushMsg = pushMsg;
        return this;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Notified_Message.toString());
        // Kept in mLayout because initView looks up every view from it.
        mLayout = inflater.inflate(R.layout.dialog_push, container, false);
        return mLayout;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 宣告物件
     */
    private void initView() {
        mIvPushBack = mLayout.findViewById(R.id.push_back);
        mTbPushToolbar = mLayout.findViewById(R.id.push_toolbar);
        mTvPushTime = mLayout.findViewById(R.id.push_time);
        mTvPushMsg = mLayout.findViewById(R.id.push_message);
        mTvPushDelete = mLayout.findViewById(R.id.push_delete);
        mWvPushWebView = mLayout.findViewById(R.id.push_webView);
    }

    /**
     * 設定點選事件
     */
    private void initListener() {
        mIvPushBack.setOnClickListener(v -> dismiss());
        // Only notifies the listener; closing the dialog is left to it.
        mTvPushDelete.setOnClickListener(v -> onDeleteListener.onDelete(pushMsg));
    }

    /**
     * 初始化設定
     */
    private void init() {
        if (pushMsg != null) {
            mTvPushTime.setText(pushMsg.getTime());
            if (pushMsg.getSrv().contains("U_1_")) {
                // Takes the text after the first "U_1_" up to any next occurrence: "A U_1_42"
                // gives "42", which becomes the Id query value.
                final String fbId = pushMsg.getSrv().split("U_1_")[1];
                final String url = WeltaVan.PHONE_DOMAIN + "/api/GetUrl?Id=" + fbId;
                final String linkTxt = getString(R.string.link_txt);
                // The link text is appended on its own line below the message.
                final String pushTxt = pushMsg.getMsg() + "\n" + linkTxt;

                final SpannableString ss = new SpannableString(pushTxt);

                // The span covers the last occurrence of the link text, which is the appended one
                // even if the message contains the same words: message "Hi" with link "More" gives
                // "Hi\nMore" and a span from 3 to 7.
                ss.setSpan(
                        new ClickableSpan() {
                            @Override
                            public void onClick(final View widget) {
                                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            }
                        },
                        pushTxt.lastIndexOf(linkTxt),
                        pushTxt.lastIndexOf(linkTxt) + linkTxt.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Without LinkMovementMethod the ClickableSpan would not receive taps.
                mTvPushMsg.setMovementMethod(LinkMovementMethod.getInstance());
                mTvPushMsg.setText(ss);
            } else {
                mTvPushMsg.setText(pushMsg.getMsg());
            }
        } else {
            // With no message set, a toast is shown and the dialog closes.
            Toast.makeText(context, R.string.data_error, Toast.LENGTH_LONG).show();
            dismiss();
        }
        // The WebView is hidden in every case.
        mWvPushWebView.setVisibility(View.GONE);
    }

    /**
     * onDelete Interface
     */
    public interface OnDeleteListener {
        void onDelete(final PushMsg pushMsg);
    }
}
