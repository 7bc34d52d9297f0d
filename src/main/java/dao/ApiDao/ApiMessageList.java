/*
 * Reply for a page of message entries: an error code, the isend flag and a list of DataBean rows.
 * No member assigns these fields, so isend is false and data is null when the reply omits them.
 * Callers should check data before iterating.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 留言消息
 */
public class ApiMessageList {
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
     * One row. itemid, source and userid are ints, while addtime is kept as the text sent.
     */
    public static class DataBean {
        private int id;
        private int itemid;
        private int source;
        private int userid;
        private String nickname;
        private String content;
        private String addtime;
        private String photo;

        public int getId() {
            return id;
        }

        public int getItemid() {
            return itemid;
        }

        public int getSource() {
            return source;
        }

        public int getUserid() {
            return userid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
