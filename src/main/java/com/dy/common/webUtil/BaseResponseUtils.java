/*
 * Static factories that fill a BaseResponse with one of four fixed result codes; only the success
 * factory carries content, the others carry just a message and null content.
 */
package com.dy.common.webUtil;

/**
 * 构造统一响应对象
 */
public class BaseResponseUtils {
    public static final String CODE_SUCCESS = "0001";
    public static final String CODE_FAIL = "1001";
    public static final String CODE_ERROR = "1002";
    public static final String CODE_EXCEPTION = "1003";

    /**
     * 成功，content 为返回内容
     */
    @SuppressWarnings("unchecked")
    public static <T> BaseResponse<T> buildSuccess(Object content) {
        // The unchecked cast lets the caller choose T; content of another type is not caught here
        // and fails only where it is later read as T.
        return new BaseResponse<>(CODE_SUCCESS, "成功", (T) content);
    }

    /**
     * 操作失败
     */
    public static <T> BaseResponse<T> buildFail(String msg) {
        return new BaseResponse<>(CODE_FAIL, msg, null);
    }

    /**
     * 业务错误
     */
    public static <T> BaseResponse<T> buildErrorMsg(String msg) {
        return new BaseResponse<>(CODE_ERROR, msg, null);
    }

    /**
     * 运行异常
     */
    public static <T> BaseResponse<T> buildException(String msg) {
        return new BaseResponse<>(CODE_EXCEPTION, msg, null);
    }
}
