/*
 * Lists the notification cards that came with one push message. The PushMsg and its
 * NotificationObj list arrive as serializable intent extras. Tapping a card with no content acts
 * on its link directly. Tapping a card with content opens NotificationContentActivity to show it.
 * The delete action asks for confirmation, removes this PushMsg from the push list stored in
 * preferences, writes the list back and closes the screen.
 */
package dbx.weltavan.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.adapters.PushCardAdapter;
import dbx.weltavan.api_dispatch.dispatch_rep.interface_api.NotificationObj;
import dbx.weltavan.dialogs.aestheticDialog.AestheticDialog;
import dbx.weltavan.dialogs.aestheticDialog.OnDialogClickListener;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.PushMsg;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;

import java.lang.reflect.Type;
import java.util.List;

@Deprecated
public class PushActivity extends BaseActivity {
    /**
     * The caller puts the serializable list of NotificationObj cards under this key.
     */
    public static final String PUSH_CARD_LIST = "PUSH_CARD_LIST";
    /**
     * The caller puts the serializable PushMsg under this key; the delete action uses the same
     * object.
     */
    public static final String PUSH_DATA = "PUSH_DATA";

    // view
    private ImageView mIvPushBack;
    private TextView mTvPushDelete;

    // field
    private PushMsg mPushMsg;
    private PushCardAdapter pushCardAdapter;
    private List<NotificationObj> notificationObjList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Notified_Message.toString());

        setContentView(R.layout.activity_push);

        getExtra();

        initView();

        initListener();

    }

    private void getExtra(){

        Intent mIntent = getIntent();
        if (mIntent != null){
            mPushMsg = (PushMsg) mIntent.getSerializableExtra(PUSH_DATA);
            // This is an unchecked cast of the serialized list. If either extra is missing, the
            // field stays null and is passed to the adapter unchanged.
            notificationObjList = (List<NotificationObj>) mIntent.getSerializableExtra(PUSH_CARD_LIST);
        }
    }

    /**
     * īnit View
     */
    private void initView(){

        mIvPushBack = findViewById(R.id.push_back);
        mTvPushDelete = findViewById(R.id.push_delete);
        // The adapter receives the card list and the push message; the header is added later by
        // setHeaderView.
        pushCardAdapter = new PushCardAdapter(this, notificationObjList, mPushMsg);
        pushCardAdapter.onItemClick(notificationObj -> {

            // A separate analytics screen event is sent on every card tap, before either branch
            // runs.
            StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Notification_ad.toString());

            // 沒有內容
            if (StringUtil.isStrNullOrEmpty(notificationObj.getNContent())){
                // 連結外開推播
                int type = notificationObj.getCTAType(); // 2:網頁 3:App功能
                // CTA type 2 opens the parameter as a URI in an outside viewer, with a toast if
                // that fails. Type 3 goes to appAction. Other types do nothing.
                switch (type) {
                    case 2:
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(notificationObj.getCTAParam()));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(PushActivity.this, R.string.Discount_url_error, Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 3:
                        appAction(notificationObj.getCTAParam());
                        break;
                }
            }else {
                // 連結內開推播
                Intent mIntent = new Intent(PushActivity.this, NotificationContentActivity.class);
                // The whole card object is passed under the key that NotificationContentActivity
                // reads in its getExtra.
                mIntent.putExtra(NotificationContentActivity.NOTI_DATA, notificationObj);
                startActivity(mIntent);
            }
        });

        RecyclerView rvPushCard = findViewById(R.id.rv_push_card_list);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPushCard.setLayoutManager(mLinearLayoutManager);
        rvPushCard.setAdapter(pushCardAdapter);
        // Dividers are added only when there are cards, so an empty list shows no divider lines.
        if (notificationObjList != null && !notificationObjList.isEmpty()){
            rvPushCard.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }

        setHeaderView(rvPushCard);
    }

    // 先將內開的廣告推播見加入介面 (先加入 header view，之後的 item 都會跟著順序顯示)
    private void setHeaderView(RecyclerView rvPushCardList){
        // Inflating with the RecyclerView as parent but attachToRoot false gives the header its
        // layout parameters. The adapter then places it before the cards.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_push_card_header, rvPushCardList,false);
        pushCardAdapter.setHeaderView(headView);
    }

    /**
     * īnit Listener
     */
    private void initListener(){

        mIvPushBack.setOnClickListener(v-> finish());

        mTvPushDelete.setOnClickListener(v-> {
            // Removal happens only from the dialog button; closing the dialog leaves the stored
            // list unchanged.
            ShowDialogManager.Companion.showHintDialog(
                PushActivity.this, getString(R.string.push_remove),
                true,
                    new OnDialogClickListener() {
                        @Override
                        public void onCloseClick(AestheticDialog.Builder b) {
                        b.dismiss();
                        }

                        @Override
                        public void onButtonClick(AestheticDialog.Builder b) {
                        /* 刪除推播通知訊息 1.從Push List移除 2.存入Sp */
                        Type PushListType = new TypeToken<List<PushMsg>>(){}.getType();
                        // The stored push list is read back with a TypeToken so that Gson restores
                        // List<PushMsg>.
                        List<PushMsg> pushMsgList = PreferencesManager.get(
                            PushActivity.this, PreferencesKey.PUSH_LIST,
                            PushListType
                        );
                        // List.remove matches by equals. If no stored entry equals mPushMsg,
                        // nothing is removed and the list is written back unchanged.
                        pushMsgList.remove(mPushMsg);
                        PreferencesManager.put(PushActivity.this, PreferencesKey.PUSH_LIST, pushMsgList);

                        b.dismiss();
                        // The screen closes after the list is saved, since the message it shows
                        // has been removed.
                        finish();
                        }
                    }
            );
        });
    }
}
