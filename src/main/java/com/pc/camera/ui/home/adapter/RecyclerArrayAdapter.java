package com.pc.camera.ui.home.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of list adapters that page their data; EventDelegate drives its load-more footer.
 */
public abstract class RecyclerArrayAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** Asked for the next page when the load-more footer comes into view. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
