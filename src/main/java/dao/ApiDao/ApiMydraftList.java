/*
 * Paged reply of draft entries with an error code, the isend flag and a DataBean list. No member
 * assigns them, so an absent list reads as null.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 草稿箱
 */
public class ApiMydraftList {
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
     * One draft. id and source are ints, and lasttime is kept as the text the reply holds.
     */
    public static class DataBean {
        private int id;
        private int source;
        private String title;
        private String content;
        private String lasttime;

        public int getId() {
            return id;
        }

        public int getSource() {
            return source;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getLasttime() {
            return lasttime;
        }
    }
}
