/*
 * Static synchronized methods share one counter, so it strictly increases across threads.
 */
package com.dy.common.util;

/**
 * 实体ID生成器：各表统一生成、互不重复的长整型ID。
 * ID = 秒级时间 × 1000 + 同一秒内序号，再 × 100 + 后缀（0~99，区分部署），共15位，表格中亦不失精度
 */
public class IDLongGenerator {
    private static int suffix = 0;
    private static long last = 0;

    public static synchronized void setSuffix(int idSuffix) {
        suffix = idSuffix;
    }

    public static synchronized Long generate() {
        // With the clock at 5.7 s the counter becomes at least 5000; more than 1000 calls in a
        // second run into the next second's range.
        last = Math.max(last + 1, System.currentTimeMillis() / 1000 * 1000);
        // Suffix 3 turns counter 5001 into 500103.
        return last * 100 + suffix;
    }
}
