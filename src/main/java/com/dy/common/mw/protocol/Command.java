/*
 * Three public string fields with no behaviour of their own.
 */
package com.dy.common.mw.protocol;

/**
 * 发给通信中间件的命令
 */
public class Command {
    public String id;
    public String code;
    public String type;
}
