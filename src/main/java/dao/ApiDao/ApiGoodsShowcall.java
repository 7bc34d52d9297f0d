/*
 * Read-only reply for one item's details. An error code and a message wrap a DataBean, which holds
 * the item and, nested inside it, a MyrecBean with a name, a phone and an address split into
 * province, city, area and street. No member assigns any field, so a reader must null-check data
 * and then myrec before reading down the chain. A missing number reads as 0.
 */
package dao.ApiDao;

/**
 * 物品详情
 */
public class ApiGoodsShowcall {
    private int errcode;
    private String message;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Item payload. uid is a String while id and typeid are ints, so the two kinds of id cannot be
     * compared without converting one of them.
     */
    public static class DataBean {
        private int id;
        private int typeid;
        private int zan;
        private String uid;
        private String detail;
        private String title;
        /**
         * The price is kept as text, so "9.90" stays exactly as received, and any sum needs
         * parsing first.
         */
        private String price;
        private String thumbpic;
        private String nickname;
        private String photo;
        private MyrecBean myrec;

        public int getId() {
            return id;
        }

        public int getTypeid() {
            return typeid;
        }

        public int getZan() {
            return zan;
        }

        public String getUid() {
            return uid;
        }

        public String getDetail() {
            return detail;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getThumbpic() {
            return thumbpic;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public MyrecBean getMyrec() {
            return myrec;
        }

        /**
         * Contact and address record nested under the item; it stays null unless the reply fills
         * it.
         */
        public static class MyrecBean {
            private int id;
            private String fullname;
            private String phone;
            private String province;
            private String city;
            private String area;
            private String street;

            public int getId() {
                return id;
            }

            public String getFullname() {
                return fullname;
            }

            public String getPhone() {
                return phone;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public String getStreet() {
                return street;
            }
        }
    }
}
