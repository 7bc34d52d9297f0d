/*
 * Plain data holder for a goods response: an error code, a result string, a message and a nested
 * data object. Field names match the keys in the sample response shown in its own comment. Every
 * field is reached only through its getter and setter, and no method checks or converts values.
 * Ints default to 0 and strings, the list and the nested object default to null until set.
 */
package operation.ResultBean;

import java.util.List;

public class ApiGoodsShow {

    /**
     * errcode : 0
     * result : SUCCESS
     * message : null
     * data : {"id":1,"title":"宝贝标题","content":"宝贝描述","price":"12.0","goodslocationid":0,"classid":25,"indclass":1,"addressid":1466,"condition":2,"putmode":2,"myrole":1,"tagattr":"汽车,令牌,铁质","collection":0,"comnum":0,"classname":"二手车","indclassname":"国产手机","goodsloc":"新疆 阿克苏 乌什"}
     */

    private int errcode;
    /**
     * The sample response shows "SUCCESS" here. No code in this class compares it to anything;
     * callers decide what it means.
     */
    private String result;
    /**
     * The sample response carries null here, so callers must expect a null message.
     */
    private String message;
    /**
     * Stays null until setData is called, so getData().getX() needs a null check on any path where
     * data may be absent.
     */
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

    /**
     * Static nested class, so it can be created without an outer ApiGoodsShow instance and filled
     * field by field.
     */
    public static class DataBean {
        /**
         * id : 1
         * title : 宝贝标题
         * content : 宝贝描述
         * price : 12.0
         * goodslocationid : 0
         * classid : 25
         * indclass : 1
         * addressid : 1466
         * condition : 2
         * putmode : 2
         * myrole : 1
         * tagattr : 汽车,令牌,铁质
         * collection : 0
         * comnum : 0
         * classname : 二手车
         * indclassname : 国产手机
         * goodsloc : 新疆 阿克苏 乌什
         */

        private int id;
        private String title;
        private String content;
        /**
         * Kept as a String, so the server text is kept exactly as sent, e.g. "12.0" stays "12.0"
         * rather than becoming a double that might print differently.
         */
        private String price;
        private int goodslocationid;
        private int classid;
        private int indclass;
        private int addressid;
        /**
         * condition, putmode and myrole are ints here, while AddGoods and EditGoods send the same
         * keys as strings. Any conversion between the two happens outside this class.
         */
        private int condition;
        private int putmode;
        private int myrole;
        /**
         * One comma-separated string, e.g. three tags joined by commas in the sample. Nothing here
         * splits it, so callers must do that themselves.
         */
        private String tagattr;
        private int collection;
        private int comnum;
        private String classname;
        private String indclassname;
        private String goodsloc;
        /**
         * Not in the sample response. It stays null unless set, so callers must check for null
         * before iterating.
         */
        private List<String> oldpic;
        /**
         * Not in the sample response. It defaults to 0 when it is never set.
         */
        private int tid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getGoodslocationid() {
            return goodslocationid;
        }

        public void setGoodslocationid(int goodslocationid) {
            this.goodslocationid = goodslocationid;
        }

        public int getClassid() {
            return classid;
        }

        public void setClassid(int classid) {
            this.classid = classid;
        }

        public int getIndclass() {
            return indclass;
        }

        public void setIndclass(int indclass) {
            this.indclass = indclass;
        }

        public int getAddressid() {
            return addressid;
        }

        public void setAddressid(int addressid) {
            this.addressid = addressid;
        }

        public int getCondition() {
            return condition;
        }

        public void setCondition(int condition) {
            this.condition = condition;
        }

        public int getPutmode() {
            return putmode;
        }

        public void setPutmode(int putmode) {
            this.putmode = putmode;
        }

        public int getMyrole() {
            return myrole;
        }

        public void setMyrole(int myrole) {
            this.myrole = myrole;
        }

        public String getTagattr() {
            return tagattr;
        }

        public void setTagattr(String tagattr) {
            this.tagattr = tagattr;
        }

        public int getCollection() {
            return collection;
        }

        public void setCollection(int collection) {
            this.collection = collection;
        }

        public int getComnum() {
            return comnum;
        }

        public void setComnum(int comnum) {
            this.comnum = comnum;
        }

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

        public String getIndclassname() {
            return indclassname;
        }

        public void setIndclassname(String indclassname) {
            this.indclassname = indclassname;
        }

        public String getGoodsloc() {
            return goodsloc;
        }

        public void setGoodsloc(String goodsloc) {
            this.goodsloc = goodsloc;
        }

        /**
         * Returns the list held by the bean itself, not a copy, so changes made by the caller show
         * up in the bean.
         */
        public List<String> getOldpic() {
            return oldpic;
        }

        public void setOldpic(List<String> oldpic) {
            this.oldpic = oldpic;
        }

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }
    }
}
