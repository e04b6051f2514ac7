/*
 * Provides create, update, delete and query operations for logging types. Each method converts
 * between LoggingType models and LoggingTypeEntity records with BeanMapper and delegates storage
 * to LoggingTypeDao. Writes map the model to an entity before the DAO call, and reads map entities
 * back to models. Only the paged query and the find-all query then pass their mapped lists through
 * JoinTemplate.joinQuery.
 */
package io.wellazo.security.logging.service;

import io.wellazo.beans.BeanMapper;
import io.wellazo.core.page.Pagination;
import io.wellazo.core.page.PaginationBuilder;
import io.wellazo.join.JoinTemplate;
import io.wellazo.rpc.annotation.Exporter;
import io.wellazo.security.logging.dao.LoggingTypeDao;
import io.wellazo.security.logging.entity.LoggingTypeEntity;
import io.wellazo.security.logging.model.LoggingType;
import io.wellazo.security.logging.model.LoggingTypeQuery;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/*
  日志类型服务
 */
@Exporter
@Service
public class LoggingTypeServiceImpl implements LoggingTypeService {

    private static Logger logger = LoggerFactory.getLogger(LoggingTypeServiceImpl.class);

    @Autowired
    LoggingTypeDao loggingTypeDao;

    @Autowired
    JoinTemplate joinTemplate;

    @Override
    public String createLogType(LoggingType opLogType) {
        LoggingTypeEntity opLogTypeEntity = BeanMapper.map(opLogType, LoggingTypeEntity.class);
        // The returned id is whatever the DAO produces on insert; this method adds nothing to it.
        String id = loggingTypeDao.createLogType(opLogTypeEntity);
        return id;
    }

    @Override
    public void deleteLogType(String id) {
        loggingTypeDao.deleteLogType(id);
    }

    @Override
    public void updateLogType(LoggingType opLogType) {

        LoggingTypeEntity opLogTypeEntity = BeanMapper.map(opLogType, LoggingTypeEntity.class);
        loggingTypeDao.updateLogType(opLogTypeEntity);
    }

    @Override
    public LoggingType findLogDetailType(String id) {
        // A single lookup is not passed through joinTemplate, so only the fields copied by
        // BeanMapper are filled.
        LoggingTypeEntity logTypeEntity = loggingTypeDao.findLogType(id);
        LoggingType opLogType = BeanMapper.map(logTypeEntity, LoggingType.class);
        return opLogType;
    }

    @Override
    public List<LoggingType> findLogTypeList(LoggingTypeQuery opLogTypeQuery) {
        // Unlike findLogTypePage, this list is returned without a joinQuery step.
        List<LoggingTypeEntity> logTypeEntities = loggingTypeDao.findLogTypeList(opLogTypeQuery);
        List<LoggingType> logList = BeanMapper.mapList(logTypeEntities, LoggingType.class);
        return logList;
    }

    @Override
    public Pagination<LoggingType> findLogTypePage(LoggingTypeQuery opLogTypeQuery) {
        Pagination<LoggingTypeEntity> logTypePage = loggingTypeDao.findLogTypePage(opLogTypeQuery);
        List<LoggingType> logList = BeanMapper.mapList(logTypePage.getDataList(), LoggingType.class);

        // The join runs on the mapped models, not the entities, so the list placed into the page
        // below carries the joined data.
        joinTemplate.joinQuery(logList);

        // Paging details come from the DAO's entity page, while the data list is swapped for the
        // joined model list.
        return PaginationBuilder.build(logTypePage, logList);
    }

    public List<LoggingType> findAllOpLogType(){
        List<LoggingTypeEntity> logTypeEntities = loggingTypeDao.findAllOpLogType();
        List<LoggingType> logList = BeanMapper.mapList(logTypeEntities, LoggingType.class);

        // The same join step as the paged query, applied to every logging type the DAO returns.
        joinTemplate.joinQuery(logList);

        return logList;
    }

    /**
     * Performs the same DAO lookup and mapping as findLogDetailType.
     */
    public LoggingType findOplogTypeOne(String id){
        LoggingTypeEntity logTypeEntity = loggingTypeDao.findLogType(id);
        LoggingType opLogType = BeanMapper.map(logTypeEntity, LoggingType.class);
        return opLogType;
    }
    public List<LoggingType> findOplogTypeList(List<String> idList){
        // The models are returned as mapped, without a join step.
        List<LoggingTypeEntity> opLogTypeList = loggingTypeDao.findOpLogTypeList(idList);
        List<LoggingType> logList = BeanMapper.mapList(opLogTypeList, LoggingType.class);
        return logList;
    }
}
