package com.pc.camera.ui.home.bean;

/** EventBus event subscribed to by EditingActivity; it carries nothing. */
public class EditPathBean {
}
