/*
 * Reply that nests a single int paystatus inside a DataBean. Reading it needs a null check on
 * data, and an absent value reads as 0.
 */
package dao.ApiDao;

/**
 * 订单状态
 */
public class ApiTradeDetail {
    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int paystatus;

        public int getPaystatus() {
            return paystatus;
        }
    }
}
