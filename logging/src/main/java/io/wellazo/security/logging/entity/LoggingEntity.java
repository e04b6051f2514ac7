/*
 * JPA entity for a stored operation log, the row form of the Logging model without baseUrl.
 * Hibernate fills id with its uuid generator on the first save. createTime is never written by
 * Hibernate, so the value set by the database is kept. The getters and setters let the persistence
 * provider read and fill each column.
 */
package io.wellazo.security.logging.entity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * A row of pcs_op_log; content is a JSON column, create_time is set by the database when the row
 * is stored.
 */
@Entity
@Table(name = "pcs_op_log")
public class LoggingEntity {

    /**
     * The id is left null until the first save, when Hibernate's "uuid" generator fills it.
     * Setting it beforehand makes the save refer to that id.
     */
    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    private String id;

    private String bgroup;

    private String userId;

    /**
     * The column name is given because the database column is actiontype, with no underscore. The
     * other camelCase fields map through the default naming, for example userId to user_id, the
     * column name the tests sort by.
     */
    @Column(name = "actiontype")
    private String actionType;

    private String module;

    /**
     * JSON text of the log's values. The template placeholders are filled from it.
     */
    private String content;

    /**
     * The content rendered from the template. The tests show it as HTML with image sources
     * rewritten.
     */
    private String data;

    /**
     * The rendered link, with the base URL and "/#" in front of it.
     */
    private String link;

    /**
     * The rendered abstract. It is null when the template has none.
     */
    private String abstractContent;

    private String loggingTemplateId;

    /**
     * Excluded from INSERT and UPDATE statements, so the database default is kept. A freshly saved
     * instance holds null here until the row is read again.
     */
    @Column(insertable = false, updatable = false)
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

    public Timestamp getCreateTime() {
        return createTime;
    }

    /**
     * A value set here is never written to the row.
     */
    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }
}
