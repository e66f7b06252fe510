/*
 * Callback contract for handing one text message to a listener.
 */
package com.pc.camera.widget;

public interface ISendMessageLisner {
	public void sendMessage(String message);
}
