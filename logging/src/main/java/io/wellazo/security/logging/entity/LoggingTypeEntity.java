/*
 * JPA entity for a stored log type: a name within a group, with an id filled by Hibernate's uuid
 * generator on the first save.
 */
package io.wellazo.security.logging.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * A row of pcs_op_log_type.
 */
@Entity
@Table(name = "pcs_op_log_type")
public class LoggingTypeEntity {

    /**
     * The id is filled by Hibernate's "uuid" generator when the entity is first saved.
     */
    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    private String id;

    private String name;

    /**
     * The group. Type queries widen it to eas as well.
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
