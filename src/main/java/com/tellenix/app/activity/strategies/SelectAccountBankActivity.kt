/*
 * Lets the user search a server-side bank list and returns the chosen entry to the caller. init
 * sets up the title bar and two search triggers, then loads once with an empty name. initData
 * shows a loading dialog and calls getBankInfoList with the stored token and the name. On a 200
 * code with non-empty data, it replaces bankInfoList and calls fillBankInfoList, which sets up the
 * indexed list on first use and afterwards only refreshes it. A tap on an entry sets result 1385
 * carrying the entry as JSON and finishes.
 */
package com.tellenix.app.activity.strategies

import android.content.Intent
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaeger.library.StatusBarUtil
import com.tellenix.app.R
import com.tellenix.app.adapter.mine.BankInfoListAdapter
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.bean.mine.BankInfoListBean
import com.tellenix.app.bean.mine.BankInfoListItemBean
import com.tellenix.app.myapp.ActivityStackManager
import com.tellenix.app.util.CheckUtils
import com.tellenix.app.util.JsonUtils
import com.tellenix.app.util.StatusBarUtils.AppPrefs
import com.tellenix.app.util.netUtil.ApiType
import com.tellenix.app.util.netUtil.RetrofitClient
import com.tellenix.app.view.LoadingDialog
import com.tellenix.app.view.TitleBarBuilder
import kotlinx.android.synthetic.main.activity_select_account_bank.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 *description：选择开户行
 */
class SelectAccountBankActivity : BaseActivity() {

    companion object {

        /**
         * The caller receives the choice in onActivityResult under its requestCode, with result
         * code 1385 and the "bankInfoJson" extra.
         */
        fun start(activity: BaseActivity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, SelectAccountBankActivity::class.java), requestCode)
        }
        fun startActionForResult(activity: BaseActivity, requestCode: Int) = start(activity, requestCode)
    }

    private var mAdapter: BankInfoListAdapter? = null
    /**
     * One list reused across searches: it is cleared and refilled in place on each successful
     * load, then given to the adapter.
     */
    private val bankInfoList: ArrayList<BankInfoListItemBean> = ArrayList()
    override fun getLayoutId(): Int {
        return R.layout.activity_select_account_bank
    }

    override fun init() {
        StatusBarUtil.setColor(this, resources.getColor(R.color.color_white), 0)
        TitleBarBuilder(this).setTitle("选择开户行").setTitleColor(resources.getColor(R.color.color_333)).setLeftIcon(R.mipmap.icon_back).setLeftClickListener { ActivityStackManager.getInstance().finishTopActivity() }
        // Returning true consumes the keyboard's search action even when the box is empty, when
        // nothing is requested; any other action returns false and keeps its default handling.
        searchContentEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(searchContentEt.text.toString())) {
                    initData(searchContentEt.text.toString())
                }
                true
            } else false
        }
        // Same empty-text guard as the keyboard path, so neither trigger sends an empty name after
        // the first load.
        searchBankTv.setOnClickListener {
            if (!TextUtils.isEmpty(searchContentEt.text.toString())) {
                initData(searchContentEt.text.toString())
            }
        }
        // The first load is the only call that sends an empty name.
        initData("")
    }

    private fun initData(bankName: String) {
        // The dialog is dismissed in both callbacks, so it closes on a network failure and on
        // every HTTP response.
        LoadingDialog.showDefaultLoading(this)
        RetrofitClient.getService(ApiType.API).getBankInfoList(AppPrefs.getToken(mContext), bankName).enqueue(object : Callback<BankInfoListBean> {
            override fun onFailure(call: Call<BankInfoListBean>, t: Throwable) {
                LoadingDialog.dismissLoading()
            }

            override fun onResponse(call: Call<BankInfoListBean>, response: Response<BankInfoListBean>) {
                LoadingDialog.dismissLoading()
                // If the body or data is null, the code is not 200, or the data is empty, the
                // previous list stays on screen and nothing is shown to the user.
                if (null != response.body() && null != response.body()?.data) {
                    if (response.body()!!.code == 200) {
                        if (!CheckUtils.isEmpty(response.body()?.data)) {
                            bankInfoList.clear()
                            bankInfoList.addAll(response.body()!!.data)
                            fillBankInfoList()
                        }
                    }
                }
            }
        })
    }


    /**
     * The first call creates the adapter and configures bankIndexableLayout; later calls only push
     * the refilled list and redraw.
     */
    private fun fillBankInfoList() {
        if (null == mAdapter) {
            bankIndexableLayout.setLayoutManager(LinearLayoutManager(this))
            mAdapter = BankInfoListAdapter(mContext)
            // entity is the tapped item; it is serialised to JSON so the caller can rebuild it
            // from the extra.
            mAdapter?.setOnItemContentClickListener { _, _, _, entity ->
                val intent = Intent()
                intent.putExtra("bankInfoJson", JsonUtils.toJson(entity))
                setResult(1385, intent)
                finish()
            }
            bankIndexableLayout.setAdapter(mAdapter)
            bankIndexableLayout.setOverlayStyle_Center()
            mAdapter?.setDatas(bankInfoList)
            bankIndexableLayout.setCompareMode(0)

        } else {
            // setDatas replaces the adapter's data, and notifyDataSetChanged makes the layout
            // redraw with it.
            mAdapter?.setDatas(bankInfoList)
            mAdapter?.notifyDataSetChanged()
        }
    }
}
