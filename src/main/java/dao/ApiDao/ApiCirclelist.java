/*
 * Paged list of circles under one category: an error code, an isend flag and rows of id, title and
 * thumbnail.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 分类下的圈子
 */
public class ApiCirclelist {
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
