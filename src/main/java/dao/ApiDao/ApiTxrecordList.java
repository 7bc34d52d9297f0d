/*
 * Paged reply of records with an error code, isend and DataBean rows. Every row field is a String,
 * amount and status included. An amount such as "100.00" is kept as sent and needs parsing before
 * any arithmetic or numeric check.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 提现记录
 */
public class ApiTxrecordList {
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

    public static class DataBean {
        private String amount;
        private String bankname;
        private String addtime;
        private String status;

        public String getAmount() {
            return amount;
        }

        public String getBankname() {
            return bankname;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getStatus() {
            return status;
        }
    }
}
