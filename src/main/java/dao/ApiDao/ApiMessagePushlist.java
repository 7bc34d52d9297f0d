/*
 * Reply for a page of system messages, shaped like the other paged replies: an error code, an
 * isend flag and a DataBean list. The class itself assigns none of them, so an omitted list is
 * null.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 系统消息
 */
public class ApiMessagePushlist {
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
     * One message. typeid and userid default to 0 if absent, and the text fields default to null.
     */
    public static class DataBean {
        private int typeid;
        private String title;
        private String content;
        private String detail;
        private String nickname;
        private String photo;
        private int userid;

        public int getTypeid() {
            return typeid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getDetail() {
            return detail;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public int getUserid() {
            return userid;
        }
    }
}
