/*
 * Paged reply for the user's ads: an error code, an isend flag and one page of rows. There are no
 * setters, so fields absent from the reply stay 0, false or null, and getData can return null.
 */
package dao.ApiDao;

import java.io.Serializable;
import java.util.List;

/**
 * 我的广告列表
 */
public class ApiAdsList {
    private int errcode;
    private boolean isend;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public boolean getIsend() {
        return isend;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable so one row can travel as an Intent or Bundle extra. Its thumbpic list
     * serializes only if the list object behind it does.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String keyword;
        private String url;
        private String orderid;
        private int paystatus;
        private String s_time;
        private String e_time;
        private List<String> thumbpic;

        public int getId() {
            return id;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getUrl() {
            return url;
        }

        public String getOrderid() {
            return orderid;
        }

        public int getPaystatus() {
            return paystatus;
        }

        public String getS_time() {
            return s_time;
        }

        public String getE_time() {
            return e_time;
        }

        public List<String> getThumbpic() {
            return thumbpic;
        }
    }
}
