/*
 * Paged item list. Rows hold an int id and an int types code plus text fields, and price stays a
 * String so the server's formatting is shown as sent.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 物品列表
 */
public class ApiGoodsList {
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
        /**
         * types is an int code returned unchanged; what each value means is decided outside this
         * class.
         */
        private int types;
        private String detail;
        private String title;
        private String addressstr;
        private String cometime;
        private String price;
        /**
         * One thumbnail string per row; getters return null for any field the reply left out.
         */
        private String thumbpic;

        public int getId() {
            return id;
        }

        public int getTypes() {
            return types;
        }

        public String getDetail() {
            return detail;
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
