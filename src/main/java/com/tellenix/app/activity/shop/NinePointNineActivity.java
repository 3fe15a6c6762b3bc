/*
 * Shows goods parsed from a JSON string resource in an expandable list whose groups are all
 * expanded and cannot be collapsed, with a row of tabs kept in step with the list both ways.
 * Tapping a tab jumps the list to that group's header. A scroll the user starts moves the tab
 * indicator to the group of the top visible row. The isRecyclerScroll flag is set on finger-down
 * and cleared on tab selection, so a jump made by a tab does not drive the tabs back.
 */
package com.tellenix.app.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.tellenix.app.R;
import com.tellenix.app.adapter.shop.NinePointNineAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.NinePointNineBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

public class NinePointNineActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.elv_listview)
    ExpandableListView elvList;
    /**
     * Tab i stands for group i of parent, so the labels must match the groups in number and order;
     * a tab with no group makes parent.get(pos) throw.
     */
    private String[] tabTxt = new String[]{"9.9", "19.9", "29.9", "49.9"};
    private NinePointNineBean ninePointNineBean;
    private List<NinePointNineBean.ParentBean> parent;
    /**
     * Every goods item of every group, flattened in group order; the entries are the same
     * references held in parent, which the identity checks rely on.
     */
    List<NinePointNineBean.ParentBean.GoodsBean> goodsList;
    private NinePointNineAdapter ninePointNineAdapter;
    private int lastPos;
    private boolean canScroll;
    private int scrollToPosition;
    /**
     * True from the user's finger-down on the list until the next tab selection; onScroll only
     * syncs the tabs while it is true.
     */
    private boolean isRecyclerScroll;
    /**
     * Top flat position seen on the last user-driven scroll callback, so the group lookup runs
     * only when the top row changes.
     */
    int oldFirstVisibleItemPosition = 0;

    public static void startAction(BaseActivity activity) {
        activity.startActivityByLeft(new Intent(activity, NinePointNineActivity.class));
    }

    @Override
    protected void init() {
        setStatusBar();
        goodsList = new ArrayList<>();
        new TitleBarBuilder(this)
                .setTitle("精选9.9")
                .setLeftIcon(R.mipmap.icon_back)
                .setLeftClickListener(view -> ActivityStackManager.getInstance().finishTopActivity());
        // Order matters: initData sets the adapter that initElvList counts groups from, and it
        // appends to goodsList created above.
        initTabView();
        initData();
        initElvList();
        // Attached after the tabs are added, so the automatic selection of the first added tab
        // does not reach it.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //这里tab点击时选中状态改变，内容区域也要对应改变。
                int pos = tab.getPosition();
                // Cleared so the scroll events caused by setSelection below do not move the tab
                // indicator; the next finger-down sets it again.
                isRecyclerScroll = false;
                // First item of the tapped group; a group with no goods makes get(0) throw.
                NinePointNineBean.ParentBean.GoodsBean bean = parent.get(pos).getGoods().get(0);
                for (int i = 0; i < goodsList.size(); i++) {
                    NinePointNineBean.ParentBean.GoodsBean goodsBean = goodsList.get(i);
                    Log.i("abcd", "bean = " + bean + "   goodsBean = " + goodsBean + "       i=" + i);
                    // The target comes from the group, not from i, because flat positions count
                    // headers: with groups of 3 and 2 items, tab 1 matches goodsList index 3, but
                    // group 1's header is flat position 4.
                    if (bean == goodsList.get(i)) {
                        // Selects the flat list position of this group's header.
                        elvList.setSelection(elvList.getFlatListPosition(
                                ExpandableListView.getPackedPositionForGroup(pos)));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initElvList() {
        for (int i = 0; i < ninePointNineAdapter.getGroupCount(); i++) {
            elvList.expandGroup(i);
        }
        //设置分组的点击事件，返回true时拦截点击事件，分组不会收起
        elvList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                // Consumes the click, so tapping a header never collapses its group.
                return true;
            }
        });
        elvList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //只有手指点击和滑动才生效，惯性滑动不生效
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isRecyclerScroll = true;
                }
                return false;
            }
        });
        elvList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }


            /**
             * 内容区域滚动的时候，改变列表的选中状态。
             */
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (isRecyclerScroll) {

                    // 内容区域已经滑到了最上方
                    if (firstVisibleItem == 0) {
                        // Moves the indicator to tab 0 without selecting it, and returns before
                        // oldFirstVisibleItemPosition is updated.
                        tabLayout.setScrollPosition(firstVisibleItem, 0f, true);
                        return;
                    }
                    // Example: groups of 3 and 2 items give flat positions 0 to 3 for group 0 and
                    // 4 to 6 for group 1, so a top row at flat 5 maps to group 1 and tab 1.
                    if (oldFirstVisibleItemPosition != firstVisibleItem) {
                        // The flat position counts group headers, so map it back to its group.
                        int groupPosition = ExpandableListView.getPackedPositionGroup(
                                elvList.getExpandableListPosition(firstVisibleItem));
                        Log.i("abcd", "groupPosition = " + groupPosition);
                        if (groupPosition != tabLayout.getSelectedTabPosition()) {
                            //由于内容列表每个分类商品不一样多，所以当内容区域滚动时，能确定的只有item所对应的组索引。
                            tabLayout.setScrollPosition(groupPosition, 0f, true);
                        }
                    }
                    oldFirstVisibleItemPosition = firstVisibleItem;
                }

            }
        });
    }

    /**
     * Parses the resource with Gson and copies each group's goods into goodsList in order, then
     * hands the groups to a new adapter on the list; groups of 3 and 2 goods give 5 entries,
     * indices 0 to 2 from group 0.
     */
    private void initData() {
        Gson gson = new Gson();
        ninePointNineBean = gson.fromJson(getString(R.string.data), NinePointNineBean.class);
        parent = ninePointNineBean.getParent();
        for (int i = 0; i < parent.size(); i++) {
            NinePointNineBean.ParentBean parentBean = parent.get(i);
            for (int j = 0; j < parentBean.getGoods().size(); j++) {
                NinePointNineBean.ParentBean.GoodsBean goodsBean = parentBean.getGoods().get(j);
                goodsList.add(goodsBean);
            }
        }
        ninePointNineAdapter = new NinePointNineAdapter(this, parent);
        elvList.setAdapter(ninePointNineAdapter);

    }

    private void initTabView() {
        //添加tab标签
        for (int i = 0; i < tabTxt.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTxt[i]));
        }

        DensityUtil.getScreenWidth((Context) this);
        DensityUtil.getScreenHeight(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_point_nine;
    }

    /**
     * Maps an index into goodsList, which has no header rows, to the group holding that item by
     * comparing references across all groups; returns 0 when no group holds it, and the index must
     * be below goodsList.size().
     */
    private int getGroupPosition(int firstVisibleItem) {
        //取出该位置对应的商品，再查找它所在的分组
        NinePointNineBean.ParentBean.GoodsBean item = goodsList.get(firstVisibleItem);
        for (int i = 0; i < parent.size(); i++) {
            NinePointNineBean.ParentBean parentBean = parent.get(i);
            for (int j = 0; j < parentBean.getGoods().size(); j++) {
                NinePointNineBean.ParentBean.GoodsBean goodsBean = parentBean.getGoods().get(j);
                Log.i("abcd", "当前打印第" + i + "个parent的第" + j + "个item");
                Log.i("abcd", "item = " + item + "   bean = " + goodsBean);
                //使用 == 比较引用，不使用 equals
                if (item == goodsBean) {
                    Log.i("abcd", "item == bean return " + i);
                    return i;
                }
            }
        }
        return 0;
    }


    /**
     * Scrolls to a flat position by one of three cases; for example, with rows 5 to 12 visible,
     * position 8 scrolls by the top of child 3, because getChildAt counts from the first visible
     * row, while 3 or 20 use smoothScrollToPosition.
     */
    public void moveToPosition(ExpandableListView listView, int position) {
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        if (position <= first) {
            //如果跳转位置在第一个可见项之前，则smoothScrollToPosition可以直接跳转
            listView.smoothScrollToPosition(position);
        } else if (position <= last) {
            //跳转位置在第一个可见项之后，且在最后一个可见项之前
            //smoothScrollToPosition根本不会动，此时调用smoothScrollBy来滑动到指定位置
            int movePosition = position - first;
            int top = listView.getChildAt(movePosition).getTop();
            listView.smoothScrollBy(0, top);
        } else {
            //如果要跳转的位置在最后可见项之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            listView.smoothScrollToPosition(position);
            scrollToPosition = position;
            canScroll = true;
        }
    }
}
