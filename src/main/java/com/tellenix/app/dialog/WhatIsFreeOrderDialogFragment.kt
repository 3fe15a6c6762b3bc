/*
 * A bottom dialog that shows one block of text and closes when either its close icon or its
 * confirm button is tapped. The text is passed to the constructor but is kept only in the
 * arguments, and onViewCreated reads it from there, so a re-created dialog shows the same text.
 * The fragment is its own click listener for both controls. onResume gives the window full width
 * and places it at the bottom each time the dialog resumes.
 */
package com.tellenix.app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.tellenix.app.R

class WhatIsFreeOrderDialogFragment(
    freeContentJson: String
) : DialogFragment(), View.OnClickListener {
    private var mDialog: Dialog? = null

    init {
        // The text is kept in the arguments, so a dialog the system re-creates shows it too.
        arguments = Bundle().apply { putString("freeContentJson", freeContentJson) }
    }

    /**
     * The system uses this constructor when it re-creates the dialog; it stores an empty text in
     * the arguments.
     */
    constructor() : this("")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDialog = dialog
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.fragment_what_is_free_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        super.onCreate(savedInstanceState)
        // If the arguments hold no text, the view is given null and shows nothing.
        view?.findViewById<TextView>(R.id.freeContentTv)!!.text = arguments?.getString("freeContentJson")
        view?.findViewById<ImageView>(R.id.closeFreeIv)!!.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.confirmTv)!!.setOnClickListener(this)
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
     * The close icon and the confirm button both close the dialog, and clicks from any other view
     * are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeFreeIv, R.id.confirmTv ->
                dialog?.dismiss()
        }
    }


}
