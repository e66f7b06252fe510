/*
 * Describes one tab: its title, plus the drawable resource ids for its selected and unselected
 * icons.
 */
package com.pc.camera.tablayout.listener;

import androidx.annotation.DrawableRes;

public interface CustomTabEntity {
    
    /**
     * @return 标题
     */
    String getTabTitle();

    /**
     * @return 选中时的图标
     */
    @DrawableRes
    int getTabSelectedIcon();

    /**
     * @return 未选中时的图标
     */
    @DrawableRes
    int getTabUnselectedIcon();

}
