/*
 * Service over LoggingDao that converts between the Logging model and LoggingEntity with
 * BeanMapper in both directions. Writes map the model to an entity and delegate to the DAO. Reads
 * map entities back, and the list and page queries also pass the mapped models through
 * JoinTemplate.joinQuery before returning. Page results are rebuilt with PaginationBuilder from
 * the entity page and the mapped list.
 */
package io.wellazo.security.logging.service;

import io.wellazo.beans.BeanMapper;
import io.wellazo.core.page.Pagination;
import io.wellazo.core.page.PaginationBuilder;
import io.wellazo.join.JoinTemplate;
import io.wellazo.rpc.annotation.Exporter;
import io.wellazo.security.logging.dao.LoggingDao;
import io.wellazo.security.logging.entity.LoggingEntity;
import io.wellazo.security.logging.model.Logging;
import io.wellazo.security.logging.model.LoggingQuery;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Exporter
@Service
public class LoggingServiceImpl implements LoggingService {

    private static Logger logger = LoggerFactory.getLogger(LoggingServiceImpl.class);

    @Autowired
    LoggingDao loggingDao;

    @Autowired
    JoinTemplate joinTemplate;


    @Autowired
    LoggingTemplateService opLogTemplateService;


    @Override
    public String createLog(Logging log){
        LoggingEntity opLogEntity = BeanMapper.map(log,LoggingEntity.class);
        // Returns the id produced by the DAO, which LoggingByTemplServiceImpl.createLog passes
        // back to its own caller.
        String id = loggingDao.createLog(opLogEntity);
        return id;
    }

    @Override
    public void deleteLog(String id){
        loggingDao.deleteLog(id);
    }

    @Override
    public void updateLog(Logging  logging){
        LoggingEntity opLogEntity = BeanMapper.map(logging,LoggingEntity.class);
        loggingDao.updateLog(opLogEntity);
    }

    @Override
    public  Logging findLogDetail(String id){
        LoggingEntity loggingEntity = loggingDao.findLog(id);
        return BeanMapper.map(loggingEntity,Logging.class);
    }

    @Override
    public List<Logging> findLogList(LoggingQuery loggingQuery) {
        List<LoggingEntity> opLogEntityList =  loggingDao.findLogList(loggingQuery);
        List<Logging> logList = BeanMapper.mapList(opLogEntityList, Logging.class);
        // joinQuery runs after BeanMapper, so it works on the Logging models rather than on the
        // entities.
        joinTemplate.joinQuery(logList);
        return logList;
    }

    @Override
    public Pagination<Logging> findLogPage(LoggingQuery loggingQuery) {
        Pagination<LoggingEntity> logEntityPagination = loggingDao.findLogPage(loggingQuery);
        List<Logging> logList = BeanMapper.mapList(logEntityPagination.getDataList(), Logging.class);
        joinTemplate.joinQuery(logList);
        // The entity page supplies the paging details, and the mapped, joined list becomes the
        // page's data.
        return PaginationBuilder.build(logEntityPagination,logList);
    }


    @Override
    public Pagination<Logging> findAppLogPage(LoggingQuery loggingQuery) {
        // Uses the DAO's separate app-log page query; the mapping and join steps are the same as
        // in findLogPage.
        Pagination<LoggingEntity> logEntityPagination = loggingDao.findAppLogPage(loggingQuery);
        List<Logging> logList = BeanMapper.mapList(logEntityPagination.getDataList(), Logging.class);
        joinTemplate.joinQuery(logList);
        return PaginationBuilder.build(logEntityPagination,logList);
    }

    /**
     * Performs the same lookup as findLogDetail and, like findList, returns the mapped model
     * without calling joinQuery.
     */
    public Logging findOne(String id) {
        LoggingEntity loggingEntity = loggingDao.findLog(id);
        return BeanMapper.map(loggingEntity,Logging.class);
    }


    public List<Logging> findList(List<String> idList) {
        List<LoggingEntity> opLogEntityList = loggingDao.findOpLogList(idList);
        return BeanMapper.mapList(opLogEntityList,Logging.class);
    }
}
