/*
 * Stand-in for com.ipaynow.plugin.manager.route.impl.ReceivePayResult (ipaynow payment plugin, not
 * served here). Plain: receives the answer of IpaynowPlugin.pay.
 */
package com.ipaynow.plugin.manager.route.impl;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;

public interface ReceivePayResult {

    void onIpaynowTransResult(ResponseParams responseParams);
}
