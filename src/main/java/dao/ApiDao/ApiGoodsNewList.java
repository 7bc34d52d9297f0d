/*
 * Paged home-page feed of the newest posts. There is no errcode, only a message and an isend flag,
 * and each row mixes int fields, text fields and a thumbnail list.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 首页最新发布
 */
public class ApiGoodsNewList {
    private String message;
    private boolean isend;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public boolean getIsend() {
        return isend;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * source and userid are int codes kept as received. Each defaults to 0 when the reply
         * omits it, which looks the same as a real 0.
         */
        private int source;
        private int userid;
        /**
         * collection and comnum are plain ints with no range check.
         */
        private int collection;
        private int comnum;
        private String title;
        private String content;
        private String cometime;
        private String addressstr;
        private String price;
        private String photo;
        /**
         * Unlike ApiGoodsList, thumbnails are a List here, so callers must check it for null and
         * empty before taking the first.
         */
        private List<String> thumbpic;

        public int getId() {
            return id;
        }

        public int getSource() {
            return source;
        }

        public int getUserid() {
            return userid;
        }

        public int getCollection() {
            return collection;
        }

        public int getComnum() {
            return comnum;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCometime() {
            return cometime;
        }

        public String getAddressstr() {
            return addressstr;
        }

        public String getPrice() {
            return price;
        }

        public String getPhoto() {
            return photo;
        }

        public List<String> getThumbpic() {
            return thumbpic;
        }
    }
}
