/*
 * Reply to an ad renewal, holding an error code and an order id.
 */
package dao.ApiDao;

/**
 * 广告续费（擦亮）订单
 */
public class ApiAdsShines {
    private int errcode;
    private String orderid;

    public int getErrcode() {
        return errcode;
    }

    public String getOrderid() {
        return orderid;
    }
}
