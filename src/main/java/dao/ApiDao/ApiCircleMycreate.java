/*
 * Shared shape for the circles a user created or joined. Each entry carries an id, title, tag
 * string and thumbnail, with no paging flag.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 我创建的圈子、我加入的圈子
 */
public class ApiCircleMycreate {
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
        private String tag;
        private String thumbpic;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTag() {
            return tag;
        }

        public String getThumbpic() {
            return thumbpic;
        }
    }
}
