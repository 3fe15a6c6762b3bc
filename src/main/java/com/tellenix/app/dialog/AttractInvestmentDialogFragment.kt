/*
 * A centered dialog whose single text view opens the phone dialer with a fixed number and then
 * closes itself. onCreateView removes the title bar and inflates the layout, onViewCreated wires
 * the click, and onResume sizes the window to three quarters of the screen width each time the
 * dialog comes back to the front.
 */
package com.tellenix.app.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.tellenix.app.R
import com.tellenix.app.util.ScreenUtil

class AttractInvestmentDialogFragment(
    private val mContext: Context?
) : DialogFragment() {

    // Used when the system re-creates the dialog; it shows nothing taken from mContext.
    constructor() : this(null)

    var mDialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog is kept here so the click listener can dismiss it.
        mDialog = dialog
        // A window feature has to be requested before the dialog gets its content, so it is done
        // here, before the inflated view is attached.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.fragment_attract_investment_dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        super.onCreate(savedInstanceState)
        view?.findViewById<TextView>(R.id.callPhoneTv)!!.setOnClickListener {
            callPhone("4000000000")
            mDialog?.dismiss()
        }
    }


    override fun onResume() {
        super.onResume()
        val dialog = dialog
        val window = dialog!!.window
        val params = window!!.attributes
        params?.gravity = Gravity.CENTER
        // Integer math multiplies first, so a 1080 px wide screen gives 3240 / 4 = 810 px.
        params?.width = ScreenUtil.getScreenWidth(context) * 3 / 4
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // With no background, the default dialog frame is gone and only the layout's own
        // background shows.
        dialog!!.window!!.setBackgroundDrawable(null)
        dialog!!.window!!.attributes = params
        dialog!!.setCanceledOnTouchOutside(true)
    }

    /**
     * 拨打号码
     */
    fun callPhone(phoneNum: String) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to start the
        // call.
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$phoneNum")//根据Uri创建对象
        intent.data = data//设置意图的数据
        startActivity(intent)//开启一个拨号器
    }
}
