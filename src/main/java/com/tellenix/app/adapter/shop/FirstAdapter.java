/*
 * Binds each parent row to a layout that holds a nested horizontal list of that row's goods. On
 * every bind, convert builds a fresh LinearLayoutManager and FirstGoodsAdapter for the row's inner
 * RecyclerView. The inner list therefore always shows the current item's goods, even when a
 * recycled holder is reused.
 */
package com.tellenix.app.adapter.shop;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.NinePointNineBean;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.Divider;

import java.util.List;

public class FirstAdapter extends BaseQuickAdapter<NinePointNineBean.ParentBean, BaseViewHolder> {

    private Context context;
    /**
     * Overwritten on every bind, so this field and divider only hold the objects created for the
     * most recently bound row.
     */
    private LinearLayoutManager linearLayoutManager;
    private Divider divider;

    public FirstAdapter(Context context, List<NinePointNineBean.ParentBean> allData) {

        super(R.layout.item_first_fragment, allData);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, NinePointNineBean.ParentBean item) {
        RecyclerView rlGoods = holder.getView(R.id.rl_goods);

        List<NinePointNineBean.ParentBean.GoodsBean> datas = item.getGoods();

        linearLayoutManager = new LinearLayoutManager(context);
        // Colour 0 is fully transparent in Android's ARGB ints, so the divider only adds an 18dp
        // gap between goods.
        divider = Divider.builder().color(0).width(DensityUtil.dp2px(18.0F)).height(0).build();
        // Recycled holders keep their decorations, so the divider is added only while none exists;
        // adding it on every bind would stack another gap each time.
        if (rlGoods.getItemDecorationCount() == 0) {
            rlGoods.addItemDecoration(divider);
        }
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        FirstGoodsAdapter firstGoodsAdapter = new FirstGoodsAdapter(context,datas);
        rlGoods.setLayoutManager(linearLayoutManager);
        rlGoods.setAdapter(firstGoodsAdapter);
        firstGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });
    }
}
