/*
 * Hot circle list without paging. Each entry has an id, title, category name and one thumbnail
 * string, and getData returns null when the reply had no list.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 热门圈子
 */
public class ApiCircleHotcircle {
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
        private String classname;
        private String thumbpic;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getClassname() {
            return classname;
        }

        public String getThumbpic() {
            return thumbpic;
        }
    }
}
