/*
 * Declares a private list of FollowRecommedBean entries with no getter or setter.
 */
package com.pc.camera.ui.home.bean;

import java.util.List;

public class FollowRecommedListMainBean {
    private List<FollowRecommedBean> list;
}
