/*
 * Reply with an error code, a message and pay_info, which is kept as one unparsed string.
 */
package dao.ApiDao;

/**
 * 订单支付信息
 */
public class ApiOrderPay {
    private int errcode;
    private String message;
    private String pay_info;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public String getPay_info() {
        return pay_info;
    }
}
