/*
 * Paged reply for services with an error code, the isend flag and a DataBean list. Its rows carry
 * the same fields as ApiRecgoods rows, except that the address is a single addressstr string
 * instead of street. Every field stays null or 0 when absent.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 服务列表
 */
public class ApiServiceList {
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

    public static class DataBean {
        private int id;
        private String title;
        private String addressstr;
        private String cometime;
        private String price;
        private String thumbpic;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAddressstr() {
            return addressstr;
        }

        public String getCometime() {
            return cometime;
        }

        public String getPrice() {
            return price;
        }

        public String getThumbpic() {
            return thumbpic;
        }
    }
}
