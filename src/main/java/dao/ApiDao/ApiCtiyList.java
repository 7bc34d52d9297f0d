/*
 * Region list of id-name pairs, with no paging flag.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 省市区列表
 */
public class ApiCtiyList {
    private int errcode;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The only row type in these replies with setters, so entries can be created or changed after
     * parsing.
     */
    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
