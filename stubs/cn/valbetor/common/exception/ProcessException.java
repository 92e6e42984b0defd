/*
 * Stand-in for the maker's common library, which no registry serves: written from its callers.
 */
package cn.valbetor.common.exception;

/**
 * 业务处理异常，带错误码
 */
public class ProcessException extends RuntimeException {

    public String errorCode;

    public ProcessException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ProcessException(String message) {
        super(message);
    }
}
