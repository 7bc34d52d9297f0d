package dao.ApiDao;

/**
 * 用户信息
 */
public class UserInfo {
    private int errcode;
    private String result;
    private String message;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getAuth() {
            return auth;
        }

        public void setAuth(int auth) {
            this.auth = auth;
        }

        public int getMyrole() {
            return myrole;
        }

        public void setMyrole(int myrole) {
            this.myrole = myrole;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMycname() {
            return mycname;
        }

        public void setMycname(String mycname) {
            this.mycname = mycname;
        }

        public String getMycress() {
            return mycress;
        }

        public void setMycress(String mycress) {
            this.mycress = mycress;
        }

        public String getTagname() {
            return tagname;
        }

        public void setTagname(String tagname) {
            this.tagname = tagname;
        }
    }
}
