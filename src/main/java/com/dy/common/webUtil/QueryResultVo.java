/*
 * Paging result that also turns page number and size into query offsets.
 */
package com.dy.common.webUtil;

import java.util.Map;

/**
 * 分页查询结果
 */
public class QueryResultVo<T> {
    public Integer pageCurr;
    public Integer pageSize;
    public Integer pageTotal;
    public Long itemTotal;
    public T obj;

    /**
     * 设置总记录数，计算总页数，并把分页起点（start）与记录数（count）放入查询参数
     * 未指定当前页或每页记录数时不分页
     */
    public void calculateAndSet(Long itemTotal, Map<String, Object> params) {
        this.itemTotal = itemTotal;
        // Paging needs both values at least 1; otherwise only itemTotal is stored and params gets
        // no start or count.
        if (pageCurr == null || pageSize == null || pageCurr < 1 || pageSize < 1) {
            return;
        }
        // Ceiling division: 21 items at 10 per page give (21+9)/10 = 3 pages, and page 3 puts
        // start 20 and count 10; itemTotal must not be null here.
        pageTotal = (int) ((itemTotal + pageSize - 1) / pageSize);
        params.put("start", (pageCurr - 1) * pageSize);
        params.put("count", pageSize);
    }
}
