/*
 * Raw-typed multi-item adapter whose convert binds nothing and whose constructor registers no item
 * layouts.
 */
package com.pc.camera.ui.home.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DetailMsgTwoAdapter extends BaseMultiItemQuickAdapter {

    private int uId;

    public DetailMsgTwoAdapter(List data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }

}
