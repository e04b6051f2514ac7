/*
 * Filters and paging for log type searches. An empty or null id is left out, and a group also
 * returns eas types.
 */
package io.wellazo.security.logging.model;

import io.wellazo.core.page.Page;

import java.io.Serializable;

/**
 * 日志类型查询
 */
public class LoggingTypeQuery implements Serializable {

    /**
     * Finds one type by id. An empty string is treated as no filter.
     */
    private String id;

    private String bgroup;

    /**
     * Defaults to a fresh Page. Giving only pageSize still returns the first page.
     */
    private Page pageParam = new Page();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBgroup() {
        return bgroup;
    }

    public void setBgroup(String bgroup) {
        this.bgroup = bgroup;
    }

    public Page getPageParam() {
        return pageParam;
    }

    public void setPageParam(Page pageParam) {
        this.pageParam = pageParam;
    }
}
