/*
 * Declares an empty utility class with no members.
 */
package com.zj.eep.util;

public class GlideCacheUtils {
}
