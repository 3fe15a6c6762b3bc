/*
 * Binds a list of image URLs into a grid of at most four rounded thumbnails. Each row loads its
 * image through the shared image loader with corner radius 6, and the fourth slot can carry a "+N"
 * counter for images that are not drawn.
 */
package com.tellenix.app.adapter.material;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.util.ImageLoaderHolder;

public class MaterialImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MaterialImgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        // Only the first four positions draw anything. Position comes from the holder, so a repeated
        // URL gets its own index.
        int pos = baseViewHolder.getLayoutPosition();
        if (pos>3) return;
        // Slot 3 loads the last URL in the list instead of its own item. The grid therefore ends
        // on the final image.
        ImageLoaderHolder.ImageLoader.loadRoundImage(mContext,baseViewHolder.getView(R.id.material_item_img_iv),
                pos == 3?getData().get(getData().size()-1):s,6);
        // The counter appears only on slot 3, and only when there are more than four URLs. For
        // example, seven URLs draw items 0, 1, 2 and 6 and show "+3" for the three skipped.
        baseViewHolder.setGone(R.id.material_more_img_num_tv,getData().size() > 4 && pos==3);
        if  (pos==3 && getData().size() > 4) baseViewHolder.setText(R.id.material_more_img_num_tv,String.format("+%d",getData().size()-4));
    }
}
