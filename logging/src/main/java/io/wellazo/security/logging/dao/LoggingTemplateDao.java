/*
 * Repository for logging template entities that passes each call straight to JpaTemplate, covering
 * create, single and multi-id lookup, full listing, update and delete by id. The two query methods
 * build a criteria condition with a like match on title and an in filter on bgroup, and the paged
 * one also applies the query's page parameters. The bgroup filter is expanded by getBgroups, which
 * turns one requested group into the list of group values to match.
 */
package io.wellazo.security.logging.dao;

import io.wellazo.core.page.Pagination;
import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.QueryBuilders;
import io.wellazo.security.logging.entity.LoggingTemplateEntity;
import io.wellazo.security.logging.model.LoggingTemplateQuery;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository
public class LoggingTemplateDao  {

    @Autowired
    JpaTemplate jpaTemplate;

    public String createLogTemplate(LoggingTemplateEntity logTemplate) {
        // String.class is passed along with the entity, and the String result is handed back as
        // the new id.
        return jpaTemplate.save(logTemplate, String.class);
    }

    public LoggingTemplateEntity findLogTemplate(String id) {
        return jpaTemplate.findOne(LoggingTemplateEntity.class, id);
    }

    /**
     * Overload keyed by a list of ids; the overload that takes a query builds a criteria condition
     * instead.
     */
    public List<LoggingTemplateEntity> findLogTemplateList(List<String> idList) {
        return jpaTemplate.findList(LoggingTemplateEntity.class, idList);
    }

    public void updateLogTemplate(LoggingTemplateEntity opLogTemplateEntity) {
        jpaTemplate.update(opLogTemplateEntity);
    }

    public List<LoggingTemplateEntity> findLogTemplateAll() {
        List<LoggingTemplateEntity> templateEntities = jpaTemplate.findAll(LoggingTemplateEntity.class);
        return templateEntities;
    }

    public void deleteLogTemplate(String id) {
        jpaTemplate.delete(LoggingTemplateEntity.class, id);
    }

    /**
     * The title filter is a like match; the bgroup filter always gets a non-empty list from
     * getBgroups, so results are always limited to known groups.
     */
    public List<LoggingTemplateEntity> findLogTemplateList(LoggingTemplateQuery opLogTemplateQuery) {
        QueryCondition queryCondition = QueryBuilders.createQuery(LoggingTemplateEntity.class)
                .like("title",opLogTemplateQuery.getTitle())
                .in("bgroup",getBgroups(opLogTemplateQuery.getBgroup()))
                .get();
        return jpaTemplate.findList(queryCondition,LoggingTemplateEntity.class);
    }

    public Pagination<LoggingTemplateEntity> findLogTemplatePage(LoggingTemplateQuery opLogTemplateQuery) {
        // Same title and bgroup filters as the list query, plus the query's page parameters, so a
        // page is a slice of what the list query would return for the same filter.
        QueryCondition queryCondition = QueryBuilders.createQuery(LoggingTemplateEntity.class)
                .like("title",opLogTemplateQuery.getTitle())
                .in("bgroup",getBgroups(opLogTemplateQuery.getBgroup()))
                .pagination(opLogTemplateQuery.getPageParam())
                .get();
        return jpaTemplate.findPage(queryCondition,LoggingTemplateEntity.class);
    }

    /**
     * Expands a requested group. "eas" alone yields {"eas"}; each of the other five listed names
     * yields "eas" plus itself, so "kanass" gives {"eas","kanass"}; anything else yields all six.
     * Matching is case-sensitive, as a Java string switch is.
     */
    private  String[] getBgroups(String bgroup){
        String[] bgroups;
        // Spring's isEmpty is true for both null and "", so a query without a group takes the else
        // branch and gets the full list.
        if(!StringUtils.isEmpty(bgroup)){
            switch (bgroup){
                case  "eas":
                    bgroups = new String[] {"eas"};
                    break;
                case  "teamwire":
                    bgroups = new String[] {"eas", "teamwire"};
                    break;
                case  "kanass":
                    bgroups = new String[] {"eas", "kanass"};
                    break;
                case  "postin":
                    bgroups = new String[] {"eas", "postin"};
                    break;
                case  "teston":
                    bgroups = new String[] {"eas", "teston"};
                    break;
                case  "matflow":
                    bgroups = new String[] {"eas", "matflow"};
                    break;
                // An unrecognised name is not rejected but widens the filter to every known group,
                // so "Kanass" with a capital letter returns all six.
                default:
                    bgroups = new String[] {"eas", "teamwire","kanass", "postin", "teston", "matflow"};
                    break;
            }
        }else {
            bgroups = new String[] {"eas", "teamwire","kanass", "postin", "teston", "matflow"};
        }


        return bgroups;
    }
}
