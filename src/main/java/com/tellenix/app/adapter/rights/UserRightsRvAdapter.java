/*
 * Renders user rights in a RecyclerView using the same item layout as UserRightsAdapter, drawing
 * each name in color_999999.
 */
package com.tellenix.app.adapter.rights;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.rights.VipEquityListBean;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.view.CircleImageView;

public class UserRightsRvAdapter extends BaseQuickAdapter<VipEquityListBean,BaseViewHolder> {
    private Context context;
    public UserRightsRvAdapter(Context context) {
        super(R.layout.user_rights_item_layout);
        this.context=context;
    }
    @Override
    protected void convert(BaseViewHolder helper, VipEquityListBean item) {
        CircleImageView userRightsIcon = helper.getView(R.id.user_rights_logo_iv);
        TextView userRightsName = helper.getView(R.id.user_rights_name_tv);
        // The image loads with the base adapter's mContext, while the colour below comes from the
        // constructor's context.
        ImageLoader.loadCircleImage(mContext,userRightsIcon,item.getIcon());
        helper.setText(R.id.user_rights_name_tv,item.getName());
        // The colour is set on every bind, so every row's name is drawn in the same grey.
        userRightsName.setTextColor(context.getResources().getColor(R.color.color_999999));
    }
}
