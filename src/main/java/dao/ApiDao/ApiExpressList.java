/*
 * Courier list of id-title pairs where the id is a String, so it is passed on as text rather than
 * as a number.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 快递公司
 */
public class ApiExpressList {
    private int errcode;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
