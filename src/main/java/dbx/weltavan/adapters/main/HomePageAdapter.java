/*
 * Displays rows whose count and content come entirely from a HomePagePresenter. The adapter
 * inflates one row layout per holder and hands each bind, with its position, to the presenter. A
 * null presenter gives an empty list, because the count falls back to zero and binding is skipped.
 */
package dbx.weltavan.adapters.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;
import dbx.weltavan.persenter.HomePagePresenter;
import dbx.weltavan.views.view_holoder.HomeViewHolder;

import java.util.List;

public class HomePageAdapter extends RecyclerView.Adapter<HomeViewHolder> {

    private final HomePagePresenter homePagePresenter;


    public HomePageAdapter(HomePagePresenter homePagePresenter){
        this.homePagePresenter = homePagePresenter;
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_real_time_info,parent,false);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {

    }

    /**
     * RecyclerView calls this payload overload for every bind, so overriding it sends all binding
     * here and the two-argument version above is not reached.
     */
    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position, List<Object> payloads) {
        if (homePagePresenter!=null){
            homePagePresenter.onBindViewAtPosition(position,holder);
        }
    }

    @Override
    public int getItemCount() {
        if (homePagePresenter!=null){
            return homePagePresenter.getCount();
        }else{
            return 0;
        }
    }
}
