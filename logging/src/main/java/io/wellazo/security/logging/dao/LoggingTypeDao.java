/*
 * Repository for logging type entities, forwarding create, update, delete and single or multi-id
 * lookups straight to JpaTemplate. The query methods match id exactly and filter bgroup through
 * getBgroups, which maps the requested group to a fixed list of group names, and the paged variant
 * adds the query's page parameters. getBgroups repeats the mapping used by the template
 * repository, so the two stay in step only if they are edited together.
 */
package io.wellazo.security.logging.dao;

import io.wellazo.core.page.Pagination;
import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.QueryBuilders;
import io.wellazo.security.logging.entity.LoggingTypeEntity;
import io.wellazo.security.logging.model.LoggingTypeQuery;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository
public class LoggingTypeDao  {

    @Autowired
    JpaTemplate jpaTemplate;

    public String createLogType(LoggingTypeEntity opLogTypeEntity) {
        // The new id comes back as a String, the type passed to save.
        return jpaTemplate.save(opLogTypeEntity, String.class);
    }

    public void updateLogType(LoggingTypeEntity opLogTypeEntity) {
        jpaTemplate.update(opLogTypeEntity);
    }

    public void deleteLogType(String id) {
        jpaTemplate.delete(LoggingTypeEntity.class, id);
    }

    public LoggingTypeEntity findLogType(String id) {
        return jpaTemplate.findOne(LoggingTypeEntity.class, id);
    }

    /**
     * Lookup by a list of ids, separate from the criteria-based findLogTypeList.
     */
    public List<LoggingTypeEntity> findOpLogTypeList(List<String> idList) {
        return jpaTemplate.findList(LoggingTypeEntity.class, idList);
    }

    public List<LoggingTypeEntity> findAllOpLogType() {
        return jpaTemplate.findAll(LoggingTypeEntity.class);
    }


    /**
     * Matches id exactly and restricts bgroup to the list from getBgroups, which is never empty.
     */
    public List<LoggingTypeEntity> findLogTypeList(LoggingTypeQuery opLogTypeQuery) {
        QueryCondition queryCondition = QueryBuilders.createQuery(LoggingTypeEntity.class)
                .eq("id",opLogTypeQuery.getId())
                .in("bgroup",getBgroups(opLogTypeQuery.getBgroup()))
                .get();
        return jpaTemplate.findList(queryCondition,LoggingTypeEntity.class);
    }

    public Pagination<LoggingTypeEntity> findLogTypePage(LoggingTypeQuery opLogTypeQuery) {
        // Builds the same condition as findLogTypeList and then adds the page parameters, so the
        // two methods filter the same way.
        QueryCondition queryCondition = QueryBuilders.createQuery(LoggingTypeEntity.class)
                .eq("id",opLogTypeQuery.getId())
                .in("bgroup",getBgroups(opLogTypeQuery.getBgroup()))
                .pagination(opLogTypeQuery.getPageParam())
                .get();
        return jpaTemplate.findPage(queryCondition,LoggingTypeEntity.class);
    }

    /**
     * Returns {"eas"} for "eas", and "eas" plus the requested name for teamwire, kanass, postin,
     * teston or matflow, so "teston" gives {"eas","teston"}. Any other value gives all six names.
     */
    private  String[] getBgroups(String bgroup){
        String[] bgroups;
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
