/*
 * Paged list of the user's likes. Rows mix ints (id, itemid, source) with display strings and a
 * list of thumbnails.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 我的赞
 */
public class ApiFAvList {
    private int errcode;
    /**
     * isend is a String here, not the boolean the other paged replies use, so callers compare its
     * text.
     */
    private String isend;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public String getIsend() {
        return isend;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * itemid and id are separate ints, and source is an int code passed through unchanged.
         */
        private int itemid;
        private int source;
        private String nickname;
        private String cometime;
        private String content;
        private String street;
        private String photo;
        private String price;
        /**
         * A list, null when omitted, unlike the single thumbnail string in most list rows.
         */
        private List<String> thumbpic;

        public int getId() {
            return id;
        }

        public int getItemid() {
            return itemid;
        }

        public int getSource() {
            return source;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCometime() {
            return cometime;
        }

        public String getContent() {
            return content;
        }

        public String getStreet() {
            return street;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPrice() {
            return price;
        }

        public List<String> getThumbpic() {
            return thumbpic;
        }
    }
}
