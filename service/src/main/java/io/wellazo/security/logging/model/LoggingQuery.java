/*
 * Filter, order and page settings for log searches. A null filter is left out of the search.
 * bgroup widens to eas. content maps JSON keys to one value or a list of values, and a list
 * matches any of them. timestamp bounds create_time.
 */
package io.wellazo.security.logging.model;

import io.wellazo.core.order.Order;
import io.wellazo.core.page.Page;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 日志查询: every filter left null is not applied; timestamp holds the start and end of create_time.
 */
public class LoggingQuery implements Serializable {

    /**
     * Matches the group plus eas. The log tests show "other" returning every log.
     */
    private String bgroup;

    private String userId;

    private String actionType;

    /**
     * Each key is a JSON key of the log content. Its value is one value, or a list meaning any of
     * those values. LinkedHashMap keeps the keys in the order they were given.
     */
    private LinkedHashMap<String, Object> content;

    private String module;

    /**
     * Two strings in the form "yyyy-MM-dd HH:mm:ss": the start and end of create_time.
     */
    private String[] timestamp;

    /**
     * Applied in list order. Each name must be a plain column such as user_id. An expression such
     * as lower(module) is refused with a message.
     */
    private List<Order> orderParams;

    /**
     * Defaults to a fresh Page, so a query without pageParam still has paging settings.
     */
    private Page pageParam = new Page();

    public String getBgroup() {
        return bgroup;
    }

    public void setBgroup(String bgroup) {
        this.bgroup = bgroup;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public LinkedHashMap<String, Object> getContent() {
        return content;
    }

    public void setContent(LinkedHashMap<String, Object> content) {
        this.content = content;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String[] getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String[] timestamp) {
        this.timestamp = timestamp;
    }

    public List<Order> getOrderParams() {
        return orderParams;
    }

    public void setOrderParams(List<Order> orderParams) {
        this.orderParams = orderParams;
    }

    public Page getPageParam() {
        return pageParam;
    }

    public void setPageParam(Page pageParam) {
        this.pageParam = pageParam;
    }
}
