/*
 * Holds the response for an item's detail or edit view. It has a status envelope of errcode,
 * result and message, plus a nested DataBean that carries the item itself. The field names mirror
 * the keys of the sample response in the comment below. Each field is reached through a plain
 * getter and setter that do no checks or conversion. Reference fields start as null and int fields
 * as 0 until they are set.
 */
package dao.ApiDao;

import java.util.List;

/**
 * 物品详情、编辑详情
 */
public class ApiGoodsShow {

    /**
     * errcode : 0
     * result : success
     * message :
     * data : {"id":3,"title":"trehtyjhfshgfgjuu","content":"重启后wew","price":"12.11","goodslocationid":1,"classid":22,"indclass":3,"addressid":0,"condition":3,"putmode":3,"myrole":"1","tagattr":"有一定折扣","collection":0,"comnum":0,"classname":"点心口粮","indclassname":"兼职","oldpic":["goodspic/b8516676e857cd6e90a7812c8e97d45b.jpg"],"tid":0}
     */

    private int errcode;
    /**
     * result is the text status, given as "success" next to errcode 0 in the sample.
     */
    private String result;
    private String message;
    /**
     * data stays null until it is set, so check it before reading any item field.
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
     * Item record held in data. Every field is changed only through its setter, so for the int
     * fields a value never set and an explicit 0 read the same.
     */
    public static class DataBean {
        /**
         * id : 3
         * title : trehtyjhfshgfgjuu
         * content : 重启后wew
         * price : 12.11
         * goodslocationid : 1
         * classid : 22
         * indclass : 3
         * addressid : 0
         * condition : 3
         * putmode : 3
         * myrole : 1
         * tagattr : 有一定折扣
         * collection : 0
         * comnum : 0
         * classname : 点心口粮
         * indclassname : 兼职
         * oldpic : ["goodspic/b8516676e857cd6e90a7812c8e97d45b.jpg"]
         * tid : 0
         */

        private int id;
        private String title;
        private String content;
        /**
         * Price is kept as text, as in the sample "12.11", so its decimal digits are stored
         * exactly as given. Parse it before doing arithmetic.
         */
        private String price;
        /**
         * goodslocationid, classid, indclass and addressid are numeric references. The sample
         * pairs classid 22 with the classname text and indclass 3 with the indclassname text.
         */
        private int goodslocationid;
        private int classid;
        private int indclass;
        private int addressid;
        /**
         * condition, putmode and myrole are stored as bare integer codes, 3, 3 and 1 in the
         * sample. collection and comnum are plain ints, both 0 in the sample.
         */
        private int condition;
        private int putmode;
        private int myrole;
        private String tagattr;
        private int collection;
        private int comnum;
        private String classname;
        private String indclassname;
        /**
         * goodsloc has no key in the sample response, so it reads null whenever it is never set.
         */
        private String goodsloc;
        private int tid;
        /**
         * oldpic holds image paths relative to the server, shaped like "goodspic/<name>.jpg" in
         * the sample.
         */
        private List<String> oldpic;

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
         * Returns the stored list itself, not a copy, so changes made by the caller show up in
         * this object.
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
