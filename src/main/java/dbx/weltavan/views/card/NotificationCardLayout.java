/*
 * Renders one notification card from an AppCardObj: a name, a title, body text with a more/less
 * toggle, an optional action button, a close button and a horizontal paged list of detail items.
 * setCardData fills the views and wires their clicks to the CardClickListener. It then calls
 * setViewPage, which binds the details to an adapter reused across calls, with page snapping and
 * an optional indicator. For cards with more than one detail, a Handler-driven carousel advances
 * the pager on a fixed interval. The attach and detach callbacks pause it while the view is off
 * the window and resume it when the view returns.
 */
package dbx.weltavan.views.card;

import dbx.weltavan.views.WelcomeIndicatorDecoration;
import android.content.Context;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;
import dbx.weltavan.adapters.main.NotificationRVAdapter;
import dbx.weltavan.api_dispatch.dispatch_rep.interface_api.AppCardDetObj;
import dbx.weltavan.api_dispatch.dispatch_rep.interface_api.AppCardObj;
import dbx.weltavan.taxi_interface.CardClickListener;
import dbx.weltavan.util.InterfaceGetUtil;
import dbx.weltavan.util.StringUtil;

import java.util.List;

public class NotificationCardLayout extends RelativeLayout {
    private Context mCtx;
    private View mLayout;

    private TextView mTvMainTitle;
    private ImageView mIvClose;
    private RecyclerView mRvImagePager;
    private TextView mTvContentMainTitle;
    private TextView mTvContentMain;
    private TextView mTvActionMain;
    private TextView mMoreBtn;

    private WelcomeIndicatorDecoration mLinePagerIndicatorDecoration;
    private NotificationRVAdapter mNotificationRVAdapter;

    /**
     * The adapter gets the value held here when it is first built, so set the listener before the
     * first setCardData.
     */
    private CardClickListener mIClickListener;

    /**
     * Stays null until a carousel starts, and is the guard that stops
     * setAutoScrollingByTimeInterval from starting a second one.
     */
    private Handler mCarouselHandler = null;        //輪播  handler
    private Runnable mCarouselRunnable = null;      //輪播  runnable
    private long mCarouselDelayMs = 0;              //輪播  interval in ms

    public NotificationCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCtx = context;
        mLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_notification_card_real_time_info_layout, this, false);
        addView(mLayout);
        initView();
    }

    public void setIClickListener(CardClickListener clickListener) {
        this.mIClickListener = clickListener;
    }

    private void initView() {
        mTvMainTitle = mLayout.findViewById(R.id.tv_main_title);
        mIvClose = mLayout.findViewById(R.id.iv_close);
        mRvImagePager = mLayout.findViewById(R.id.rv_image_pager);
        mTvContentMainTitle = mLayout.findViewById(R.id.tv_content_main_title);
        mTvContentMain = mLayout.findViewById(R.id.tv_content_main);
        mTvActionMain = mLayout.findViewById(R.id.tv_action_btn);
        mMoreBtn = mLayout.findViewById(R.id.tv_more_btn);
    }

    /**
     * Can be called again with a new card: each call resets texts, visibility and click handlers,
     * and reuses the adapter and indicator from the first call. A null card hides the whole view.
     */
    public void setCardData(AppCardObj appCardObj) {
        if (appCardObj != null) {
            setVisibility(View.VISIBLE);
            if (!StringUtil.isStrNullOrEmpty(appCardObj.getCName())) {
                mTvMainTitle.setVisibility(VISIBLE);
                mTvMainTitle.setText(appCardObj.getCName());
            } else {
                mTvMainTitle.setVisibility(GONE);
            }
            if (!StringUtil.isStrNullOrEmpty(appCardObj.getCTitle())) {
                mTvContentMainTitle.setText(appCardObj.getCTitle());
                mTvContentMainTitle.setVisibility(VISIBLE);
            } else {
                mTvContentMainTitle.setVisibility(GONE);
            }

            if (!StringUtil.isStrNullOrEmpty(appCardObj.getCContent())) {
                setContentMain(appCardObj.getCContent());
                mTvContentMain.setVisibility(VISIBLE);
            } else {
                mTvContentMain.setVisibility(GONE);
                mMoreBtn.setVisibility(GONE);
            }

            mMoreBtn.setOnClickListener(v -> {
                // The toggle state is the button's own text. While it reads the "more" string, a
                // tap lifts the line limit and switches the text to "less"; any other text brings
                // back the three-line limit.
                if (StringUtil.isEqual(((TextView) v).getText().toString(), mCtx.getString(R.string.notification_context_more))) {
                    mTvContentMain.setMaxLines(Integer.MAX_VALUE);
                    mMoreBtn.setText(R.string.notification_context_less);
                } else {
                    mTvContentMain.setMaxLines(3);
                    mMoreBtn.setText(R.string.notification_context_more);
                }
            });

            if (!StringUtil.isStrNullOrEmpty(appCardObj.getCTAName())) {
                mTvActionMain.setText(appCardObj.getCTAName());
                mTvActionMain.setOnClickListener(v -> {
                    if (mIClickListener != null) {
                        // The lambda captures this call's appCardObj, so after a later setCardData
                        // the new handler reports the new card's fields.
                        mIClickListener.clickAction(appCardObj.getCID(), appCardObj.getCTitle(), appCardObj.getCTAType(), appCardObj.getCTALinkUrl());
                    }
                });
                mTvActionMain.setVisibility(VISIBLE);
            } else {
                mTvActionMain.setVisibility(GONE);
            }

            mIvClose.setOnClickListener(v -> {
                if (mIClickListener != null) {
                    mIClickListener.clickClose(appCardObj);
                }
            });

            //設定viewPager
            setViewPage(appCardObj.getCID(), appCardObj.getDetail());

            //設定自動輪播間隔秒數
            if(appCardObj.getDetail() != null && appCardObj.getDetail().size()>1)
            setAutoScrollingByTimeInterval(appCardObj.getCarouselSec());

        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Measures the text with the TextView's paint at full screen width to count its lines. More
     * than three lines clamps the view to three and shows the "more" button; otherwise the full
     * text shows and the button is hidden.
     */
    private void setContentMain(String content) {
        TextPaint textPaint = mTvContentMain.getPaint();
        int contentWidth = getResources().getDisplayMetrics().widthPixels;
        StaticLayout mStaticLayout = new StaticLayout(content, textPaint, contentWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);

        if (mStaticLayout.getLineCount() > 3) {
            mTvContentMain.setMaxLines(3);
            mTvContentMain.setText(content);
            mMoreBtn.setText(R.string.notification_context_more);
            mMoreBtn.setVisibility(VISIBLE);
        } else {
            mTvContentMain.setMaxLines(Integer.MAX_VALUE);
            mTvContentMain.setText(content);
            mMoreBtn.setVisibility(GONE);
        }
    }

    //設定viewPager
    private void setViewPage(Integer cID, List<AppCardDetObj> detailList) {
        // A null detail list leaves the pager, adapter and indicator untouched.
        // isHaveDetailContent is computed on the list before filtering, and it decides both the
        // image shape and the indicator below.
        if (detailList != null) {
            InterfaceGetUtil mInterfaceGetUtil = InterfaceGetUtil.getInstance();
            boolean isHaveDetailContent = mInterfaceGetUtil.isHaveDetailContent(detailList);

            //Adapter
            if (mNotificationRVAdapter == null) {
                mNotificationRVAdapter = new NotificationRVAdapter(mCtx, cID, detailList, isHaveDetailContent, mIClickListener);
            } else {
                mNotificationRVAdapter.setAppCardData(cID, detailList, isHaveDetailContent);
            }
            //viewPager  Properties
            final LinearLayoutManager manager = new LinearLayoutManager(mCtx);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvImagePager.setLayoutManager(manager);
            mRvImagePager.setAdapter(mNotificationRVAdapter);
            // Snap
            final PagerSnapHelper snapHelper = new PagerSnapHelper();
            // SnapHelper.attachToRecyclerView throws if the RecyclerView already has an
            // OnFlingListener. Clearing it lets each setCardData attach a new PagerSnapHelper.
            // The new helper then handles flings and snapping.
            mRvImagePager.setOnFlingListener(null);
            snapHelper.attachToRecyclerView(mRvImagePager);

            //indicator===========================
            if (mLinePagerIndicatorDecoration == null) {
                // Built once and reused, so removeItemDecoration below finds and removes the same
                // instance before deciding whether to add it again.
                mLinePagerIndicatorDecoration = new WelcomeIndicatorDecoration(mCtx);
            }

            //有內文時，過濾後兩張以上設定為正方形圖片
            //其餘則為實際圖片大小
            if (isHaveDetailContent) {
                mInterfaceGetUtil.filterDetailList(detailList);//過濾掉只有顯示內文的detailList
                // This size check runs after filterDetailList, so with detail content, square
                // images are used only when more than one item is left.
                if (detailList.size() > 1) {
                    mNotificationRVAdapter.setSquareImage(true);
                } else {
                    mNotificationRVAdapter.setSquareImage(false);
                }
            } else {
                mNotificationRVAdapter.setSquareImage(false);
            }

            // Removing first stops repeated calls from stacking the decoration; it is added back
            // only for image-only details with more than one item.
            mRvImagePager.removeItemDecoration(mLinePagerIndicatorDecoration);
            if (!isHaveDetailContent && detailList.size() > 1) {
                mRvImagePager.addItemDecoration(mLinePagerIndicatorDecoration);
            }
        }
    }

    /**
     * setCardData calls this only for cards with more than one detail. Only the first call with an
     * interval of at least one second starts the carousel; later calls return because the handler
     * already exists, so that first interval stays in effect.
     */
    private void setAutoScrollingByTimeInterval(Integer autoChangeTime) {
        if (autoChangeTime < 1) {
            return;
        }
        if (mCarouselHandler != null) {
            return;
        }

        mCarouselHandler = new Handler();
        mCarouselRunnable = new Runnable() {
            @Override
            public void run() {
                // Returning here without re-posting halts the carousel until the view is attached
                // again.
                if (mRvImagePager == null || mRvImagePager.getLayoutManager() == null || mNotificationRVAdapter == null || mCarouselHandler == null) {
                    return;
                }

                LinearLayoutManager layoutManager = (LinearLayoutManager) mRvImagePager.getLayoutManager();
                if (mRvImagePager.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    if (layoutManager != null && mNotificationRVAdapter.getItemCount() > 0) {
                        // Moves to the item after the last fully visible one and wraps with the
                        // modulo: with 3 items and item 2 fully visible, the target is (2+1)%3 =
                        // 0. When no item is fully visible the position is -1, which also gives
                        // item 0.
                        layoutManager.scrollToPosition((layoutManager.findLastCompletelyVisibleItemPosition() + 1) % mNotificationRVAdapter.getItemCount());
                    }
                    mCarouselHandler.postDelayed(this, autoChangeTime * 1000);
                } else {
                    //If the animation is in progress, it should be completed first.
                    mCarouselHandler.removeCallbacks(this);
                    // While the pager is dragging or settling, the check retries after a fixed 5
                    // seconds, whatever the interval is.
                    final Integer animationTimeDefault = 5000;
                    mCarouselHandler.postDelayed(this, animationTimeDefault);
                }
            }
        };
        mCarouselDelayMs = autoChangeTime * 1000L;
        mCarouselHandler.postDelayed(mCarouselRunnable, autoChangeTime * 1000);//自动轮播图片  间隔时间
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting keeps only one pending run after reattachment, and the carousel
        // resumes one full interval later.
        if (mCarouselHandler != null && mCarouselRunnable != null) {
            mCarouselHandler.removeCallbacks(mCarouselRunnable);
            mCarouselHandler.postDelayed(mCarouselRunnable, mCarouselDelayMs);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping the pending run stops the carousel from scrolling a detached view;
        // onAttachedToWindow starts it again.
        if (mCarouselHandler != null && mCarouselRunnable != null) {
            mCarouselHandler.removeCallbacks(mCarouselRunnable);
        }
        super.onDetachedFromWindow();
    }
}
