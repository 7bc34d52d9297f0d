/*
 * Reply holding only a list of bank card rows with bankname, bankcard and type strings. It has no
 * error code to check, and data stays null if absent.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 我的银行卡
 */
public class ApiMybankList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String bankname;
        private String bankcard;
        private String type;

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
