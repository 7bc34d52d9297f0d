/*
 * Reply for a service's edit details, holding only a DataBean and no error code. data stays null
 * if the reply omits it, so check it before reading.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 服务编辑详情
 */
public class ApiServiceShow {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * classname and addressstr are text paired with the int ids classid and addressid. oldpic is a
     * list of strings that stays null, not empty, when the reply omits it.
     */
    public static class DataBean {
        private String title;
        private String content;
        private String classname;
        private String price;
        private String addressstr;
        private int classid;
        private int addressid;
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

        public String getAddressstr() {
            return addressstr;
        }

        public int getClassid() {
            return classid;
        }

        public int getAddressid() {
            return addressid;
        }

        public List<String> getOldpic() {
            return oldpic;
        }
    }
}
