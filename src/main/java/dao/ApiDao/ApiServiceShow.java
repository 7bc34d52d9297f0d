package dao.ApiDao;

import java.util.List;

/**
 * 服务编辑详情
 */
public class ApiServiceShow {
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

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAddressstr() {
            return addressstr;
        }

        public void setAddressstr(String addressstr) {
            this.addressstr = addressstr;
        }

        public int getClassid() {
            return classid;
        }

        public void setClassid(int classid) {
            this.classid = classid;
        }

        public int getAddressid() {
            return addressid;
        }

        public void setAddressid(int addressid) {
            this.addressid = addressid;
        }

        public List<String> getOldpic() {
            return oldpic;
        }

        public void setOldpic(List<String> oldpic) {
            this.oldpic = oldpic;
        }
    }
}
