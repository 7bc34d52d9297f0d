/*
 * Reply listing bank cards with an error code and a message. Unlike ApiMybankList, its rows also
 * carry an int id alongside bankname, bankcard and type. No member assigns the fields, so data is
 * null when absent.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 提现银行卡
 */
public class ApiTxbanklist {
    private int errcode;
    private String message;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String bankname;
        private String bankcard;
        private String type;

        public int getId() {
            return id;
        }

        public String getBankname() {
            return bankname;
        }

        public String getBankcard() {
            return bankcard;
        }

        public String getType() {
            return type;
        }
    }
}
