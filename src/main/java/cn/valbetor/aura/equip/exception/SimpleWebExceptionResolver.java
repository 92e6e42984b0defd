/*
 * Resolves exceptions thrown by request handlers in one of two ways. Requests that neither accept
 * application/json nor carry an XMLHttpRequest X-Requested-With header go to the inherited mapping
 * resolver, which picks an error view. Other requests get a JSON body built by WebResp and written
 * straight to the response. An exception whose class equals the configured unauthorizedException
 * gets status 403 and the unauthorized code. Every other exception gets status 500 and
 * WebResp.resp(ex). While no class is configured, every AJAX failure is answered as 500.
 */
package cn.valbetor.aura.equip.exception;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.SimpleMappingExceptionResolver;

/**
 * 解析异常响应为页面或json
 *
 */
public class SimpleWebExceptionResolver extends SimpleMappingExceptionResolver {

    private Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * 权限异常类
     */
    private Class<?> unauthorizedException;

    @Override
    protected ModelAndView doResolveException(HttpServletRequest request,
                                              HttpServletResponse response, Object handler, Exception ex) {
        // Both header tests must fail for the view path. For example, Accept "text/html" together
        // with X-Requested-With "XMLHttpRequest" still takes the JSON branch.
        if ((request.getHeader("accept") == null || !request.getHeader("accept").contains("application/json"))
                && (request.getHeader("X-Requested-With") == null || !request
                .getHeader("X-Requested-With").contains("XMLHttpRequest"))) {
            // 非ajax请求异常处理，响应为jsp视图
            logger.trace("非ajax请求异常处理，响应为jsp视图");

            return super.doResolveException(request, response, handler, ex);
        } else {
            // ajax请求异常处理，响应为json
            logger.trace("ajax请求异常处理，响应为json");
            response.setContentType("text/plain;charset=UTF-8");

            WebResp webResp = null;
            // equals() requires an exact class match, so a subclass of the configured exception
            // falls through to the 500 branch.
            if (unauthorizedException != null
                    && ex.getClass().equals(unauthorizedException)) {
                response.setStatus(HttpServletResponse.SC_FORBIDDEN);
                webResp = WebResp.resp(WebResp.UNAUTHORIZED_CODE,
                        WebResp.UNAUTHORIZED_DESC, ex);
            } else {
                response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                webResp = WebResp.resp(ex);
            }

            try {
                PrintWriter writer = response.getWriter();
                writer.write(JSON.toJSONString(webResp));
                writer.flush();
                writer.close();
            } catch (IOException e) {
                logger.debug("ajax请求异常处理，响应输出失败", e);
            }

            // By this point the JSON body has already been written and the writer closed, so no
            // view is returned.
            return null;
        }
    }

    public Class<?> getUnauthorizedException() {
        return unauthorizedException;
    }

    public void setUnauthorizedException(Class<?> unauthorizedException) {
        this.unauthorizedException = unauthorizedException;
    }

}
