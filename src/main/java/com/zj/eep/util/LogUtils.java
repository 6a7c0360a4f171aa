/*
 * Offers a static print hook whose body is empty, so calls have no effect.
 */
package com.zj.eep.util;

public class LogUtils {

    public static void print(Object msg) {

    }
}
