/*
 * Feeds an indexable RecyclerView with DistrictBasicInfoBean entries using two row kinds: index
 * title rows that show a section label, and content rows that show a name and a mobile number. The
 * IndexableAdapter base decides which kind each row is and calls the matching create and bind
 * pair. The single inflater built in the constructor serves both kinds.
 */
package com.tellenix.app.adapter.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.bean.DistrictBasicInfoBean;

import me.yokeyword.indexablerv.IndexableAdapter;

public class ContactIndexAdapter extends IndexableAdapter<DistrictBasicInfoBean> {

    /**
     * Built once from the constructor's context and reused for every row this adapter inflates.
     */
    private LayoutInflater inflater;

    public ContactIndexAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    // index title item
    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
        // still applying the parent's layout params.
        View view = inflater.inflate(R.layout.item_index_contact, parent, false);

        return new ContactIndexViewHolder(view);
    }

    // contact item
    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_contact, parent, false);

        return new ContactViewHolder(view);
    }

    /**
     * The cast holds because every title holder comes from onCreateTitleViewHolder.
     */
    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((ContactIndexViewHolder) holder).indexView.setText(indexTitle);

    }

    /**
     * The casts rely on content holders coming from onCreateContentViewHolder; name and mobile are
     * shown as the bean returns them.
     */
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, DistrictBasicInfoBean entity) {
        ((ContactViewHolder) holder).nameView.setText(entity.getName());
        ((ContactViewHolder) holder).mobileView.setText(entity.getMobile());
    }

    /**
     * Holders look their TextViews up once at creation, so binding only sets text.
     */
    private class ContactIndexViewHolder extends RecyclerView.ViewHolder {
        TextView indexView;

        public ContactIndexViewHolder(View itemView) {
            super(itemView);
            indexView = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView mobileView;

        public ContactViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            mobileView = (TextView) itemView.findViewById(R.id.tv_mobile);
        }
    }

}
