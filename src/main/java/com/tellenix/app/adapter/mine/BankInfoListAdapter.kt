/*
 * Feeds BankInfoListItemBean rows into an indexable RecyclerView list. Title rows show the index
 * string, and content rows show a bank's name and code. The inflater is set only by the Context
 * constructor. With the no-arg constructor the content holder's `!!` throws, and the title holder
 * receives null and throws in IndexVH.
 */
package com.tellenix.app.adapter.mine

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tellenix.app.R
import com.tellenix.app.bean.mine.BankInfoListItemBean
import me.yokeyword.indexablerv.IndexableAdapter

class BankInfoListAdapter : IndexableAdapter<BankInfoListItemBean> {
    var mInflater: LayoutInflater? = null

    constructor()

    constructor(mContext: Context) : this() {
        mInflater = LayoutInflater.from(mContext)
    }

    override fun onCreateTitleViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        return IndexVH(mInflater?.inflate(R.layout.item_index_contact, parent, false))
    }

    override fun onCreateContentViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        return ContentVH(mInflater!!.inflate(R.layout.item_contact, parent, false))
    }

    override fun onBindTitleViewHolder(holder: RecyclerView.ViewHolder, indexTitle: String?) {
        // The cast relies on the library passing here only holders made by
        // onCreateTitleViewHolder, and content holders only to onBindContentViewHolder.
        val indexVH = holder as IndexVH
        indexVH.tv.text = indexTitle
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, entity: BankInfoListItemBean) {
        val contentVH = holder as ContentVH
        contentVH.tvName.text = entity.bankName
        // The bank code goes into the view with id tv_mobile, reusing the contact row layout.
        contentVH.tvMobile.text = entity.bankCode
    }

    class IndexVH(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var tv: TextView = itemView!!.findViewById(R.id.tv_index)
    }

    class ContentVH(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var tvName: TextView = itemView!!.findViewById<View>(R.id.tv_name) as TextView
        var tvMobile: TextView = itemView!!.findViewById<View>(R.id.tv_mobile) as TextView
    }
}
