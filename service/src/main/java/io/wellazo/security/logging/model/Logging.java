/*
 * Serializable transfer form of an operation log. It is what callers pass in to create or update a
 * log, and what they get back when they read one. It carries every stored column plus baseUrl,
 * which only feeds rendering. Serializable lets it cross from a client application to the server.
 */
package io.wellazo.security.logging.model;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 日志: an operation log entry; content is JSON, data, link and abstractContent are rendered from
 * its template.
 */
public class Logging implements Serializable {

    /**
     * Filled by the server when the log is stored. It is the key for the detail, update and delete
     * calls.
     */
    private String id;

    /**
     * The group. Queries on another group also see logs in eas.
     */
    private String bgroup;

    private String userId;

    private String actionType;

    private String module;

    /**
     * JSON text. Placeholders such as ${user.name} are resolved against its keys, and content
     * filters match its values.
     */
    private String content;

    /**
     * Rendered template content. Relative image sources have the base URL in front of them, while
     * data: sources are kept unchanged.
     */
    private String data;

    /**
     * The rendered link, formed as base URL + "/#" + rendered link template.
     */
    private String link;

    private String abstractContent;

    /**
     * Required when creating a log from a template. Without it the request is refused.
     */
    private String loggingTemplateId;

    /**
     * Required for template logs. It is not stored with the row and is only put in front of image
     * sources and the link.
     */
    private String baseUrl;

    /**
     * Set by the database on insert. Any value sent by the caller is ignored.
     */
    private Timestamp createTime;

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

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAbstractContent() {
        return abstractContent;
    }

    public void setAbstractContent(String abstractContent) {
        this.abstractContent = abstractContent;
    }

    public String getLoggingTemplateId() {
        return loggingTemplateId;
    }

    public void setLoggingTemplateId(String loggingTemplateId) {
        this.loggingTemplateId = loggingTemplateId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public Timestamp getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }
}
