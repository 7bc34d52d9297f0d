/*
 * Reply to publishing or editing an ad. It has getters only, so fields the reply lacks stay 0 or
 * null.
 */
package dao.ApiDao;

/**
 * 发布广告、编辑广告
 */
public class ApiAdsAdd {
    private int errcode;
    private String message;
    private String orderid;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderid() {
        return orderid;
    }
}
