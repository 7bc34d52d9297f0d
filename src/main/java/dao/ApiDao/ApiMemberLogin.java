/*
 * Login reply whose error code, data, and the DataBean's banknum, bindflag and alipay can be
 * changed through setters after parsing; the other fields are read-only. Java serialization needs
 * every object it reaches to be Serializable. Because both the outer class and DataBean implement
 * it, the reply and its data can be written out as one object.
 */
package dao.ApiDao;

import java.io.Serializable;

/**
 * 登录
 */
public class ApiMemberLogin implements Serializable {
    private int errcode;
    private String message;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must stay Serializable; otherwise serializing an ApiMemberLogin with non-null data throws
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String userkey;
        private String username;
        private String nickname;
        private String photo;
        private String signature;
        private String adsnote;
        /**
         * banknum and bindflag are ints and read 0 when unset.
         */
        private int banknum;
        private int bindflag;
        private String alipay;

        public int getId() {
            return id;
        }

        public String getUserkey() {
            return userkey;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public String getSignature() {
            return signature;
        }

        public String getAdsnote() {
            return adsnote;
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
