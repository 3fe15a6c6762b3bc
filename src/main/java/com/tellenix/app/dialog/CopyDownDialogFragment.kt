/*
 * A bottom dialog that shows a download link and an extraction code, and copies both to the
 * clipboard when its copy button is tapped. The two values come from the constructor and are also
 * written into the arguments; on re-creation, onCreate reads them back and uses the hosting
 * activity as the context. onViewCreated fills in the labels and the click handler, and onResume
 * stretches the window across the full width at the bottom. The copy step needs mContext to be
 * non-null, either from the constructor or from the restore in onCreate.
 */
package com.tellenix.app.dialog

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.tellenix.app.R
import com.tellenix.app.util.ToastUtil

class CopyDownDialogFragment(
    private var mContext: Context?, private var copyContentJson: String?,
    private var extractionCode: String?
) : DialogFragment() {
    var mDialog: Dialog? = null

    init {
        // The link and code are kept in the arguments too, from which onCreate reads them back
        // when the system re-creates the dialog.
        arguments = Bundle().apply {
            putString("copyContentJson", copyContentJson)
            putString("extractionCode", extractionCode)
        }
    }

    constructor() : this(null, null, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation the constructor has already set the fields, so they are only reloaded
        // when the state is being restored.
        if (savedInstanceState != null) {
            // The context given at construction is not kept across re-creation, so the current
            // activity stands in for it.
            mContext = activity
            copyContentJson = arguments?.getString("copyContentJson")
            extractionCode = arguments?.getString("extractionCode")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDialog = dialog
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.fragment_copy_down_content_dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        super.onCreate(savedInstanceState)
        // A null value is formatted as the text "null", so a missing link shows as "下载链接：null".
        view?.findViewById<TextView>(R.id.down_link_tv)!!.text = String.format("下载链接：%s", copyContentJson)
        view?.findViewById<TextView>(R.id.get_code_tv)!!.text = String.format("提取码：%s", extractionCode)
        view?.findViewById<TextView>(R.id.copy_down_link_tv)!!
                .setOnClickListener {
                    // The clipboard gets two lines, the link line first and then the code line,
                    // with the same labels as the screen.
                    getCopyFont(String.format("%s\n%s", String.format("下载链接：%s", copyContentJson), String.format("提取码：%s", extractionCode)))
                }
    }


    override fun onResume() {
        super.onResume()
        val dialog = dialog
        val window = dialog!!.window
        val params = window!!.attributes
        params?.gravity = Gravity.BOTTOM
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.setBackgroundDrawable(null)
        dialog!!.window!!.attributes = params
        dialog!!.setCanceledOnTouchOutside(true)
    }


    /**
     * 复制文本到剪贴板
     */
    private fun getCopyFont(orderSn: String) {
        // The clipboard service is looked up through mContext, which must be set by this point.
        val cm = mContext!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // This replaces whatever the clipboard held before with this plain text.
        cm.text = orderSn

        ToastUtil.show("已复制到粘贴板")
        // The dialog closes only after the text has been copied and the toast has been shown.
        dialog!!.dismiss()
    }
}
