package com.pc.camera.share;

/**
 * Told which channel of the share panel was chosen: code is the channel ("wechat",
 * "wechat_circle", "qq", "sms"), message its label.
 */
public interface ItemClickListener {
    void itemClicked(String code, String message);
}
