/*
 * Demand detail reply: an error code, a message and one data object holding the demand fields plus
 * a nickname and photo.
 */
package dao.ApiDao;

/**
 * 需求详情
 */
public class ApiDemandShowcall {
    private int errcode;
    private String message;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int typeid;
        private int zan;
        /**
         * uid is a String while id, typeid and zan are ints, so comparing it with an int user id
         * needs a conversion.
         */
        private String uid;
        private String detail;
        private String title;
        private String price;
        /**
         * thumbpic is a single string here, not the list used by the likes and new-post rows.
         */
        private String thumbpic;
        private String nickname;
        private String photo;

        public int getId() {
            return id;
        }

        public int getTypeid() {
            return typeid;
        }

        public int getZan() {
            return zan;
        }

        public String getUid() {
            return uid;
        }

        public String getDetail() {
            return detail;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getThumbpic() {
            return thumbpic;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
