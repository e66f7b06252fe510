/*
 * Contract for a list's load-more footer: resetting, pausing, resuming or stopping loading,
 * reporting added data, and setting more, no-more or error footers.
 */
package com.pc.camera.ui.home.adapter;

import android.view.View;

/**
 * 刷新事件代理
 *
 */
public interface EventDelegate {

	void reset();

	void pauseLoadMore();

	void resumeLoadMore();

	void stopLoadMore();

	void addData(int length);

	void clear();

	void setMore(View layout, RecyclerArrayAdapter.OnLoadMoreListener listener);

	void setNoMore(View layout);

	void setErrorMore(View layout);
}
