/*
 * Callback fired by TextClickableSpan when its text is tapped.
 */
package com.zj.eep.util;

public interface TextClickListener {
    public void click();
}
