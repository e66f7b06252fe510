/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.pc.camera.login.bean;

public class LoginUserInfoBean {

}
