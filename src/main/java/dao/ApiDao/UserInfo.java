/*
 * User info reply: an error code and a DataBean whose sex, auth and myrole are ints and whose
 * names and tagname are strings. Only tagname has a setter, so it is the one value a caller can
 * change after parsing. The rest keep what the reply held, with 0 or null for omitted keys.
 */
package dao.ApiDao;

/**
 * 用户信息
 */
public class UserInfo {
    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int sex;
        private int auth;
        private int myrole;
        private String nickname;
        private String username;
        private String mycname;
        private String mycress;
        private String tagname;

        public int getSex() {
            return sex;
        }

        public int getAuth() {
            return auth;
        }

        public int getMyrole() {
            return myrole;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUsername() {
            return username;
        }

        public String getMycname() {
            return mycname;
        }

        public String getMycress() {
            return mycress;
        }

        public String getTagname() {
            return tagname;
        }

        public void setTagname(String tagname) {
            this.tagname = tagname;
        }
    }
}
