/*
 * Hot circle list with only an error code and rows of id, title and thumbnail; it carries no
 * paging flag and no category name.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 火热圈子
 */
public class ApiFirecircle {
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
        private String thumbpic;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumbpic() {
            return thumbpic;
        }
    }
}
