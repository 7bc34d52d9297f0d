/*
 * Result with an error code, a message and an int paystatus that reads 0 when absent.
 */
package dao.ApiDao;

/**
 * 退款操作结果
 */
public class RefundStatus {
    private int errcode;
    private String message;
    private int paystatus;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public int getPaystatus() {
        return paystatus;
    }
}
