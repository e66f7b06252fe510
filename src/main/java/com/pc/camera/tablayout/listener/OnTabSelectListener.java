package com.pc.camera.tablayout.listener;

/**
 * onTabSelect fires when the tab changes. onTabReselect fires when the current tab is tapped
 * again.
 */
public interface OnTabSelectListener {
    
    /**
     * 选中时的回调
     * 
     * @param position 选中位置
     */
    void onTabSelect(int position);

    /**
     * 已选中时再点击的回调
     * 
     * @param position 点击位置
     */
    void onTabReselect(int position);
}
