package com.pc.camera.ui.home.helper;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.pc.camera.R;

/**
 * Load-more row of the app's lists: a loading line, a tap-to-retry line and an end line.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.appclasses_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.appclasses_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.appclasses_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.appclasses_load_more_end;
    }
}
