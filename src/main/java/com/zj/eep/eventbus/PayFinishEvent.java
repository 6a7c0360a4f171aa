package com.zj.eep.eventbus;

/**
 * @Description: 支付结束
 */

public class PayFinishEvent {
}
