/*
 * Base RecyclerView holder that either wraps an existing item view or inflates a layout id into
 * the parent. It gives subclasses a typed view lookup, the context and two empty setData hooks to
 * override when binding a model of type M.
 */
package com.pc.camera.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description: RecyclerView Adapter Holder
 */
public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout params, because
     * RecyclerView adds the item view itself.
     */
    public BaseViewHolder(ViewGroup view, @LayoutRes int layoutId) {
        super(LayoutInflater.from(view.getContext()).inflate(layoutId, view, false));
    }

    /**
     * The generic return lets a caller assign the result to any View subtype without a cast; a
     * mismatched type fails with ClassCastException at that assignment.
     */
    protected <T extends View> T $(@IdRes int id) {
        return itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** 设置数据 */
    public void setData(M data){
    }

    /** 设置数据及位置 */
    public void setData(M data, int position){}

}
