/*
 * A BaseAdapter over a list of VipEquityListBean that shows each entry's circular icon and name. A
 * row is inflated from open_success_user_rights_item_layout only when convertView is null. Its
 * ViewHolder is stored as the view's tag and read back when the row is reused. The list is kept by
 * reference, so the adapter shows whatever the caller's list holds at the time it is asked.
 */
package com.tellenix.app.adapter.rights;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellenix.app.R;
import com.tellenix.app.bean.rights.VipEquityListBean;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.view.CircleImageView;

import java.util.List;

public class OpenSuccessRightsAdapter extends BaseAdapter{
    private Context context;
    private List<VipEquityListBean> items;

    public OpenSuccessRightsAdapter(Context context, List<VipEquityListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // items must be non-null, or this throws NullPointerException.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it is not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VipEquityListBean vipEquityListBean=items.get(position);
        ViewHolder holder = null;
        View view = null;
        // A null convertView means a fresh row; otherwise the tag set here is cast back to a
        // ViewHolder.
        if (convertView == null) {
            holder = new ViewHolder(context);
            view = holder.getRootView();
            view.setTag(holder);
        } else {
            view=convertView;
            holder = (ViewHolder) view.getTag();
        }
        ImageLoader.loadCircleImage(context,holder.userRightsLogoIv,vipEquityListBean.getIcon());
        holder.userRightsNameTv.setText(vipEquityListBean.getName());
        return view;
    }

    class ViewHolder{
        @BindView(R.id.user_rights_logo_iv)
        CircleImageView userRightsLogoIv;
        @BindView(R.id.user_rights_name_tv)
        TextView userRightsNameTv;

        private View rootView;
        public View getRootView(){
            return rootView;
        }
        public ViewHolder(Context context){
            // Inflated with a null parent, so the layout root's layout_* attributes are not
            // applied from a parent.
            rootView= View.inflate(context, R.layout.open_success_user_rights_item_layout,null);
            // Fills the @BindView fields from rootView, which requires both ids to exist in the
            // layout.
            ButterKnife.bind(this,rootView);
        }

    }
}
