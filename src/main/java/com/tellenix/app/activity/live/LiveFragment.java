/*
 * Shows one of three paged lists of broadcast rooms in a two-column staggered grid, chosen by the
 * tab index given at construction: 0 for rooms now live, 1 for playbacks, 2 for upcoming rooms.
 * The lazy-load hook and pull-to-refresh fetch page 1 and replace the adapter data. Load-more
 * raises that tab's page counter and appends to the list held in the matching field, and a network
 * failure rolls the counter back. Tapping an item either opens a player at once, or first shows a
 * password dialog whose entry is checked by a room-detail request before the player opens. Opening
 * a playback also posts a viewing-count request. The fields id, mode, roomType and streamName
 * carry the tapped item's data into those later requests.
 */
package com.tellenix.app.activity.live;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.adapter.strategies.LiveAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.BaseBean;
import com.tellenix.app.bean.LiveListBean;
import com.tellenix.app.bean.LiveRoomDetailBean;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.DialogBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveFragment extends BaseLazyLoadFragment {
    /**
     * Bound views stay package-visible, not private, because LiveFragment_ViewBinding assigns them
     * directly from outside the class.
     */
    @BindView(R.id.rv_genaral)
    RecyclerView rvGenaral;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout fresh;

    /**
     * Tab index that picks which list this fragment requests and how taps are handled. The no-arg
     * constructor leaves it at 0, which selects the live list.
     */
    private int position;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private LiveAdapter liveAdapter;

    /**
     * One 1-based page counter per tab. Only the counter that matches position is ever read or
     * changed.
     */
    private int livingPageNum = 1;
    private int liveNoticePageNum = 1;
    private int lookBackPageNum = 1;
    //每页显示条目数量
    private int pageSize = 10;
    /**
     * Each list is the same object passed to liveAdapter.setNewData. The *More methods append to
     * it and then only call notifyDataSetChanged, so the adapter must be showing this list.
     */
    private List<LiveListBean.DataBean.ListBean> liveList;
    private List<LiveListBean.DataBean.ListBean> noticeList;
    private List<LiveListBean.DataBean.ListBean> lookBackList;

    /**
     * Total page counts from the last response. Load-more requests another page only while the
     * counter is below this; with pages 3 and the counter at 3, the next pull shows the no-more
     * toast.
     */
    private int livingPages;
    private int liveNoticePages;
    private int lookBackPages;
    //直播的id或回放的id
    private int id;
    /**
     * Copied from the tapped item in the click listener and read later by checkPwd and its
     * callback, so they must be set before inputPwd is shown.
     */
    private String mode;
    private String playUrl;
    private String roomType;
    /**
     * Path prefix chosen in checkPwd from roomType; the room id is appended to form the detail
     * request path.
     */
    private String urlType;
    //输入密码的dialog
    private Dialog dialog;
    /**
     * Used as the last path segment of the viewing-count request in getPeopleCount.
     */
    private String streamName;

    public LiveFragment() {
    }

    public LiveFragment(int position) {
        this.position = position;
    }

    /**
     * Factory that only forwards the tab index to the constructor.
     */
    public static LiveFragment getnewInstance(int position) {
        LiveFragment liveFragment = new LiveFragment(position);
        return liveFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_connection;
    }

    /**
     * Issues the first-page request for this tab; a position outside 0 to 2 loads nothing and
     * leaves the empty view showing.
     */
    @Override
    protected void initLazyLoadData() {
        switch (position) {
            case 0:
                live();
                break;
            case 1:
                lookBack();
                break;
            case 2:
                notice();
                break;
            default:
                break;
        }
    }

    /**
     * Wires pull-to-refresh and load-more to the request methods of the current tab, then builds
     * the list. initRv creates liveAdapter, which every response callback writes to.
     */
    @Override
    protected void init(View view) {
        fresh.setEnableRefresh(true);
        fresh.setEnableLoadMore(true);
        fresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                switch (position) {
                    case 0:
                        // Resetting the counter to 1 makes the request below fetch page 1 and
                        // replace, not append to, the shown list.
                        livingPageNum = 1;
                        live();
                        break;
                    case 1:
                        lookBackPageNum = 1;
                        lookBack();
                        break;
                    case 2:
                        liveNoticePageNum = 1;
                        notice();
                        break;
                    default:
                        break;
                }
                // The refresh indicator is closed right away, before the request returns; live(),
                // lookBack() and notice() show their own progress dialog while loading.
                fresh.finishRefresh();
            }
        });
        fresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                switch (position) {
                    case 0:
                        // The counter is raised before the request so liveMore asks for the next
                        // page; liveMore's onFailure lowers it again if the network call fails.
                        if (livingPageNum < livingPages) {
                            livingPageNum++;
                            liveMore();
                        } else {
                            //没有更多数据了
                            ToastUtil.showText("没有更多数据了...");
                        }
                        break;
                    case 1:
                        if (lookBackPageNum < lookBackPages) {
                            lookBackPageNum++;
                            lookBackMore();
                        } else {
                            //没有更多数据了
                            ToastUtil.showText("没有更多数据了...");
                        }
                        break;
                    case 2:
                        if (liveNoticePageNum < liveNoticePages) {
                            liveNoticePageNum++;
                            noticeMore();
                        } else {
                            //没有更多数据了
                            ToastUtil.showText("没有更多数据了...");
                        }
                        break;
                    default:
                        break;
                }
                // As with refresh, the load-more indicator is closed without waiting for the
                // appended page.
                fresh.finishLoadMore();
            }
        });
        initRv();
    }

    //请求回看列表
    private void lookBack() {
        // Requests page lookBackPageNum of the playback list. Only a non-null body with code 200
        // and non-null data changes anything; it replaces lookBackList, lookBackPages and the
        // adapter content.
        startProgressDialog();
        RetrofitClient.getService(ApiType.API)
                .getLookBackList(lookBackPageNum, pageSize, null)
                .enqueue(new Callback<LiveListBean>() {
                    private LiveListBean.DataBean dataBean;

                    @Override
                    public void onResponse(Call<LiveListBean> call, Response<LiveListBean> response) {
                        // The dialog is closed before the body is checked, so it closes on every
                        // response, including error codes and empty bodies.
                        stopProgressDialog();
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                dataBean = response.body().getData();
                                if (dataBean != null) {
                                    // The field takes the new list so that later taps and
                                    // load-more appends work on the page now shown.
                                    lookBackList = dataBean.getList();
                                    lookBackPages = dataBean.getPages();
                                    liveAdapter.setNewData(lookBackList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LiveListBean> call, Throwable t) {
                        stopProgressDialog();
                        // On failure only a toast is shown; the page counter was not raised for a
                        // first-page load, so nothing needs to roll back.
                        ToastUtil.showTextRes(R.string.net_error);
                    }
                });
    }

    //请求直播即将开始列表
    private void notice() {
        // Same flow as lookBack, but for the upcoming-room list, its page counter and noticeList.
        startProgressDialog();
        RetrofitClient.getService(ApiType.API)
                .getLiveNoticeList(liveNoticePageNum, pageSize, null)
                .enqueue(new Callback<LiveListBean>() {
                    private LiveListBean.DataBean dataBean;

                    @Override
                    public void onResponse(Call<LiveListBean> call, Response<LiveListBean> response) {
                        stopProgressDialog();
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                dataBean = response.body().getData();
                                if (dataBean != null) {
                                    noticeList = dataBean.getList();
                                    liveNoticePages = dataBean.getPages();
                                    liveAdapter.setNewData(noticeList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LiveListBean> call, Throwable t) {
                        stopProgressDialog();
                        ToastUtil.showTextRes(R.string.net_error);
                    }
                });
    }

    //请求直播列表
    private void live() {
        // Same flow as lookBack, but for the live-room list, livingPageNum and liveList.
        startProgressDialog();
        RetrofitClient.getService(ApiType.API)
                .getLiveList(livingPageNum, pageSize, null)
                .enqueue(new Callback<LiveListBean>() {
                    private LiveListBean.DataBean dataBean;

                    @Override
                    public void onResponse(Call<LiveListBean> call, Response<LiveListBean> response) {
                        stopProgressDialog();
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                dataBean = response.body().getData();
                                if (dataBean != null) {
                                    liveList = dataBean.getList();
                                    livingPages = dataBean.getPages();
                                    liveAdapter.setNewData(liveList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LiveListBean> call, Throwable t) {
                        stopProgressDialog();
                        ToastUtil.showTextRes(R.string.net_error);
                    }
                });
    }

    //请求加载更多回看列表
    private void lookBackMore() {
        // Fetches the next playback page without a progress dialog, since the load-more footer is
        // the visible cue.
        RetrofitClient.getService(ApiType.API)
                .getLookBackList(lookBackPageNum, pageSize, null)
                .enqueue(new Callback<LiveListBean>() {
                    private LiveListBean.DataBean dataBean;

                    @Override
                    public void onResponse(Call<LiveListBean> call, Response<LiveListBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                dataBean = response.body().getData();
                                if (dataBean != null) {
                                    // Appends to the list the adapter already holds, so existing
                                    // items keep their positions and the tap handler's index into
                                    // lookBackList still matches the grid.
                                    lookBackList.addAll(dataBean.getList());
                                    lookBackPages = dataBean.getPages();
                                    liveAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LiveListBean> call, Throwable t) {
                        // Undoes the increment made in the load-more listener so a retry asks for
                        // the same page, for example 2 to 3 on the pull, then back to 2 here.
                        lookBackPageNum--;
                        ToastUtil.showTextRes(R.string.net_error);
                    }
                });
    }

    //请求即将开始直播列表更多
    private void noticeMore() {
        // Same as lookBackMore, for noticeList and liveNoticePageNum.
        RetrofitClient.getService(ApiType.API)
                .getLiveNoticeList(liveNoticePageNum, pageSize, null)
                .enqueue(new Callback<LiveListBean>() {
                    private LiveListBean.DataBean dataBean;

                    @Override
                    public void onResponse(Call<LiveListBean> call, Response<LiveListBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                dataBean = response.body().getData();
                                if (dataBean != null) {
                                    noticeList.addAll(dataBean.getList());
                                    liveNoticePages = dataBean.getPages();
                                    liveAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LiveListBean> call, Throwable t) {
                        liveNoticePageNum--;
                        ToastUtil.showTextRes(R.string.net_error);
                    }
                });
    }

    //请求加载更多直播列表
    private void liveMore() {
        // Same as lookBackMore, for liveList and livingPageNum.
        RetrofitClient.getService(ApiType.API)
                .getLiveList(livingPageNum, pageSize, null)
                .enqueue(new Callback<LiveListBean>() {
                    private LiveListBean.DataBean dataBean;

                    @Override
                    public void onResponse(Call<LiveListBean> call, Response<LiveListBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                dataBean = response.body().getData();
                                if (dataBean != null) {
                                    liveList.addAll(dataBean.getList());
                                    livingPages = dataBean.getPages();
                                    liveAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LiveListBean> call, Throwable t) {
                        livingPageNum--;
                        ToastUtil.showTextRes(R.string.net_error);
                    }
                });
    }

    private void initRv() {
        // Two columns, scrolling vertically; item heights may differ per column.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        liveAdapter = new LiveAdapter(mContext);
        liveAdapter.openLoadAnimation();
        // Adds a 10dp gap of the given color both between rows and between columns.
        rvGenaral.addItemDecoration(Divider.builder()
                .color(getResources().getColor(R.color.color_00fff))
                .height(DensityUtil.dpToPx(10.0f))
                .width(DensityUtil.dpToPx(10.0f))
                .build());
        rvGenaral.setLayoutManager(staggeredGridLayoutManager);
        rvGenaral.setAdapter(liveAdapter);
        // Shown by the adapter whenever it holds no items, which includes before the first
        // response and after a failed first load.
        liveAdapter.setEmptyView(getErrorView());

        liveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Inside this listener the parameter position is the tapped item's index and hides the
            // field, so the tab is read through LiveFragment.this.position and the item index is
            // used to look up the tab's list.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //直播 0 回放 1 即将开始 2
                switch (LiveFragment.this.position) {
                    // id, mode, roomType and streamName are stored before branching because a
                    // password entry is checked later in checkPwd, which reads them from the
                    // fields.
                    case 0:
                        //跳转直播间
                        //得到直播id
                        id = liveList.get(position).getId();
                        //得到直播模式
                        mode = liveList.get(position).getLiveBroadcastMode();
                        roomType = liveList.get(position).getRoomType();
                        streamName = liveList.get(position).getStreamName();
                        // A room that is not live gets a one-button notice instead of a player;
                        // the confirm listener does nothing more.
                        if (liveList.get(position).isLiveStatus()) {
                            if (liveList.get(position).isNeedPwd()) {
                                //输入密码的dialog
                                inputPwd();
                            } else {
                                //正在直播
                                playUrl = liveList.get(position).getPullUrl();
                                // Passes null for the password, since this room needed none.
                                LivePlayerActivity.startAction((BaseActivity) mContext, id, mode, playUrl, roomType, null, streamName);
                            }
                        } else {
                            //直播结束
                            new DialogBuilder(mContext)
                                    .buildOneButtonDialog()
                                    .setTitle("直播结束")
                                    .setContent("将在10分钟内生成回看,请耐心等候")
                                    .setConfirmButtonStyled("知道啦", 0, "", "", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    })
                                    .showOnly();
                        }
                        break;
                    case 1:
                        // Playback taps fill the same fields as live taps, because checkPwd and
                        // getPeopleCount read them.
                        id = lookBackList.get(position).getId();
                        //得到直播模式
                        mode = lookBackList.get(position).getLiveBroadcastMode();
                        roomType = lookBackList.get(position).getRoomType();
                        streamName = lookBackList.get(position).getStreamName();
                        if (lookBackList.get(position).isNeedPwd()) {
                            //输入密码的dialog
                            inputPwd();
                        } else {
                            //可以观看回看
                            playUrl = lookBackList.get(position).getPlayBackUrl();
                            //请求回看人数
                            getPeopleCount();
                            // The viewing-count request is sent just before the activity starts
                            // and its result is not awaited. The room type is passed as the fixed
                            // "play_back" string, not the item's own roomType.
                            LookBackActivity.startAction((BaseActivity) mContext, id, mode, playUrl, "play_back", null, streamName);
                        }
                        break;
                    // Upcoming rooms open the notice screen with only their id and a fixed state
                    // string; no password or play URL is involved.
                    case 2:
                        //跳转到预告页面
                        LiveNoticeActivity.startAction((BaseActivity) mContext, noticeList.get(position).getId(), "waiting_start");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //输入密码的dialog
    private void inputPwd() {
        // Builds the password dialog from a layout and keeps it in the dialog field so the confirm
        // click can dismiss it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_inputpwd, null);
        RelativeLayout layout = view.findViewById(R.id.rl_root);
        Button button = view.findViewById(R.id.bt_confirm);
        EditText pwdEdit = view.findViewById(R.id.et_input_pwd);
        dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // The root layout is given match-parent params after setContentView, so it fills the
        // dialog window instead of wrapping its content.
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        dialog.show();

        // The entered text is sent as typed, even if empty, and the dialog closes at once. A wrong
        // password comes back as a non-200 code whose message is shown as a toast.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //得到输入的密码
                String pwd = pwdEdit.getText().toString();

                //请求
                checkPwd(pwd);

                dialog.dismiss();
            }
        });
    }

    //请求验证密码
    private void checkPwd(String pwd) {
        // Picks the detail path from roomType and appends the room id; for example, roomType
        // "play_back" and id 42 give the playback details path ending in "/42". The token is read
        // from shared preferences, with an empty string as the default.
        if ("Live_broadcast".equals(roomType)) {
            urlType = "v1_1_4/qi/niu/live/broadcast/room/details/";
        } else if ("play_back".equals(roomType)) {
            urlType = "v1_1_4/qi/niu/live/playBack/details/";
        }
        RetrofitClient.getService(ApiType.API)
                .getLiveRoomDetail(SpUtils.getValue(mContext, "token", ""), urlType + id, pwd)
                .enqueue(new Callback<LiveRoomDetailBean>() {
                    private LiveRoomDetailBean.DataBean detailData;

                    @Override
                    public void onResponse(Call<LiveRoomDetailBean> call, Response<LiveRoomDetailBean> response) {
                        // Code 200 with data opens the player, 403 sends the user to login, and
                        // any other code shows the server message; a null body does nothing.
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                detailData = response.body().getData();
                                if (detailData != null) {
                                    if ("Live_broadcast".equals(roomType)) {
                                        // The live pull URL comes from this verified detail
                                        // response, not from the list item, and the same password
                                        // is passed on to the player.
                                        playUrl = detailData.getPullUrl();
                                        //跳转直播间
                                        LivePlayerActivity.startAction((BaseActivity) mContext, id, mode, playUrl, roomType, pwd, streamName);
                                    } else if ("play_back".equals(roomType)) {
                                        // As in the unlocked playback path, the viewing count is
                                        // posted before the playback activity opens.
                                        playUrl = detailData.getPlayBackUrl();
                                        //请求回看人数
                                        getPeopleCount();
                                        LookBackActivity.startAction((BaseActivity) mContext, id, mode, playUrl, "play_back", pwd, streamName);
                                    }
                                }
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().toLogin(mContext);
                            } else {
                                ToastUtil.showText(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LiveRoomDetailBean> call, Throwable t) {
                        ToastUtil.showTextRes(R.string.net_error);
                    }
                });
    }

    //访问回看
    private void getPeopleCount() {
        //接口调用
        RetrofitClient.getService(ApiType.API)
                .addViewingCount(SpUtils.getValue(mContext, "token", ""), "v1_1_4/qi/niu/live/viewingCount/add/" + streamName)
                .enqueue(new Callback<BaseBean>() {
                    private BaseBean.DataBean dataBean;

                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                dataBean = response.body().getData();
                                if (dataBean != null) {
                                    ToastUtil.showText(response.body().getMessage());
                                }
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().toLogin(mContext);
                            } else {
                                ToastUtil.showText(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        ToastUtil.showTextRes(R.string.net_error);
                    }
                });
    }

    /**
     * Inflates the empty-state layout against the RecyclerView so its layout params resolve,
     * without attaching it, since the adapter places it itself, and sets the no-video image.
     */
    private View getErrorView() {
        View view = this.getLayoutInflater().inflate(R.layout.data_empty, rvGenaral, false);
        ImageView iv = view.findViewById(R.id.iv);
        iv.setImageResource(R.mipmap.null_video);
        return view;
    }
}
