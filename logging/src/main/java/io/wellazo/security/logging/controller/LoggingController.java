/*
 * Maps the /oplog POST endpoints that create, update, delete, fetch, page and list operation log
 * records onto LoggingService. Each handler makes a single service call and wraps the outcome in a
 * Result, so the filtering, paging and persistence rules all sit in the service and below it.
 * Create, update and the three searches read a JSON body that is validated before the handler
 * runs. Delete and detail take a plain id from the request parameters instead.
 */
package io.wellazo.security.logging.controller;

import io.wellazo.core.Result;
import io.wellazo.core.page.Pagination;
import io.wellazo.security.logging.model.Logging;
import io.wellazo.security.logging.model.LoggingQuery;
import io.wellazo.security.logging.service.LoggingService;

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
@RequestMapping("/oplog")
public class LoggingController {

    private static Logger logger = LoggerFactory.getLogger(LoggingController.class);

    @Autowired
    private LoggingService opLogService;

    /***
     * 添加日志
     * @param opLog
     * @return
     */
    @RequestMapping(path = "/createlog", method = RequestMethod.POST)
    public Result<String> createLog(@RequestBody @NotNull @Valid Logging opLog){
        String id = opLogService.createLog(opLog);
        return Result.ok(id);
    }

    /***
     * 删除日志
     * @param id
     * @return
     */
    @RequestMapping(path = "/deletelog", method = RequestMethod.POST)
    public Result<Void> deleteLog(@NotNull String id){
        // id is a simple String with no @RequestBody, so Spring binds it from a request parameter
        // named id rather than from the JSON body.
        opLogService.deleteLog(id);
        return Result.ok();
    }


    /***
     * 更新日志
     * @param opLog
     * @return
     */
    @RequestMapping(path = "/updatelog", method = RequestMethod.POST)
    public Result<Void> updateLog(@RequestBody @NotNull @Valid Logging opLog){
        opLogService.updateLog(opLog);
        return Result.ok();
    }

    /***
     * 日志详情
     * @param id
     * @return
     */
    @RequestMapping(path = "/detaillog", method = RequestMethod.POST)
    public Result<Logging> detailLog(@NotNull String id) throws Exception {

        // The method declares throws Exception, so a checked failure from the lookup reaches
        // Spring's exception handling instead of being wrapped here.
        Logging logDetail = opLogService.findLogDetail(id);

        return Result.ok(logDetail);
    }

    /***
     *  查询分页日志列表
     * @param opLogQuery
     * @return
     */
    @RequestMapping(path = "/findlogpage", method = RequestMethod.POST)
    public Result<Pagination<Logging>> findLogPage(@RequestBody @NotNull @Valid LoggingQuery opLogQuery){
        // The query object carries its own page and order parameters, and these reach the DAO's
        // paged search unchanged.
        Pagination<Logging> logPage = opLogService.findLogPage(opLogQuery);
        return Result.ok(logPage);
    }

    /***
     * 查询分页日志列表
     * @param opLogQuery
     * @return
     */
    @RequestMapping(path = "/findAppLogPage", method = RequestMethod.POST)
    public Result<Pagination<Logging>> findAppLogPage(@RequestBody @NotNull @Valid LoggingQuery opLogQuery){
        // This route calls the service's application-side paged search rather than the general one
        // behind findlogpage, although both take the same query type.
        Pagination<Logging> logPage = opLogService.findAppLogPage(opLogQuery);
        return Result.ok(logPage);
    }

    /***
     * 查询日志列表
     * @param opLogQuery
     * @return
     */
    @RequestMapping(path = "/findloglist", method = RequestMethod.POST)
    public Result<List<Logging>> findLogList(@RequestBody @NotNull @Valid LoggingQuery opLogQuery){
        List<Logging> logList = opLogService.findLogList(opLogQuery);
        return Result.ok(logList);
    }
}
