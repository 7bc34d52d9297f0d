/*
 * Reply listing related items: an error code and a DataBean list, with no isend flag. Each row
 * holds an int id and strings for title, street, cometime, price and thumbpic. The strings are
 * left null when the reply omits them.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 相关物品推荐
 */
public class ApiRecgoods {
    private int errcode;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String street;
        private String cometime;
        private String price;
        private String thumbpic;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getStreet() {
            return street;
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
