/*
 * Exposes REST endpoints under /service/board to list, page, fetch, create, update and delete
 * Board entries, and passes each request on to BoardService. The paged query builds a Page from
 * the path values and lets the service fill it in place, then reads the records and total back
 * out. Creating an entry stores it and then sends a notification email, and the result reflects
 * both steps. The GET routes "{id}" and "{page}/{limit}" differ in segment count, so they never
 * clash.
 */
package com.seldavex.serviceboard.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.seldavex.commonutils.R;
import com.seldavex.serviceboard.entity.Board;
import com.seldavex.serviceboard.query.BoardQuery;
import com.seldavex.serviceboard.service.BoardService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "留言板管理")
@RestController
@RequestMapping("/service/board")
public class BoardController {
    @Autowired
    private BoardService service;

    /**
     * 查询所有留言
     *
     * @return: com.seldavex.commonutils.R
     **/
    @GetMapping("list")
    public R list() {
        // A null wrapper loads every row, unfiltered and unpaged.
        return R.ok().data("items", service.list(null));
    }

    /**
     * 根据id删除留言
     *
     * @param id
     * @return: com.seldavex.commonutils.R
     **/
    @ApiOperation(value = "根据ID删除留言")
    @DeleteMapping("{id}")
    public R removeById(@ApiParam(name = "id", value = "留言ID", required = true)
                        @PathVariable String id) {
        // removeById reports false when no row was deleted, for example for an unknown id, and
        // that becomes an error response.
        boolean res = service.removeById(id);
        return res ? R.ok() : R.error();
    }

    /**
     * 根据条件分页查询留言列表
     *
     * @param page        当前页
     * @param limit       每页记录数
     * @param query 查询对象
     * @return R
     */
    @ApiOperation(value = "分页留言列表")
    @GetMapping("{page}/{limit}")
    public R pageQuery(@ApiParam(name = "page", value = "当前页码", required = true)
                       @PathVariable Long page,

                       @ApiParam(name = "limit", value = "每页记录数", required = true)
                       @PathVariable Long limit,

                       @ApiParam(name = "boardQuery", value = "查询对象", required = false)
                               BoardQuery query) {

        // MyBatis-Plus page numbers start at 1, so page 2 with limit 10 covers rows 11 to 20 in
        // the service's id order.
        Page<Board> pageParam = new Page<>(page, limit);
        // The query object is bound from request parameters rather than the body, and any absent
        // filter stays null and is skipped by the service. The service fills pageParam in place,
        // so records and total must be read only after this call.
        service.pageQuery(pageParam, query);

        List<Board> records = pageParam.getRecords();
        long total = pageParam.getTotal();
        return R.ok().data("total", total).data("rows", records);
    }

    /**
     * 接收留言提交的信息，保存留言相关的信息，并发送邮件
     */
    @ApiOperation(value = "新增留言")
    @PostMapping
    public R save(@ApiParam(name = "board", value = "留言对象", required = true) @RequestBody Board board) {

        // Both calls always run in this order, so the mail is attempted even if saving failed. A
        // mail failure returns an error while the saved row stays stored.
        boolean saved = service.save(board);
        boolean mailed = service.sendEmail(board);
        if (saved && mailed) {
            return R.ok();
        } else {
            return R.error();
        }
    }
    /**
     * 根据id查询留言
     *
     * @param id
     * @return: com.seldavex.commonutils.R
     **/
    @ApiOperation(value = "根据ID查询留言")
    @GetMapping("{id}")
    public R getById(@ApiParam(name = "id", value = "留言ID", required = true)
                     @PathVariable String id) {
        // A missing id still gives a success response, with a null item.
        Board item = service.getById(id);
        return R.ok().data("item", item);
    }

    /**
     * 根据id修改留言
     *
     * @param id      留言ID
     * @param item 留言对象
     * @return R
     */
    @ApiOperation(value = "根据ID修改留言")
    @PutMapping("{id}")
    public R updateById(@ApiParam(name = "id", value = "留言ID", required = true)
                        @PathVariable Long id,

                        @ApiParam(name = "board", value = "留言对象", required = true)
                        @RequestBody Board item) {
        // The path id overwrites any id in the body, so the update always targets the row named in
        // the URL.
        item.setId(id);
        service.updateById(item);

        // The boolean from updateById is ignored, so this responds with success even when no row
        // matched.
        return R.ok();
    }
}
