/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.pc.camera.ui.home.bean;

public class AbsorbedBulletChatBean {
}
