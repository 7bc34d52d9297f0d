/*
 * Demand data loaded for editing. Unlike most replies here it has no errcode or message, so
 * success can only be judged by whether getData is non-null.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 需求编辑详情
 */
public class ApiDemandShow {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private String classname;
        private String price;
        private String demandloc;
        /**
         * classid, addressid and putmode are ints that default to 0 when absent, which a caller
         * cannot tell from a real 0.
         */
        private int classid;
        private int addressid;
        private int putmode;
        /**
         * oldpic lists the existing picture strings, or is null when none were sent.
         */
        private List<String> oldpic;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getClassname() {
            return classname;
        }

        public String getPrice() {
            return price;
        }

        public String getDemandloc() {
            return demandloc;
        }

        public int getClassid() {
            return classid;
        }

        public int getAddressid() {
            return addressid;
        }

        public int getPutmode() {
            return putmode;
        }

        public List<String> getOldpic() {
            return oldpic;
        }
    }
}
