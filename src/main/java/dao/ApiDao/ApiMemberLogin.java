package dao.ApiDao;

import java.io.Serializable;

/**
 * 登录
 */
public class ApiMemberLogin implements Serializable {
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

    public static class DataBean implements Serializable {
        private int id;
        private String userkey;
        private String username;
        private String nickname;
        private String photo;
        private String signature;
        private String adsnote;
        private int banknum;
        private int bindflag;
        private String alipay;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUserkey() {
            return userkey;
        }

        public void setUserkey(String userkey) {
            this.userkey = userkey;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getAdsnote() {
            return adsnote;
        }

        public void setAdsnote(String adsnote) {
            this.adsnote = adsnote;
        }

        public int getBanknum() {
            return banknum;
        }

        public void setBanknum(int banknum) {
            this.banknum = banknum;
        }

        public int getBindflag() {
            return bindflag;
        }

        public void setBindflag(int bindflag) {
            this.bindflag = bindflag;
        }

        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }
    }
}
