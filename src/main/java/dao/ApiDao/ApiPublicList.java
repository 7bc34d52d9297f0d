/*
 * Paged reply for published entries: an error code, the isend flag and a list of DataBean rows.
 * Nothing in the class assigns these fields, so callers should check data for null.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 我的发布
 */
public class ApiPublicList {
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
     * One entry. collection and comnum are ints that read 0 when absent, while price stays text,
     * so "15.00" is kept as written.
     */
    public static class DataBean {
        private int id;
        private int source;
        private String title;
        private String detail;
        private String price;
        private String thumbpic;
        private int collection;
        private int comnum;

        public int getId() {
            return id;
        }

        public int getSource() {
            return source;
        }

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public String getPrice() {
            return price;
        }

        public String getThumbpic() {
            return thumbpic;
        }

        public int getCollection() {
            return collection;
        }

        public int getComnum() {
            return comnum;
        }
    }
}
