/*
 * Command codes sent as the "type" extra to the music service.
 */
package com.pc.camera.widget;

//广播标记
public class MediaContents {

    public static final int PLAT_MUSIC = 1;//播放音乐
    public static final int PAUSE_MUSIC = 2;//暂停音乐
    public static final int STOP_MUSIC = 3;//停止音乐


}
