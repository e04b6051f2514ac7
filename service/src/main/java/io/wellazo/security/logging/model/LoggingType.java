/*
 * Serializable transfer form of a log type: an id, a name and the group it belongs to.
 */
package io.wellazo.security.logging.model;

import java.io.Serializable;

/**
 * 日志类型
 */
public class LoggingType implements Serializable {

    private String id;

    private String name;

    /**
     * The group. Type queries for another group also return eas types.
     */
    private String bgroup;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBgroup() {
        return bgroup;
    }

    public void setBgroup(String bgroup) {
        this.bgroup = bgroup;
    }
}
