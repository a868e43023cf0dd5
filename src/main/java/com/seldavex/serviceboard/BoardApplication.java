/*
 * Starts the board service as a Spring Boot application. It scans components across the whole
 * com.seldavex package, so shared helpers in commonutils are picked up too, and it registers the
 * mapper interfaces as MyBatis beans. It also supplies the MyBatis-Plus interceptor that turns
 * Page-based queries into real paged SQL.
 */
package com.seldavex.serviceboard;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;

@SpringBootApplication
@ComponentScan(basePackages = "com.seldavex")
@MapperScan("com.seldavex.serviceboard.mapper")
public class BoardApplication {
    public static void main(String[] args) {
        SpringApplication.run(BoardApplication.class, args);
    }

    /**
     * 分页插件
     */
    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // The pagination inner interceptor with the MariaDB dialect is what makes selectPage in
        // BoardServiceImpl fetch one page and fill the Page's total count.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
        return interceptor;
    }
}
