/*
 * Selects which request style executeNormalTask sends.
 */
package cn.fendabex.update.http;

public enum NpsUpdateMethod {
    POST,
    GET
}
