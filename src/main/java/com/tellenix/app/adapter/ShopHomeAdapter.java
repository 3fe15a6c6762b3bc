/*
 * Maps home-screen entries to RecyclerView view types using the type code of each Bean in the
 * list, and defines a holder for the banner section. The constants below are both the codes Beans
 * carry and the view types returned. onCreateViewHolder inflates the banner layout when given the
 * BANNER type.
 */
package com.tellenix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.bean.Bean;
import com.youth.banner.Banner;

import java.util.List;

public class ShopHomeAdapter extends RecyclerView.Adapter {

   private List<Bean> mList;
   private Context context;
    private LayoutInflater mInflater;

    /**
     * View-type codes. getItemViewType returns a known Bean code unchanged.
     */
    private static final int BANNER = 0;
    private static final int ICON = 1;
    private static final int BUY_VIP= 2;
    private static final int RECHARGE= 3;
    private static final int PRICE_0= 4;
    private static final int VIP_PRICE= 5;
    private static final int TIME_BUY= 6;
    private static final int HOT_BUY= 7;
    private static final int ADVERTISING=8;
    private static final int HOT_BUY_2=9;
    private static final int RECOMMENDED=10;


    public ShopHomeAdapter(List<Bean> Beans, Context mContext) {
        mList = Beans;
        context = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // The starting value is always overwritten. Codes 0 to 9 map to themselves, and any other
        // code, such as 15 or -1, becomes RECOMMENDED (10). A position outside the list throws.
        int type=-1;
        if(mList.get(position).getType()==BANNER){

            type=BANNER;

        }else if(ICON==mList.get(position).getType()){

            type=ICON;

        }else if(BUY_VIP==mList.get(position).getType()){

            type=BUY_VIP;

        }else if(RECHARGE==mList.get(position).getType()){

            type=RECHARGE;


        }else if(PRICE_0==mList.get(position).getType()){

            type=PRICE_0;


        }else if(VIP_PRICE==mList.get(position).getType()){

            type=VIP_PRICE;


        }else if(TIME_BUY==mList.get(position).getType()){

            type=TIME_BUY;


        }else if(HOT_BUY==mList.get(position).getType()){

            type=HOT_BUY;

        }else if(ADVERTISING==mList.get(position).getType()){

            type=ADVERTISING;

        }else if(HOT_BUY_2==mList.get(position).getType()){

            type=HOT_BUY_2;

        }else{


            type=RECOMMENDED;


        }



        return type;
    }




    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

        if(holder instanceof BannerViewHolder){

            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;

        }


    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view=null;

        if(i==BANNER){

            // Inflated against the parent without attaching, so the root's layout attributes
            // apply.
            view = mInflater.inflate(R.layout.item_banner, viewGroup, false);



        }

        return null ;
    }






/**
 * Holder for the banner section, with fields for the banner widget, a container layout and the
 * root view.
 */
class BannerViewHolder extends RecyclerView.ViewHolder{

    Banner  banner;
    LinearLayout  container;

    View rootView;
    BannerViewHolder(@NonNull View itemView) {
        super(itemView);



    }
}

}
