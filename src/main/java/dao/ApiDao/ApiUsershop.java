/*
 * Paged reply with an error code, a message and DataBean rows. Here isend is a String, not a
 * boolean, so code must compare text rather than test a flag. An absent isend reads as null, not
 * false.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 用户主页的发布列表
 */
public class ApiUsershop {
    private int errcode;
    private String message;
    private String isend;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public String getIsend() {
        return isend;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One row. id and source are ints, while addtime and price stay text.
     */
    public static class DataBean {
        private int id;
        private int source;
        private String thumbpic;
        private String title;
        private String addtime;
        private String price;

        public int getId() {
            return id;
        }

        public int getSource() {
            return source;
        }

        public String getThumbpic() {
            return thumbpic;
        }

        public String getTitle() {
            return title;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getPrice() {
            return price;
        }
    }
}
