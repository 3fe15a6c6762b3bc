/*
 * Shows fifty placeholder strings in a list inside a ScrollView and switches the title bar and
 * status bar by scroll position. init finds the scroll view, title bar and header, sets the status
 * bar, and fills the adapter. It registers the scroll listener last, so onScrollChange finds every
 * view field it reads already set. lvDynamic is injected by the binding class and must be bound
 * before init calls setAdapter on it.
 */
package com.tellenix.app.activity.group;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.TextItemAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class GroupActivity extends BaseActivity implements View.OnScrollChangeListener {

    @BindView(R.id.lv_dynamic)
    MyListView lvDynamic;

    private ScrollView scrollView;
    private RelativeLayout relativeLayout;
    private LinearLayout linearLayout;

    private  TextItemAdapter adapter;
    private   List<String>mList;

    public static void startAction(BaseActivity activity){
        activity.startActivityByLeft(new Intent(activity,GroupActivity.class));
    }

    @Override
    protected void init() {
            scrollView=findViewById(R.id.scrollView);
            relativeLayout=findViewById(R.id.title_bar);
            linearLayout=findViewById(R.id.ll);
         setStatusBar();
         mList=new ArrayList<>();
        // Fills the entries "数据0" through "数据49", one for each index.
        for (int i = 0; i <50 ; i++) {
            mList.add("数据"+i);
        }
         adapter=new TextItemAdapter(this);
        adapter.setItems(mList);
        lvDynamic.setAdapter(adapter);
        scrollView.setOnScrollChangeListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The title bar is shown only once the header has been scrolled past
        if(scrollY<=0){
            // At or above the top, the bar is made INVISIBLE, which keeps its layout space, and
            // the status bar goes back to what init set.
            relativeLayout.setVisibility(View.INVISIBLE);
            setStatusBar();
        }else if(scrollY>0&&scrollY<linearLayout.getHeight()){
        }else if(scrollY>linearLayout.getHeight()){
            // Past the header, for example scrollY 400 with a 300-pixel header, the status bar
            // turns color_fff with alpha 0 and the bar appears. A scrollY from 1 up to and
            // including the header height matches no branch and leaves both unchanged.
            StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff),0);
            relativeLayout.setVisibility(View.VISIBLE);
        }
    }
}
