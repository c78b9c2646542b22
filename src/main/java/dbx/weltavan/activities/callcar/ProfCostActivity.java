/*
 * Shows three fare images for car types in a paged view, with the selected type's title and
 * description under them. The starting page comes from a serializable car-type extra mapped to an
 * index that addresses the title list, the image list and the server-supplied description list
 * alike. initView builds the local titles and images, wires the pager and its indicator, then
 * starts an asynchronous DataKeeper request. When the request succeeds it replaces the description
 * list, and page changes read from that list afterwards.
 */
package dbx.weltavan.activities.callcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.viewpagerindicator.CirclePageIndicator;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.data_keeper_obj.ExCarTypeInfoObj;
import dbx.weltavan.api_dispatch.data_keeper_obj.NewDataKeeperDataObj;
import dbx.weltavan.api_dispatch.dispatch_req.DateKeeperDataObj;
import dbx.weltavan.api_dispatch.dispatch_req.DateKeeperItemObj;
import dbx.weltavan.api_dispatch.dispatch_req.DisDateKeeperObj;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DateKeeperUtil;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.views.ScalePageTransformer;

import java.util.ArrayList;
import java.util.List;

public class ProfCostActivity extends BaseActivity {
    /**
     * Intent extra key; its value must be an EnumUtil.CheckProfCarType.
     */
    public static final String CAR_TYPE_DATA = "CAR_TYPE_DATA";

    private ViewPager mViewPager;

    private List<Integer> mDrawableList = new ArrayList<>();
    private List<String> mStringListType = new ArrayList<>();
    private List<String> mStringListValInfo = new ArrayList<>();

    TextView profCarType, profCarDescription;
    private EnumUtil.CheckProfCarType checkProfCarType;
    /**
     * Page index 0 to 2 shared by all three lists: LUXURY maps to 1, ACCESSIBLE to 2, and any
     * other type or a missing extra leaves 0.
     */
    private Integer intProfCarType = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prof_description);

        Intent intent = getIntent();
        if (null != intent && null != intent.getSerializableExtra(CAR_TYPE_DATA)) {

            checkProfCarType = (EnumUtil.CheckProfCarType) intent.getSerializableExtra(CAR_TYPE_DATA);

            switch (checkProfCarType) {
                case LUXURY:
                    intProfCarType = 1;
                    break;
                case ACCESSIBLE:
                    intProfCarType = 2;
                    break;
                default:
                    intProfCarType = 0;
                    break;
            }
        }

        initView();
    }

    private void initView() {
        mViewPager = findViewById(R.id.viewpager);
        profCarType = findViewById(R.id.prof_car_type_tv);
        profCarDescription = findViewById(R.id.prof_car_desciption_tv);

        findViewById(R.id.prof_confirm).setOnClickListener(view -> finish());
        findViewById(R.id.img_back).setOnClickListener(view -> finish());


        // Must run after mViewPager is found, because it sets the offscreen limit, and before the
        // adapter is built, because the adapter takes mDrawableList as its page list.
        initData();
        MultiplePagerAdapter adapter = new MultiplePagerAdapter(this, mDrawableList);
        mViewPager.setAdapter(adapter);
        mViewPager.setPageTransformer(true, new ScalePageTransformer());
        // Turning off clipping while padding each side by 40 raw pixels lets the neighbouring
        // pages show at the edges.
        mViewPager.setClipToPadding(false);
        mViewPager.setPadding(40, 0, 40, 0);

        CirclePageIndicator titleIndicator = findViewById(R.id.titles);
        titleIndicator.setViewPager(mViewPager);
        titleIndicator.setCentered(true);
        // The indicator also moves the pager to the starting page. The title is then set directly,
        // because the change listener below is not yet registered.
        titleIndicator.setCurrentItem(intProfCarType);

        profCarType.setText(Html.fromHtml(mStringListType.get(intProfCarType)));

        // Registered on the indicator, which forwards the pager's events; setting a listener on
        // the pager itself would replace the indicator's own listener.
        titleIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Before the server reply arrives the description list is empty, so only the title
                // changes; the title list always holds three entries matching the three pages.
                if (mStringListValInfo != null && mStringListValInfo.size() > i) {
                    Spanned spanned = Html.fromHtml(mStringListValInfo.get(i));
                    profCarDescription.setText(spanned);
                }
                profCarType.setText(Html.fromHtml(mStringListType.get(i)));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        getExTypeValuationInfo();
    }

    private void initData() {
        mStringListType = new ArrayList<>();
        mStringListType.add(getResources().getString(R.string.main_tabs_snug));
        mStringListType.add(getResources().getString(R.string.main_tabs_luxury));
        mStringListType.add(getResources().getString(R.string.main_tabs_Accessible));

        List<Integer> imgList = new ArrayList<>();
        imgList.add(R.mipmap.order_charge_basic);
        imgList.add(R.mipmap.order_charge_luxury);
        imgList.add(R.mipmap.order_charge_welcab);

        // A limit of 3 with 3 pages keeps every page instantiated, so swiping never rebuilds an
        // image.
        mViewPager.setOffscreenPageLimit(imgList.size());
        mDrawableList.addAll(imgList);
    }


    /**
     * Builds a DataKeeper request for car-type info and posts it to the AppApi endpoint
     * "AppApi/DataKeeper"; the callbacks run once the reply or an error comes back.
     */
    public void getExTypeValuationInfo() {
        DisDateKeeperObj reqObj = DateKeeperUtil.getDateKeeperReq(this, DateKeeperDataObj.DataType.ExCarTypeInfo);
        DispatchPost.post(this, "AppApi/DataKeeper", EnumUtil.DispatchType.AppApi, reqObj, DateKeeperItemObj.class, new DispatchPostCallBack<DateKeeperItemObj>() {
            @Override
            public void success(final DateKeeperItemObj data) {
                finallyDo();
                NewDataKeeperDataObj newDataKeeperDataObj = DateKeeperUtil.getDataKeeperRep(ProfCostActivity.this, data.getItems());
                if (null != newDataKeeperDataObj) {
                    List<ExCarTypeInfoObj> carTypeInfoObjList = newDataKeeperDataObj.getExCarTypeInfoList();
                    if (null != carTypeInfoObjList) {
                        // Descriptions are rebuilt in server order, so entry i is taken as the
                        // text for page i. For example, if 2 entries arrive and the start index is
                        // 2, the check 2 > 2 fails and no description is set.
                        mStringListValInfo = new ArrayList<>();
                        for (ExCarTypeInfoObj obj : carTypeInfoObjList) {
                            mStringListValInfo.add(obj.getValInfo());
                        }
                        if (mStringListValInfo.size() > intProfCarType) {
                            Spanned spanned = Html.fromHtml(mStringListValInfo.get(intProfCarType));
                            profCarDescription.setText(spanned);
                        }
                    }
                }
            }

            @Override
            public void fail(final Integer errorCode, final String errorMessage, final DateKeeperItemObj dataResponse) {
                finallyDo();
                DispatchDialogUtil.showErrorDialog(ProfCostActivity.this, errorCode, errorMessage);
            }

            @Override
            public void error(final Throwable e) {
                finallyDo();
            }

            private void finallyDo() {

            }
        });

    }

    /**
     * Pager adapter that inflates R.layout.pager_item for each page and uses the inflated view as
     * the page key. isViewFromObject therefore compares by identity, and destroyItem removes that
     * same view.
     */
    public class MultiplePagerAdapter extends PagerAdapter {
        private List<Integer> mMultiList;
        private LayoutInflater layoutInflater;

        MultiplePagerAdapter(final Context context, final List<Integer> drawableList) {
            this.mMultiList = drawableList;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mMultiList.size();
        }

        @Override
        public boolean isViewFromObject(final View view, final Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            View view = layoutInflater.inflate(R.layout.pager_item, container, false);
            ImageView imageView = view.findViewById(R.id.imageView);

            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide.with(ProfCostActivity.this).load(mMultiList.get(position))
                    .apply(requestOptions)
                    .into(imageView);
            container.addView(view);
            return view;
        }

        @Override
        public float getPageWidth(final int position) {
            // A value of 1 gives every page the full pager width; only the padding above exposes
            // the neighbours.
            return 1;
        }
    }

}
