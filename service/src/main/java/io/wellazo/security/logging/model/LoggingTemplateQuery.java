/*
 * Filters and paging for template searches. An empty or null title is left out, and a group also
 * returns eas templates.
 */
package io.wellazo.security.logging.model;

import io.wellazo.core.page.Page;

import java.io.Serializable;

/**
 * 日志模板查询
 */
public class LoggingTemplateQuery implements Serializable {

    /**
     * Matched by part of the text: "closed" finds "Item closed". An empty string is ignored.
     */
    private String title;

    private String bgroup;

    /**
     * Defaults to a fresh Page, so leaving paging out still returns a page.
     */
    private Page pageParam = new Page();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
