/*
 * Read-only reply to placing an order; no member assigns its fields, so any key the reply lacks
 * leaves 0 for the ints and null for the strings.
 */
package dao.ApiDao;

/**
 * 下单
 */
public class ApiGoodsOrder {
    private int errcode;
    private String message;
    private String orderid;
    private int paystatus;
    private String url;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderid() {
        return orderid;
    }

    public int getPaystatus() {
        return paystatus;
    }

    public String getUrl() {
        return url;
    }
}
