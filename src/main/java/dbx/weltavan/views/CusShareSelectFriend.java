/*
 * Shows the user's portrait linked by dashed lines to an add button and to up to three friend
 * slots, and lets horizontal swipes rotate which friends fill those slots. Callers pass the list
 * to setInfo and a listener to setOnFriendChangeListener; the slots only change on the next
 * onDraw. onDraw strokes the lines, sets slot visibility from the list size and fixes row, the
 * slot count. On the first draw with friends it allocates friendsArry and fills it via
 * getListFriend(true). getListFriend copies row consecutive friends into friendsArry, wrapping
 * past the list end, shows their portraits and names, and reports the centred friend while index
 * tracks the rotation.
 */
package dbx.weltavan.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import dbx.weltavan.R;
import dbx.weltavan.activities.ShareActivity;
import dbx.weltavan.api_dispatch.dispatch_obj.CustInfoObj;
import dbx.weltavan.models.MemberInfo;
import dbx.weltavan.util.StringUtil;

import java.util.List;

public class CusShareSelectFriend extends RelativeLayout {

    /**
     * Full friend list from setInfo; null puts the middle slot into the invite placeholder state
     * in both onDraw and getListFriend.
     */
    private List<CustInfoObj> friends;
    /**
     * Rotation position in friends: a left swipe shows the window starting here and then moves
     * forward, a right swipe shows the window ending here and then moves back, wrapping at both
     * ends.
     */
    private int index;
    /**
     * Number of visible friend slots, set in onDraw from the list size: 1, 2, or 3 for three or
     * more friends; stays 0 until a non-empty list is drawn, so getListFriend fills nothing before
     * then.
     */
    private int row;
    RelativeLayout swipView;
    /**
     * Guards the one-time allocation of friendsArry and the initial fill in onDraw.
     */
    boolean first = true;
    /**
     * Window of friends currently in the slots, sized to row when allocated; each getListFriend
     * call writes row entries into it.
     */
    CustInfoObj[] friendsArry;
    private MemberInfo memberInfo;
    /**
     * Told which friend is centred; it is called without a null check whenever the list has at
     * least one friend, so it must be set before the first such draw.
     */
    private OnFriendDataChangelistener changeListener;

    public interface OnFriendDataChangelistener {
        void onFriendChang(CustInfoObj custInfoObj);
    }

    private int imgLeft;
    private int imgTop;
    private int imgAddLeft;
    private int imgAddTop;
    private int sfLeft;
    private int sfTop;

    private ImageView img;
    private ImageView imgAdd;
    private ImageView selectFriend;
    private ImageView selectFriend1;
    private ImageView selectFriend2;
    private TextView selectFriendName;
    private TextView selectFriendName1;
    private TextView selectFriendName2;

    public CusShareSelectFriend(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates without attaching so the layout root can be added as the single child after
        // removeAllViews clears anything else.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.cus_select_friend, this, false);
        this.removeAllViews();
        this.addView(v);
        // ViewGroups skip onDraw by default; clearing this flag is what lets onDraw stroke the
        // dashed lines.
        this.setWillNotDraw(false);
        // init looks children up with findViewById, so it has to run after the layout is added.
        init();
    }

    //設置資料
    public CusShareSelectFriend setInfo(List<CustInfoObj> info) {
        // Only stores the reference; the slots change on the next onDraw, and a friendsArry
        // already sized on an earlier draw is not resized here.
        friends = info;
        return this;
    }

    public CusShareSelectFriend setOnFriendChangeListener(OnFriendDataChangelistener listener) {
        changeListener = listener;
        return this;
    }

    //設置頭像
    public CusShareSelectFriend setAvatar(String portraitBase64) {
        // Load failures show the generic photo; disk caching is off for these bitmaps decoded on
        // each call.
        RequestOptions options = new RequestOptions().error(R.mipmap.common_photo).diskCacheStrategy(DiskCacheStrategy.NONE); // no disk cache

        if (!StringUtil.isStrNullOrEmpty(portraitBase64)) {
            // The portrait arrives as Base64 text: it is decoded to bytes, then to a Bitmap that
            // Glide puts into the main avatar view; a null or empty string shows the default
            // avatar instead.
            byte[] decodedString = Base64.decode(portraitBase64, Base64.DEFAULT);
            Bitmap btp= BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            Glide.with(getContext()).asBitmap().load(btp).apply(options).into((ImageView)findViewById(R.id.img));
        } else {
            Glide.with(getContext()).load(R.mipmap.icon_my_avatar).into((ImageView)findViewById(R.id.img));
        }
        return this;
    }

    public void init() {
        // Caches the child views and wires the add button and the swipe area; every lookup needs
        // the inflated layout already attached.
        imgAdd = findViewById(R.id.imgAdd);
        img = findViewById(R.id.img);
        selectFriend = findViewById(R.id.selectFriend);
        selectFriend1 = findViewById(R.id.selectFriend1);
        selectFriend2 = findViewById(R.id.selectFriend2);
        swipView=findViewById(R.id.swipView);
        selectFriendName=findViewById(R.id.selectFriendName);
        selectFriendName1=findViewById(R.id.selectFriendName1);
        selectFriendName2=findViewById(R.id.selectFriendName2);

        // Tapping the add button opens ShareActivity from this view's context.
        imgAdd.setOnClickListener(v -> {
            //點擊邀請
            Context context = getContext();
            context.startActivity(new Intent(context, ShareActivity.class));
        });

        // Right swipes call getListFriend(false) and left swipes getListFriend(true); vertical
        // swipes do nothing.
        swipView.setOnTouchListener(new OnSwipeTouchListener(getContext()) {
            @Override
            public void onSwipeRight() {
                getListFriend(false);
            }

            @Override
            public void onSwipeLeft() {
                getListFriend(true);
            }
            @Override
            public void onSwipeBottom() {
            }

            @Override
            public void onSwipeTop() {
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    /**
     * Sums getLeft up the parent chain until the parent is the root view, giving the offset from
     * the root rather than from the direct parent; getRelativeTop does the same with getTop.
     * Example: a child at left 20 inside a container at left 100 under the root gives 120.
     */
    private int getRelativeLeft(View view){
        if (view.getParent() == view.getRootView())
            return view.getLeft();
        else
            return view.getLeft() + getRelativeLeft((View) view.getParent());
    }
    private int getRelativeTop(View view){
        if (view.getParent() == view.getRootView())
            return view.getTop();
        else
            return view.getTop() + getRelativeTop((View) view.getParent());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Positions are taken relative to the root so all five views share one coordinate space
        // for the line endpoints.
        int _imgLeft=getRelativeLeft(img);
        int _imgTop=getRelativeTop(img);
        int _imgAddLeft=getRelativeLeft(imgAdd);
        int _imgAddTop=getRelativeTop(imgAdd);
        int _sfLeft=getRelativeLeft(selectFriend);
        int _sfTop=getRelativeTop(selectFriend);
        int _sf1Left=getRelativeLeft(selectFriend1);
        int _sf1Top=getRelativeTop(selectFriend1);
        int _sf2Left=getRelativeLeft(selectFriend2);
        int _sf2Top=getRelativeTop(selectFriend2);

        //計算imgAdd，imgLeft中心點，xy軸要相差多少
        int imgCenterX=_imgLeft+img.getMeasuredWidth()/2;
        // Every vertical centre is raised by the same fixed 55 pixels; horizontal centres have no
        // offset.
        int imgCenterY=_imgTop-55+img.getMeasuredHeight()/2;
        int imgAddCenterX=_imgAddLeft+imgAdd.getMeasuredWidth()/2;
        int imgAddCenterY=_imgAddTop-55+imgAdd.getMeasuredHeight()/2;
        int sfCenterX=_sfLeft+selectFriend.getMeasuredWidth()/2;
        int sfCenterY=_sfTop-55+selectFriend.getMeasuredHeight()/2;
        int sf1CenterX=_sf1Left+selectFriend1.getMeasuredWidth()/2;
        int sf1CenterY=_sf1Top-55+selectFriend1.getMeasuredHeight()/2;
        int sf2CenterX=_sf2Left+selectFriend2.getMeasuredWidth()/2;
        int sf2CenterY=_sf2Top-55+selectFriend2.getMeasuredHeight()/2;

        int colorPrimary=getResources().getColor(R.color.primary);
        Paint p = new Paint();
        p.setStyle(Paint.Style.STROKE);//空心paint
        p.setColor(colorPrimary);
        p.setStrokeWidth(3);

        int period = 15; //虛線的間隔
        int length = 10; //虛線的長度
        // Dash pattern of 10 pixels drawn then 15 skipped, starting 1 pixel into the pattern.
        DashPathEffect effects = new DashPathEffect(new float[] { length, period }, 1);  //虛線

        // Segments accumulate in this one Path, which is never reset, so each drawPath call
        // strokes every segment added so far with the same paint.
        Path path = new Path();   // Path是一条直线或曲线。
        p.setPathEffect(effects);

        // First line runs from the avatar's left edge to the add button's right edge, each at its
        // centre height.
        path.moveTo(imgCenterX-img.getMeasuredWidth()/2, imgCenterY);
        path.lineTo(imgAddCenterX+imgAdd.getMeasuredWidth()/2, imgAddCenterY);
        canvas.drawPath(path, p);

        // Second line drops from the avatar's bottom edge to the middle slot's top edge.
        path.moveTo(imgCenterX, imgCenterY+img.getMeasuredHeight()/2);
        path.lineTo(sfCenterX, sfCenterY-selectFriend.getMeasuredHeight()/2);
        canvas.drawPath(path, p);

        // With no list the side slots are hidden and the middle slot shows the invite icon and
        // placeholder text; getListFriend repeats this on swipes.
        if(friends==null){
            selectFriend1.setVisibility(View.INVISIBLE);
            selectFriend2.setVisibility(View.INVISIBLE);
            selectFriendName1.setVisibility(View.INVISIBLE);
            selectFriendName2.setVisibility(View.INVISIBLE);
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE); // no disk cache
            Glide.with(getContext()).load(R.mipmap.additional_icon_invite).apply(options).into(selectFriend);
            selectFriendName.setText("目前無對象");
        }else if (friends.size()==0){
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE); // no disk cache
            Glide.with(getContext()).load(R.mipmap.additional_icon_invite).apply(options).into(selectFriend);
            selectFriend1.setVisibility(View.INVISIBLE);
            selectFriend2.setVisibility(View.INVISIBLE);
            selectFriendName1.setVisibility(View.INVISIBLE);
            selectFriendName2.setVisibility(View.INVISIBLE);
        }else if (friends.size()==1){
            // One friend: only the middle slot is used, and its name is set and the listener
            // notified on every draw, not just the first.
            row=1;
            selectFriend1.setVisibility(View.INVISIBLE);
            selectFriend2.setVisibility(View.INVISIBLE);
            selectFriendName1.setVisibility(View.INVISIBLE);
            selectFriendName2.setVisibility(View.INVISIBLE);
            TextView name = findViewById(R.id.selectFriendName);
            name.setText(friends.get(0).getCustName());
            changeListener.onFriendChang(friends.get(0));

            // First draw with friends: allocate the window at the current row size and fill it
            // once, which also moves index from 0 to 1, or wraps it back to 0 when there is one
            // friend.
            if(first){
                friendsArry =new CustInfoObj[row]; //儲存的資料筆數
                getListFriend(true);
                first=false;
            }
        }else if (friends.size()==2){
            row=2;
            selectFriend1.setVisibility(View.INVISIBLE);
            selectFriend2.setVisibility(View.VISIBLE);
            selectFriendName1.setVisibility(View.INVISIBLE);
            selectFriendName2.setVisibility(View.VISIBLE);
            // Two friends use the middle and right slots, so only a line to the right slot is
            // added.
            path.moveTo(imgCenterX, imgCenterY);
            path.lineTo(sf2CenterX, sf2CenterY);
            canvas.drawPath(path, p);

            if(first){
                friendsArry =new CustInfoObj[row]; //儲存的資料筆數
                getListFriend(true);
                first=false;
            }
        }else if (friends.size()>=3){
            selectFriend1.setVisibility(View.VISIBLE);
            selectFriend2.setVisibility(View.VISIBLE);
            selectFriendName1.setVisibility(View.VISIBLE);
            selectFriendName2.setVisibility(View.VISIBLE);
            row = 3;
            // Three or more friends: lines to both side slots; three are on screen at a time and
            // swipes rotate through the rest.
            path.moveTo(imgCenterX, imgCenterY);
            path.lineTo(sf1CenterX, sf1CenterY);
            canvas.drawPath(path, p);
            path.moveTo(imgCenterX, imgCenterY);
            path.lineTo(sf2CenterX, sf2CenterY);
            canvas.drawPath(path, p);

            if(first){
                friendsArry =new CustInfoObj[row]; //儲存的資料筆數
                getListFriend(true);
                first=false;
            }
        }
    }

    //滑出資料到上方，並取得自己為中間
    public void getListFriend(boolean action){
        // A null list resets the middle slot to the invite placeholder and rotates nothing.
        if(friends==null){
            selectFriend1.setVisibility(View.INVISIBLE);
            selectFriend2.setVisibility(View.INVISIBLE);
            selectFriendName1.setVisibility(View.INVISIBLE);
            selectFriendName2.setVisibility(View.INVISIBLE);
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE); // no disk cache
            Glide.with(getContext()).load(R.mipmap.additional_icon_invite).apply(options).into(selectFriend);
            selectFriendName.setText("目前無對象");
            return;
        }

        // A left swipe (true) fills forward from index; a right swipe (false) fills backward from
        // index.
        int dataNum=friends.size();
        if(action){ //向左滑
            // No wrap needed: copies friends[index] through friends[index+row-1]. Example: 5
            // friends, row 3, index 1 gives friends 1, 2, 3.
            if(index+row<=dataNum){ //還沒滑到底
                int ary=0;
                for(int i=index;i<index+row;i++){
                    friendsArry[ary]=friends.get(i);
                    ary++;
                }
            }else if(index+row>dataNum){  //差幾筆就能滑到底觸發
                // s is how many slots run past the list end and s2 how many still fit; the first
                // s2 come from index onward and the rest restart at 0. Example: 5 friends, row 3,
                // index 4 gives s=2, s2=1 and the window 4, 0, 1.
                int s=index+row-dataNum;
                int s2=row-s;
                int ary=0;
                for(int i=index;i<index+s2;i++){//先放目前頂部到行數-溢出部分
                    friendsArry[ary]=friends.get(i);
                    ary++;
                }
                for(int i1=0;i1<s;i1++){//從第一筆開始放置
                    friendsArry[ary]=friends.get(i1);
                    ary++;
                }
            }
            // Advance after filling, wrapping to 0 past the last friend, so each left swipe shifts
            // the window one step forward.
            index++;
            if(index>=friends.size()){  //超過最後一筆回到第一筆
                index=0;
            }
        }
        else{
            //利用顯示最底部當開始點往上填充回去
            if(index-row>=0){  //沒有溢出0
                // No wrap: slots fill from the last one back, so friends[index] lands in the
                // right-most slot. Example: row 3, index 4 gives friends 2, 3, 4.
                int hh=row; //儲存是滑出的第幾筆
                for(int h=index;h>index-row;h--){
                    hh--;
                    friendsArry[hh]=friends.get(h);
                }
            }else if(index-row<0){  //註解解釋,有溢出0
                // e is the most negative offset needed from the list end; friends index down to 0
                // fill the tail slots, then friends size-1, size-2 and so on fill the rest.
                // Example: 5 friends, row 3, index 1 gives e=-1 and the window 4, 0, 1.
                int e=index-row+1; //溢出數,加一應該是超過負一就該停了
                int hh=row; //儲存是滑出的第幾筆
                for(int i=index;i>=0;i--){
                    hh--;
                    friendsArry[hh]=friends.get(i);
                }
                for(int i1=-1;i1>=e;i1--){
                    hh--;
                    friendsArry[hh]=friends.get(friends.size()+i1);
                }
            }
            // Step back after filling, wrapping from 0 to the last friend.
            index--;
            if(index<0){
                index=friends.size()-1;
            }
        }


        // Three slots: friendsArry[0] goes left, [1] middle and [2] right, and the middle friend
        // is reported to the listener.
        if (row==3){
            RequestOptions options = new RequestOptions().error(R.mipmap.common_photo).diskCacheStrategy(DiskCacheStrategy.NONE); // no disk cache

            //左資料往上
            if (!StringUtil.isStrNullOrEmpty(friendsArry[0].getPortraitBase64())) {
                // Each slot decodes its friend's Base64 portrait the same way as setAvatar; an
                // empty portrait shows the generic photo instead.
                byte[] decodedString = Base64.decode(friendsArry[0].getPortraitBase64(), Base64.DEFAULT);
                Bitmap btp= BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                Glide.with(getContext()).asBitmap().load(btp).apply(options).into((ImageView)findViewById(R.id.selectFriend1));
            } else {
                Glide.with(getContext()).load(R.mipmap.common_photo).into((ImageView)findViewById(R.id.selectFriend1));
            }
            //中間資料往上
            if (!StringUtil.isStrNullOrEmpty(friendsArry[1].getPortraitBase64())) {
                byte[] decodedString = Base64.decode(friendsArry[1].getPortraitBase64(), Base64.DEFAULT);
                Bitmap btp= BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                Glide.with(getContext()).asBitmap().load(btp).apply(options).into((ImageView)findViewById(R.id.selectFriend));
            } else {
                Glide.with(getContext()).load(R.mipmap.common_photo).into((ImageView)findViewById(R.id.selectFriend));
            }
            //右資料往上
            if (!StringUtil.isStrNullOrEmpty(friendsArry[2].getPortraitBase64())) {
                byte[] decodedString = Base64.decode(friendsArry[2].getPortraitBase64(), Base64.DEFAULT);
                Bitmap btp= BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                Glide.with(getContext()).asBitmap().load(btp).apply(options).into((ImageView)findViewById(R.id.selectFriend2));
            } else {
                Glide.with(getContext()).load(R.mipmap.common_photo).into((ImageView)findViewById(R.id.selectFriend2));
            }

            //下面名字顯示
            TextView left =findViewById(R.id.selectFriendName1);
            left.setText(friendsArry[0].getCustName());
            TextView middle =findViewById(R.id.selectFriendName);
            middle.setText(friendsArry[1].getCustName());
            TextView right =findViewById(R.id.selectFriendName2);
            right.setText(friendsArry[2].getCustName());

            changeListener.onFriendChang(friendsArry[1]);
        }else if (row==2){
            RequestOptions options = new RequestOptions().error(R.mipmap.common_photo).diskCacheStrategy(DiskCacheStrategy.NONE); // no disk cache

            //左只是資料往上
            if (!StringUtil.isStrNullOrEmpty(friendsArry[0].getPortraitBase64())) {
                byte[] decodedString = Base64.decode(friendsArry[0].getPortraitBase64(), Base64.DEFAULT);
                Bitmap btp= BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                Glide.with(getContext()).asBitmap().load(btp).apply(options).into((ImageView)findViewById(R.id.selectFriend));
            } else {
                Glide.with(getContext()).load(R.mipmap.common_photo).into((ImageView)findViewById(R.id.selectFriend));
            }
            //右邊資料往上
            if (!StringUtil.isStrNullOrEmpty(friendsArry[1].getPortraitBase64())) {
                byte[] decodedString = Base64.decode(friendsArry[1].getPortraitBase64(), Base64.DEFAULT);
                Bitmap btp= BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                Glide.with(getContext()).asBitmap().load(btp).apply(options).into((ImageView)findViewById(R.id.selectFriend2));
            } else {
                Glide.with(getContext()).load(R.mipmap.common_photo).into((ImageView)findViewById(R.id.selectFriend2));
            }

            TextView middle =findViewById(R.id.selectFriendName);
            middle.setText(friendsArry[0].getCustName());
            TextView right =findViewById(R.id.selectFriendName2);
            right.setText(friendsArry[1].getCustName());

            changeListener.onFriendChang(friendsArry[0]);

        }else if (row==1){
            // One slot: the only friend fills the middle slot and is reported.
            RequestOptions options = new RequestOptions().error(R.mipmap.common_photo).diskCacheStrategy(DiskCacheStrategy.NONE); // no disk cache

            //只有一筆資料往上
            if (!StringUtil.isStrNullOrEmpty(friendsArry[0].getPortraitBase64())) {
                byte[] decodedString = Base64.decode(friendsArry[0].getPortraitBase64(), Base64.DEFAULT);
                Bitmap btp= BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                Glide.with(getContext()).asBitmap().load(btp).apply(options).into((ImageView)findViewById(R.id.selectFriend));
            } else {
                Glide.with(getContext()).load(R.mipmap.common_photo).into((ImageView)findViewById(R.id.selectFriend));
            }

            //只有一筆顯示名字
            TextView middle =findViewById(R.id.selectFriendName);
            middle.setText(friendsArry[0].getCustName());

            changeListener.onFriendChang(friendsArry[0]);
        }
    }
}
