/*
 * Error body that fastjson serializes for AJAX failures. The two static resp factories are how
 * instances get built. resp(Exception) maps a ProcessException to its own errorCode and message,
 * maps anything else to the default code and description, and then delegates to the three-argument
 * form. That form fills a blank description with the default and records the exception's canonical
 * class name. The exception itself is held on the object but kept out of the JSON.
 */
package cn.valbetor.aura.equip.exception;

import cn.valbetor.common.exception.ProcessException;

import com.alibaba.fastjson.annotation.JSONField;

import org.apache.commons.lang3.StringUtils;

/**
 * Ajax请求异常响应实体
 *
 */
public class WebResp {

    /**
     * These defaults are public and not final, so assigning one changes every response built
     * afterwards.
     */
    public static String DEFAULT_ERROR_CODE = "E";
    public static String DEFAULT_ERROR_DESC = "系统未知异常";
    public static String UNAUTHORIZED_CODE = "403";
    public static String UNAUTHORIZED_DESC = "权限不足";

    private String respCode;
    private String respDesc;
    private String excepitonClass;
    
    /**
     * Excluded from serialization, so only respCode, respDesc and excepitonClass appear in the
     * JSON.
     */
    @JSONField(serialize = false)
    private Exception exception;
    
    /**
     * 转换一个异常信息为错误响应
     * @param exception
     * @return
     */
    public static WebResp resp(Exception exception){
		if (exception instanceof ProcessException) {
			ProcessException pe = (ProcessException) exception;
			return WebResp.resp(pe.errorCode, pe.getMessage(), pe);
		}
		
		return WebResp.resp(DEFAULT_ERROR_CODE, DEFAULT_ERROR_DESC, exception);
    }

    /**
     * 构建一个错误响应
     * @param respCode
     * @param respDesc
     * @param exception
     * @return
     */
    public static WebResp resp(String respCode, String respDesc,
                                    Exception exception) {
        WebResp error = new WebResp();
        error.respCode = respCode;
        // isBlank treats null, "" and whitespace-only text alike, so all three become
        // DEFAULT_ERROR_DESC.
        error.respDesc = StringUtils.isBlank(respDesc) ? DEFAULT_ERROR_DESC
                : respDesc;
        error.exception = exception;
        // With a null exception, excepitonClass stays null.
        if (error.exception != null) {
            // getCanonicalName returns null for anonymous and local classes, so excepitonClass can
            // be null even when an exception is present.
            error.excepitonClass = error.exception.getClass()
                    .getCanonicalName();
        }

        return error;
    }

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }

    public void setRespDesc(String respDesc) {
        this.respDesc = respDesc;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public String getExcepitonClass() {
        return excepitonClass;
    }

}
