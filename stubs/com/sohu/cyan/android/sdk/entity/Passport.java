/*
 * Stand-in for the author of a comment of the Sohu Changyan comment SDK (not served here), the type
 * of Comment.passport. Plain.
 */
package com.sohu.cyan.android.sdk.entity;

public class Passport {

    public String nickname;
}
