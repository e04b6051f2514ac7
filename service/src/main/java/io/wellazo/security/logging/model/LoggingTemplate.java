/*
 * Serializable transfer form of a log template. content, link and abstractContent are FreeMarker
 * texts, and when a log is created with this template's id they are rendered against that log's
 * JSON content.
 */
package io.wellazo.security.logging.model;

import java.io.Serializable;

/**
 * 日志模板: FreeMarker templates of a log's content, link and abstract.
 */
public class LoggingTemplate implements Serializable {

    private String id;

    private String title;

    /**
     * The group. Template queries widen it to eas as well.
     */
    private String bgroup;

    /**
     * Rendered into a log's data. Relative image sources then get the base URL.
     */
    private String content;

    /**
     * Rendered, then joined to the base URL with "/#". It may be null.
     */
    private String link;

    /**
     * Rendered into a log's abstractContent. It may be null.
     */
    private String abstractContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
}
