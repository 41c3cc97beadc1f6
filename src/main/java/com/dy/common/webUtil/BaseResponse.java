/*
 * Generic response envelope; Lombok generates accessors, equals and both constructors, whose
 * argument order is code, msg, content.
 */
package com.dy.common.webUtil;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 统一的响应对象：code 为结果码（0001 成功），msg 为消息，content 为内容
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BaseResponse<T> {
    private String code;
    private String msg;
    private T content;
}
