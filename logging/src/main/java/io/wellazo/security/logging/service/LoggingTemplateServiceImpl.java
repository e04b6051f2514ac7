/*
 * Service over LoggingTemplateDao that converts LoggingTemplate models to and from
 * LoggingTemplateEntity with BeanMapper. Create, update and delete map and delegate to the DAO.
 * Lookups by id, by id list and the full listing return mapped models directly, while the filtered
 * list and page queries also run JoinTemplate.joinQuery on the mapped results. findOne is the
 * lookup LoggingByTemplServiceImpl uses to fetch the template it renders.
 */
package io.wellazo.security.logging.service;

import io.wellazo.beans.BeanMapper;
import io.wellazo.core.page.Pagination;
import io.wellazo.core.page.PaginationBuilder;
import io.wellazo.join.JoinTemplate;
import io.wellazo.rpc.annotation.Exporter;
import io.wellazo.security.logging.dao.LoggingTemplateDao;
import io.wellazo.security.logging.entity.LoggingTemplateEntity;
import io.wellazo.security.logging.model.LoggingTemplate;
import io.wellazo.security.logging.model.LoggingTemplateQuery;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Exporter
@Service
public class LoggingTemplateServiceImpl implements LoggingTemplateService {


    @Autowired
    LoggingTemplateDao loggingTemplateDao;

    @Autowired
    JoinTemplate joinTemplate;


    @Override
    public String createLogTemplate(LoggingTemplate opLogTemplate){
        LoggingTemplateEntity opLogTemplateEntity = BeanMapper.map(opLogTemplate, LoggingTemplateEntity.class);
        // Returns the id the repository gets back from JpaTemplate.save.
        String id = loggingTemplateDao.createLogTemplate(opLogTemplateEntity);
        return id;
    }

    @Override
    public void deleteLogTemplate(String id){
        loggingTemplateDao.deleteLogTemplate(id);
    }

    @Override
    public void updateLogTemplate(LoggingTemplate opLogTemplate){
        LoggingTemplateEntity opLogTemplateEntity = BeanMapper.map(opLogTemplate, LoggingTemplateEntity.class);
        loggingTemplateDao.updateLogTemplate(opLogTemplateEntity);
    }

    @Override
    public  LoggingTemplate findLogTemplateDetail(String id){
        // findLogTemplateDetail and findOne perform the same lookup and mapping.
        LoggingTemplateEntity opLogTemplateEntity =  loggingTemplateDao.findLogTemplate(id);
        LoggingTemplate opLogTemplate = BeanMapper.map(opLogTemplateEntity, LoggingTemplate.class);
        return opLogTemplate;
    }


    @Override
    public List<LoggingTemplate> findLogTemplateAll(){
        // The full listing is mapped without joinQuery, unlike findLogTemplateList and
        // findLogTemplatePage.
        List<LoggingTemplateEntity> opLogTemplateEntityList = loggingTemplateDao.findLogTemplateAll();
        List<LoggingTemplate> templateList = BeanMapper.mapList(opLogTemplateEntityList, LoggingTemplate.class);
        return  templateList;
    }

    public List<LoggingTemplate> findLogTemplateList(LoggingTemplateQuery loggingTemplateQuery) {
        // The repository applies the title like match and the bgroup expansion; this method only
        // maps and joins the results.
        List<LoggingTemplateEntity> logTemplateList = loggingTemplateDao.findLogTemplateList(loggingTemplateQuery);
        List<LoggingTemplate> opLogTemplateList = BeanMapper.mapList(logTemplateList, LoggingTemplate.class);
        joinTemplate.joinQuery(opLogTemplateList);
        return opLogTemplateList;
    }


    @Override
    public Pagination<LoggingTemplate> findLogTemplatePage(LoggingTemplateQuery loggingTemplateQuery) {
        Pagination<LoggingTemplateEntity> logTemplateEntityPagination = loggingTemplateDao.findLogTemplatePage(loggingTemplateQuery);
        List<LoggingTemplate> opLogTemplateList = BeanMapper.mapList(logTemplateEntityPagination.getDataList(), LoggingTemplate.class);
        joinTemplate.joinQuery(opLogTemplateList);
        // Paging details come from the entity page, and its data is replaced by the mapped and
        // joined templates.
        return PaginationBuilder.build(logTemplateEntityPagination,opLogTemplateList);
    }


    @Override
    public LoggingTemplate findOne(String id) {
        LoggingTemplateEntity opLogTemplateEntity =  loggingTemplateDao.findLogTemplate(id);
        LoggingTemplate opLogTemplate = BeanMapper.map(opLogTemplateEntity, LoggingTemplate.class);
        return opLogTemplate;
    }


    /**
     * Goes through the repository's id-list overload, not the query-based one, and does not call
     * joinQuery.
     */
    public List<LoggingTemplate> findList(List<String> idList) {
        List<LoggingTemplateEntity> opLogTemplateEntityList = loggingTemplateDao.findLogTemplateList(idList);
        return BeanMapper.mapList(opLogTemplateEntityList,LoggingTemplate.class);
    }
}
