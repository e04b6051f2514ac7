/*
 * Maps the /oplog/type POST endpoints that create, update, delete, fetch, page and list log types
 * onto LoggingTypeService. Each handler is a single delegation, and its outcome is wrapped in a
 * Result. Create, update and both searches read a validated JSON body, while delete and detail
 * read the id from request parameters instead.
 */
package io.wellazo.security.logging.controller;

import io.wellazo.core.Result;
import io.wellazo.core.page.Pagination;
import io.wellazo.security.logging.model.LoggingType;
import io.wellazo.security.logging.model.LoggingTypeQuery;
import io.wellazo.security.logging.service.LoggingTypeService;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/oplog/type")
public class LoggingTypeController {

    private static Logger logger = LoggerFactory.getLogger(LoggingTypeController.class);

    /**
     * Injected service behind every handler; the controller keeps no other state.
     */
    @Autowired
    private LoggingTypeService loggingTypeService;

    /***
     * 添加日志
     * @param opLogType
     * @return
     */
    @RequestMapping(path = "/createlogtype", method = RequestMethod.POST)
    public Result<String> createLogType(@RequestBody @NotNull @Valid LoggingType opLogType){
        // Returns the id that the service assigns, so later update, delete and detail calls can
        // address the new type.
        String id = loggingTypeService.createLogType(opLogType);
        return Result.ok(id);
    }

    /***
     * 删除日志
     * @param id
     * @return
     */
    @RequestMapping(path = "/deletelogtype", method = RequestMethod.POST)
    public Result<Void> deleteLogType(@NotNull String id){
        // id has no @RequestBody, so Spring fills it from a request parameter of that name and
        // does not read a JSON body here.
        loggingTypeService.deleteLogType(id);
        return Result.ok();
    }


    /***
     * 更新日志
     * @param opLogType
     * @return
     */
    @RequestMapping(path = "/updatelogtype", method = RequestMethod.POST)
    public Result<Void> updateLogType(@RequestBody @NotNull @Valid LoggingType opLogType){
        loggingTypeService.updateLogType(opLogType);
        return Result.ok();
    }

    /***
     * 日志详情
     * @param id
     * @return
     */
    @RequestMapping(path = "/detaillogtype", method = RequestMethod.POST)
    public Result<LoggingType> detailLogType(@NotNull String id){

        // The service method here is findLogDetailType, and its result goes back to the caller
        // unchanged inside the Result.
        LoggingType opLogType = loggingTypeService.findLogDetailType(id);
        return Result.ok(opLogType);
    }

    /***
     * 查询分页日志列表
     * @param opLogTypeQuery
     * @return
     */
    @RequestMapping(path = "/findlogtypepage", method = RequestMethod.POST)
    public Result<Pagination<LoggingType>> findLogTypePage(@RequestBody @NotNull @Valid LoggingTypeQuery opLogTypeQuery){
        // Page and filter settings travel in one query body. This route returns a Pagination,
        // while findlogtypelist takes the same query type and returns a plain list.
        Pagination<LoggingType> opLogTypePage = loggingTypeService.findLogTypePage(opLogTypeQuery);
        return Result.ok(opLogTypePage);
    }

    /***
     * 查询日志列表
     * @param opLogTypeQuery
     * @return
     */
    @RequestMapping(path = "/findlogtypelist", method = RequestMethod.POST)
    public Result<List<LoggingType>> findLogTypeList(@RequestBody @NotNull @Valid LoggingTypeQuery opLogTypeQuery){
        List<LoggingType> logList = loggingTypeService.findLogTypeList(opLogTypeQuery);
        return Result.ok(logList);
    }
}
