/*
 * Search page for commission order records. The user either types a term or taps a past one, and
 * both paths open the result page with that term and the order type this page was started with.
 * Past terms live in one comma-joined preference string under the key "labels". init reads that
 * string, builds the deduplicated, newest-first label list for display, and seeds sbHistory, so
 * each new search appends to it and saves the whole string back. Clearing through the confirm
 * dialog removes the key, empties the builder and hides the history views.
 */
package com.tellenix.app.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.view.DialogBuilder;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 佣金明细搜索
 */
public class CommissionOrderSearchActivity extends BaseActivity {

    @BindView(R.id.left_arrow_iv)
    ImageView leftArrowIv;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.home_search_tv)
    TextView homeSearchTv;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.label_history)
    LabelsView labelHistory;
    /**
     * Raw history string read once in init, for example "a,b,c,".
     */
    private String labelStr;
    /**
     * Terms shown as labels: each appears once, in reverse order of its first appearance in the
     * stored string.
     */
    private ArrayList<String> historyList;
    private String[] split;
    /**
     * In-memory copy of the stored history. Each search appends "term," and saves the whole
     * string, so it must start as the stored value or earlier terms would be overwritten.
     */
    private StringBuilder sbHistory = new StringBuilder();

    /**
     * 开启该页面
     */
    public static void startAction(BaseActivity activity,String orderType){
        Intent intent=new Intent(activity,CommissionOrderSearchActivity.class);
        // orderType is only carried through: both search paths pass it on unchanged to the result
        // page.
        intent.putExtra("orderType",orderType);
        activity.startActivityByLeft(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_commission_order_search;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true).init();
        // Must be read before initHistoryData, which builds the labels from it.
        labelStr = (String) SpUtils.get(mContext, "labels", "");
        initSearch();
        initHistoryData();
        //拼接历史记录的字符串，用于后续更新
        if (labelStr != null && labelStr.length() > 0) {
            // Seeding with the stored string makes the next save keep earlier terms. With nothing
            // stored, the first search writes just "term,".
            sbHistory.append(labelStr);
        }
    }

    /**
     * 开启输入框的回车事件
     */
    private void initSearch() {
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed. Returning false for
                // other actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索方法
                    startSearchContent();
                    return true;
                }
                return false;
            }
        });
    }

    //判断输入框是否为空，然后再去跳转
    private void startSearchContent() {
        // An empty field only shows a toast; nothing is opened or recorded.
        if (TextUtils.isEmpty(etSearchContent.getText().toString())) {
            ToastUtil.show("请输入搜索内容");
        } else {
            CommissionOrderSearchResultActivity.startAction((BaseActivity) mContext, etSearchContent.getText().toString(),getIntent().getStringExtra("orderType"));
            // Every search is appended even if the term is already stored, so the string can hold
            // repeats. The visible labels are not rebuilt here; they change only the next time the
            // page is created.
            sbHistory.append(etSearchContent.getText().toString()).append(",");
            SpUtils.put(mContext, "labels", sbHistory.toString());
        }
    }

    /**
     * 初始化历史记录的数据
     */
    private void initHistoryData() {
        historyList = new ArrayList<>();
        if (labelStr.length() > 0){
            labelHistory.setVisibility(View.VISIBLE);
            rlHistory.setVisibility(View.VISIBLE);
            // Example: "a,b,a," splits into ["a","b","a"], because split drops the trailing empty
            // piece. The contains check keeps ["a","b"], and the reverse below yields ["b","a"],
            // so a repeated term sits where it was first searched.
            split = labelStr.trim().split(",");
            if (split != null && split.length > 0){
                for (int i = 0;i < split.length ; i++){
                    if (!historyList.contains(split[i])){
                        historyList.add(split[i]);
                    }
                }
            }
            Collections.reverse(historyList);
            labelHistory.setLabels(historyList);
        }else{
            labelHistory.setVisibility(View.GONE);
            rlHistory.setVisibility(View.GONE);
        }
        labelHistory.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // A tapped label opens results with its text but is not appended to the history
                // again.
                CommissionOrderSearchResultActivity.startAction((BaseActivity) mContext, String.valueOf(data),getIntent().getStringExtra("orderType"));
            }
        });
    }

    @OnClick({ R.id.home_search_tv, R.id.iv_delete,R.id.left_arrow_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_arrow_iv:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.home_search_tv:
                startSearchContent();
                break;
            case R.id.iv_delete:
                //提示框
                DialogBuilder dialogBuilder = new DialogBuilder(this);
                // History is cleared only by the positive button; the negative listener does
                // nothing extra.
                dialogBuilder.builder().setTitle("提示信息").setMsg("确定要清空历史记录吗?").setNegativeButton("取消", 0, "", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("确定", 0, "", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SpUtils.remove(mContext, "labels");
                                // Emptying the builder keeps a later search from writing the
                                // cleared terms back to storage.
                                sbHistory.setLength(0);
                                //刷新页面
                                labelHistory.setVisibility(View.GONE);
                                rlHistory.setVisibility(View.GONE);
                            }
                        }).show();
                break;
        }
    }
}
