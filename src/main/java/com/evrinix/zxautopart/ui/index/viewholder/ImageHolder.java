/*
 * Holds a RecyclerView item whose root view must itself be an ImageView, since the constructor
 * casts it.
 */
package com.evrinix.zxautopart.ui.index.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(View itemView)
    {
        super(itemView);
        imageView = (ImageView) itemView;
    }
}
