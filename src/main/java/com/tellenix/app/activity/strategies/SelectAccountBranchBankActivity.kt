/*
 * Lets the user pick a branch of one bank and hands it back to the caller. At startup it asks for
 * location permission. If permission is granted, the location's adCode is turned into a city code
 * through getCityCodeData. If it is refused, or that lookup fails, a fixed code is used instead.
 * Either way the path ends in initData, which fetches branches for bankCode and cityCode. The
 * right title action opens a bottom dialog in which getAddress and initRv walk from province to
 * city through the shared node, clickPos and data fields; picking a city replaces cityCode and
 * reloads the branches, and tapping a branch returns it as JSON and finishes.
 */
package com.tellenix.app.activity.strategies

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jaeger.library.StatusBarUtil
import com.tellenix.app.R
import com.tellenix.app.adapter.AddressAdapter
import com.tellenix.app.adapter.mine.BankInfoBranchListAdapter
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.base.BasePermissionActivity
import com.tellenix.app.bean.AreaBean
import com.tellenix.app.bean.mine.AreaGetMoreBean
import com.tellenix.app.bean.mine.BankInfoListBean
import com.tellenix.app.bean.mine.BankInfoListItemBean
import com.tellenix.app.myapp.ActivityStackManager
import com.tellenix.app.util.CheckUtils
import com.tellenix.app.util.JsonUtils
import com.tellenix.app.util.LocationHelper
import com.tellenix.app.util.StatusBarUtils.AppPrefs
import com.tellenix.app.util.netUtil.ApiType
import com.tellenix.app.util.netUtil.RetrofitClient
import com.tellenix.app.view.LoadingDialog
import com.tellenix.app.view.TitleBarBuilder

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SelectAccountBranchBankActivity : BasePermissionActivity() {

    companion object {

        /**
         * bankCode must not be null, because init reads the extra with !! and throws if it is
         * missing. The chosen branch comes back as JSON in the bankBranchInfoJson extra.
         */
        fun start(activity: BaseActivity, bankCode: String, requestCode: Int) {
            val intent = Intent(activity, SelectAccountBranchBankActivity::class.java)
            intent.putExtra("bankCode", bankCode)
            activity.startActivityForResult(intent, requestCode)
        }
        /**
         * Same behaviour as start; it only forwards its arguments.
         */
        fun startActionForResult(activity: BaseActivity, bankCode: String, requestCode: Int) = start(activity, bankCode, requestCode)

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_account_branch_bank
    }

    override fun init() {

        StatusBarUtil.setColor( this,resources.getColor(R.color.color_white),0)
        TitleBarBuilder(this)
            .setTitle("选择开户支行")
            .setTitleColor(resources.getColor(R.color.color_333))
            .setLeftIcon(R.mipmap.icon_back)
            .setRightText("筛选")
            .setLeftClickListener{ v -> ActivityStackManager.getInstance().finishTopActivity()}
            .setRightClickListener { v ->  location()}


        // bankCode is read before the permission request because every later branch query builds
        // its path from it.
        bankCode = intent.getStringExtra("bankCode")!!

        // The outcome arrives in requestPermissionsSuccrsListener or requestPermissionsFaild, and
        // no branch request is sent until one of those paths has set cityCode.
        onRequestPermissions(loction, REQUEST_CODE_PERMISSION, "请允许此功能读取你的位置")

    }

    /**
     * Fetches the branches of bankCode in cityCode. The path is built as
     * v1_1_4/bank/<bankCode>/branch, so bankCode ABC gives v1_1_4/bank/ABC/branch, and cityCode is
     * passed as a separate argument.
     */
    private fun initData() {

        LoadingDialog.showDefaultLoading(this)
        RetrofitClient.getService(ApiType.API)
            .getBankInfoListByUrl(AppPrefs.getToken(mContext), "${"v1_1_4/bank"}/${bankCode}/branch", cityCode)
            .enqueue(object : Callback<BankInfoListBean> {
                // On failure only the loading dialog is closed, and the list keeps whatever it
                // showed before.
                override fun onFailure(call: Call<BankInfoListBean>, t: Throwable) {
                    LoadingDialog.dismissLoading()
                }

                override fun onResponse(call: Call<BankInfoListBean>, response: Response<BankInfoListBean>) {
                    // A null body or null data, or a code other than 200, leaves the shown list
                    // unchanged.
                    if (response.body() != null && response.body()?.data != null) {
                        LoadingDialog.dismissLoading()
                        if (response.body()!!.code == 200) {
                            // An empty result clears the previously shown branches.
                            // The same list instance is refilled rather than replaced, because
                            // the adapter was handed this instance in fillBankBranchInfoList.
                            bankInfoBranchList.clear()
                            if (!CheckUtils.isEmpty(response.body()?.data)) {
                                bankInfoBranchList.addAll(response.body()!!.data)
                            }
                            fillBankBranchInfoList()
                        }
                    }
                }
            })

    }


    /**
     * Builds the RecyclerView and its adapter on the first call only, and later calls just notify
     * the adapter. This works because the adapter holds bankInfoBranchList itself, which initData
     * refills in place.
     */
    private fun fillBankBranchInfoList() {
        if (bankInfoBranchListAdapter == null) {
            val layoutManager = LinearLayoutManager(mContext)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            findViewById<RecyclerView>(R.id.selectAccountBranchBankRv).layoutManager = layoutManager
            bankInfoBranchListAdapter = BankInfoBranchListAdapter()
            bankInfoBranchListAdapter!!.setNewData(bankInfoBranchList)
            // position indexes bankInfoBranchList directly, which matches the adapter's rows since
            // both use one list instance.
            bankInfoBranchListAdapter!!.setOnItemClickListener { adapter, view, position ->
                val intent = Intent()
                intent.putExtra("bankBranchInfoJson", JsonUtils.toJson(bankInfoBranchList[position]))
                // The caller receives result code 1356 whatever requestCode it passed to start.
                setResult(1356, intent)
                finish()
            }
            findViewById<RecyclerView>(R.id.selectAccountBranchBankRv).adapter = bankInfoBranchListAdapter
        }else {
            bankInfoBranchListAdapter!!.notifyDataSetChanged()
        }
    }





    /**
     * These values are the steps of the area dialog, stored in clickPos. Province comes first,
     * then city; area is set once a city is chosen, and no branch of initRv handles it.
     */
    private val province = 1
    private val city = 2
    private val area = 3

    private var tvAddress: TextView? = null
    private var tvConfirm: TextView? = null
    private var rlAddress: RecyclerView? = null
    private var ivCloseDialog: ImageView? = null
    private var addressAdapter: AddressAdapter? = null

    private var rlChooseProvince: RelativeLayout? = null
    private var rlChooseCity: RelativeLayout? = null
    private var rlChooseAreaDialog: RelativeLayout? = null

    private var tvProvince: TextView? = null
    private var tvCity: TextView? = null
    private var tvArea: TextView? = null

    private var line1: View? = null
    private var line2: View? = null
    private var line3: View? = null

    /**
     * node is the parent code passed to getAreaChildren, and the province step sends null.
     */
    private var dialog: Dialog? = null
    private var node: String? = null
    private var provinceNode: String? = null
    private var cityNode: String? = null
    private var clickPos: Int = 0
    private var selectedProvince: String? = null
    private var selectedCity: String? = null
    /**
     * data is the list the dialog currently shows, and initRv indexes it by the tapped position,
     * so it is always replaced together with the adapter's data.
     */
    private var data: List<AreaBean.DataBean>? = null
    /**
     * cityCode starts empty and is set by the location path, the fallback or the dialog before
     * initData uses it.
     */
    private var cityCode = ""
    private var bankCode = ""

    /**
     * Loads the children of node into the dialog list, replacing data and the adapter contents
     * together so that taps map to the right item. addressAdapter must already exist, so initRv
     * has to run first, as it does in location().
     */
    private fun getAddress() {
        startProgressDialog()
        RetrofitClient.getService(ApiType.API)
            .getAreaChildren(node)
            .enqueue(object : Callback<AreaBean> {
                override fun onFailure(call: Call<AreaBean>, t: Throwable) {
                    stopProgressDialog()
                }

                override fun onResponse(
                    call: Call<AreaBean>,
                    response: Response<AreaBean>
                ) {

                    stopProgressDialog()
                    if (response.body() != null) {
                        stopProgressDialog()
                        if (response.body() != null) {
                            stopProgressDialog()
                            data = response.body()!!.data
                            addressAdapter!!.setNewData(data)
                            addressAdapter!!.notifyDataSetChanged()
                        }
                    }

                }
            })
    }

    /**
     * A null location is ignored and updates keep running. The first non-null location has its
     * adCode passed on, and location updates are then stopped.
     */
    override fun requestPermissionsSuccrsListener(requestCode: Int) {
        val locationHelper = LocationHelper(mContext)
        locationHelper.startLocation { aMapLocation ->
            if (aMapLocation == null) {
                return@startLocation
            }
            val adCode = aMapLocation.adCode
            getCityCodeData(adCode)
            locationHelper.stopLocation()
        }
    }

    /**
     * Without location permission the branch list still loads, using a fixed city code.
     */
    override fun requestPermissionsFaild(requestCode: Int) {
        super.requestPermissionsFaild(requestCode)
        cityCode = "330100"
        initData()
    }

    /**
     * Asks the server for the area above adCode and derives cityCode from the answer. A failure
     * uses the same fixed code as a refused permission, while a null body or null data sends no
     * branch request.
     */
    private fun getCityCodeData(adCode: String) {

        RetrofitClient.getService(ApiType.API)
            .getAreaUp(AppPrefs.getToken(mContext), adCode)
            .enqueue(object : Callback<AreaGetMoreBean> {
                override fun onFailure(call: Call<AreaGetMoreBean>, t: Throwable) {
                    cityCode = "330100"
                    initData()
                }

                override fun onResponse(call: Call<AreaGetMoreBean>, response: Response<AreaGetMoreBean>) {
                    if (response.body() != null && response.body()?.data != null) {
                        val areaGetMoreBean = response.body()!!.data

                        // Municipalities use their parent code as the city code
                        cityCode = if (TextUtils.equals(areaGetMoreBean.parentCode, "110000") ||
                            TextUtils.equals(areaGetMoreBean.parentCode, "310000") ||
                            TextUtils.equals(areaGetMoreBean.parentCode, "120000") ||
                            TextUtils.equals(areaGetMoreBean.parentCode, "500000")
                        ) {
                            areaGetMoreBean.parentCode
                        } else {
                            areaGetMoreBean.cityCode
                        }
                        initData()
                    }
                }
            })
    }

    /**
     * Builds a new dialog anchored to the bottom at full width on each call and reassigns every
     * view field. Listeners read those fields when they fire, so they act on the newest dialog.
     * The walk restarts at the province step with the current node.
     */
    private fun location() {
        val inflater1 = LayoutInflater.from(mContext)
        val view = inflater1.inflate(R.layout.view_alertdialog_address, null)
        tvAddress = view.findViewById(R.id.tv_address)
        tvConfirm = view.findViewById(R.id.tv_confirm)
        tvProvince = view.findViewById(R.id.tv_province)
        rlChooseProvince = view.findViewById(R.id.rl_choose_province)
        tvCity = view.findViewById(R.id.tv_city)
        rlChooseCity = view.findViewById(R.id.rl_choose_city)
        ivCloseDialog = view.findViewById(R.id.iv_close)
        rlChooseAreaDialog = view.findViewById(R.id.rl_choose_area)
        tvArea = view.findViewById(R.id.tv_area)
        rlAddress = view.findViewById(R.id.rl_address)
        line1 = view.findViewById(R.id.line1)
        line2 = view.findViewById(R.id.line2)
        line3 = view.findViewById(R.id.line3)
        dialog = Dialog(mContext, R.style.DialogCommonStyle)
        dialog?.setContentView(view)
        val dialogWindow = dialog?.window
        dialogWindow?.setGravity(Gravity.BOTTOM)
        val lp = dialogWindow?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow?.attributes = lp
        dialog?.show()

        // Tapping the province tab restarts the walk: the city and area tabs are hidden, the city
        // label is reset and the top list is reloaded with a null node.
        rlChooseProvince?.setOnClickListener {
            clickPos = province
            node = null
            line1?.visibility = View.VISIBLE
            tvCity?.text = "选择城市"
            rlChooseCity?.visibility = View.GONE
            rlChooseAreaDialog?.visibility = View.GONE
            getAddress()
        }


        ivCloseDialog?.setOnClickListener { dialog?.dismiss() }
        initRv()
        clickPos = province
        getAddress()

    }

    /**
     * Each tap advances the walk by one step. For example, tapping item 2 in the province step
     * stores its code in node and provinceNode, shows the city tab and loads that province's
     * children. In the city step, a tap sets cityCode, reloads the branches and closes the dialog.
     */
    private fun initRv() {
        addressAdapter = AddressAdapter()
        addressAdapter!!.openLoadAnimation()
        rlAddress!!.layoutManager = LinearLayoutManager(mContext)
        rlAddress!!.adapter = addressAdapter
        addressAdapter!!.setOnItemClickListener { adapter, view, position ->

            val areaBean = data!![position]
            val code = data!![position].code
            node = code
            if (clickPos == province) {
                clickPos = city
                provinceNode = code
                selectedProvince = data!![position].name
                tvProvince!!.text = selectedProvince
                line1!!.visibility = View.INVISIBLE
                rlChooseCity!!.visibility = View.VISIBLE
                getAddress()
            } else if (clickPos == city) {
                clickPos = area
                cityNode = code
                selectedCity = data!![position].name
                tvCity!!.text = selectedCity

                // Municipalities use their parent code as the city code
                cityCode = if (TextUtils.equals(areaBean.parentCode, "110000") ||
                    TextUtils.equals(areaBean.parentCode, "310000") ||
                    TextUtils.equals(areaBean.parentCode, "120000") ||
                    TextUtils.equals(areaBean.parentCode, "500000")
                ) {
                    areaBean.parentCode
                } else {
                    areaBean.code
                }

                // node is cleared so that the next opening of the dialog loads the top level
                // again.
                node = null
                initData()
                dialog?.dismiss()
            }
        }
    }

    /**
     * Owned by the activity and handed to the adapter once. It is cleared and refilled but never
     * reassigned, so the adapter and the click handler always see the same items.
     */
    private var bankInfoBranchList: ArrayList<BankInfoListItemBean> = arrayListOf()

    private var bankInfoBranchListAdapter: BankInfoBranchListAdapter? = null
}
