/*
 * Treats each string item as an image address and loads it into rights_details_iv.
 */
package com.tellenix.app.adapter.rights;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.util.ImageLoader;

import java.util.List;

public class UserRightsDetailsAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private List<String> equityList;
    /**
     * Shadows BaseQuickAdapter's mContext, so convert uses the context given to the constructor.
     */
    private Context mContext;

    public UserRightsDetailsAdapter(Context mContext) {
       super(R.layout.use_rights_deatails_item_layout);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item){
        ImageLoader.loadSimpleImage(mContext, (ImageView) helper.getView(R.id.rights_details_iv), item);
    }

    @Override
    public long getItemId(int position){
        return position;
    }
}
