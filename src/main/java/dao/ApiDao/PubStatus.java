/*
 * Bare result with an error code and a message, read-only since nothing assigns them.
 */
package dao.ApiDao;

/**
 * 通用操作结果
 */
public class PubStatus {
    private int errcode;
    private String message;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }
}
