/*
 * Reply for a user's home page: an error code and a message around a DataBean with nickname,
 * photo, cometime, usersign and an int userid. No member assigns these fields, so data must be
 * null-checked, and an absent userid reads as 0.
 */
package dao.ApiDao;

/**
 * 用户主页信息
 */
public class ApiUsershopShopinfo {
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
        private String nickname;
        private String photo;
        private String cometime;
        private String usersign;
        private int userid;

        public String getNickname() {
            return nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public String getCometime() {
            return cometime;
        }

        public String getUsersign() {
            return usersign;
        }

        public int getUserid() {
            return userid;
        }
    }
}
