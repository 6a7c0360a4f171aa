/*
 * Stand-in for com.ipaynow.plugin.manager.route.dto.ResponseParams (ipaynow payment plugin, not
 * served here). Plain: the answer of a payment; respCode "00" paid, "02" cancelled, others failed.
 */
package com.ipaynow.plugin.manager.route.dto;

public class ResponseParams {

    public String respCode;
    public String errorCode;
    public String respMsg;
}
