/*
 * Single-circle reply whose data object holds its title, two image strings and four integer
 * fields.
 */
package dao.ApiDao;

/**
 * 圈子详情
 */
public class ApiCircleDetail {
    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        /**
         * mycreate and status are plain ints passed through unchanged; their codes are set by the
         * server, not here.
         */
        private int mycreate;
        private int status;
        /**
         * number and total are kept as two independent ints, and nothing here checks one against
         * the other.
         */
        private int number;
        private int total;
        private String thumbpic;
        private String bgimg;

        public String getTitle() {
            return title;
        }

        public int getMycreate() {
            return mycreate;
        }

        public int getStatus() {
            return status;
        }

        public int getNumber() {
            return number;
        }

        public int getTotal() {
            return total;
        }

        public String getThumbpic() {
            return thumbpic;
        }

        public String getBgimg() {
            return bgimg;
        }
    }
}
