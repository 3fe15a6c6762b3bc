/*
 * Lists reason entries in a ListView with a check box per row and keeps a single selection.
 * checkedMap holds one flag per index, and a click clears all flags and toggles the clicked one.
 * Each click also copies the clicked entry's dictValue, remark, createTime, dictKey and
 * noRefundCarriage into adapter fields, which the caller reads back through the getters ending in
 * 2. getView rebinds the check state from checkedMap, so the redraw after notifyDataSetChanged
 * shows the new selection.
 */
package com.tellenix.app.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellenix.app.R;
import com.tellenix.app.bean.ReasonBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReasonAdapter extends BaseAdapter {
    private Context context;
    private List<ReasonBean.DataBean> items;
    private LayoutInflater inflater;
    /**
     * Keys are row indices 0 to size minus one and are filled only in the constructor, so items
     * should not grow afterwards.
     */
    private Map<Integer, Boolean> checkedMap;
    private String remark, dictValue;
    private String createTime, dictKey;
    private boolean noRefundCarriage;

    /**
     * Holds the dictKey of the most recently clicked row, even when that click unchecked it. It is
     * null before any click.
     */
    public String getDictKey2() {
        return dictKey;
    }

    public void setDictKey(String dictKey) {
        this.dictKey = dictKey;
    }

    public boolean isNoRefundCarriage2() {
        return noRefundCarriage;
    }

    public void setNoRefundCarriage(boolean noRefundCarriage) {
        this.noRefundCarriage = noRefundCarriage;
    }

    public String getCreateTime2() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDictValue2() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public String getRemark2() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ReasonAdapter(Context context, List<ReasonBean.DataBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        checkedMap = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            checkedMap.put(i, false);
        }
    }

    @Override
    public int getCount() {
        if (items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ReasonBean.DataBean bean = items.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_reason, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvItemReason.setText(bean.getDictValue());
        // A fresh listener is attached on every bind, so a recycled check box acts on its current
        // position, not on the one it was first made for.
        holder.cbItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle is read before clearing, so clicking the checked row again leaves
                // none checked. For example, with row 1 checked, clicking 1 gives result false and
                // all flags false; clicking 2 then checks only row 2.
                boolean result = !checkedMap.get(position);
                for (Integer integer : checkedMap.keySet()) {
                    checkedMap.put(integer, false);
                }
                checkedMap.put(position, result);
                notifyDataSetChanged();
                setDictValue(ReasonAdapter.this.items.get(position).getDictValue());
                setRemark(ReasonAdapter.this.items.get(position).getRemark());
                setCreateTime(ReasonAdapter.this.items.get(position).getCreateTime());
                setDictKey(ReasonAdapter.this.items.get(position).getDictKey());
                setNoRefundCarriage(ReasonAdapter.this.items.get(position).isNoRefundCarriage());
            }
        });
        // Set after the listener so the check box reflects checkedMap; setChecked does not invoke
        // an OnClickListener.
        holder.cbItem.setChecked(checkedMap.get(position));
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.cb_item)
        CheckBox cbItem;
        @BindView(R.id.tv_item_reason)
        TextView tvItemReason;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
