// Stand-in for TransformersLayout (com.zaaach.transformerslayout.holder.TransformersHolderCreator):
// gives the cell layout and makes a Holder around each inflated cell.
package com.zaaach.transformerslayout.holder;

import android.view.View;

public interface TransformersHolderCreator<T> {

    Holder<T> createHolder(View itemView);

    int getLayoutId();
}
