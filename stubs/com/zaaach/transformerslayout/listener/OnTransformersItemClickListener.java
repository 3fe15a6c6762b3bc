// Stand-in for TransformersLayout (com.zaaach.transformerslayout.listener.OnTransformersItemClickListener).
package com.zaaach.transformerslayout.listener;

public interface OnTransformersItemClickListener {

    void onItemClick(int position);
}
