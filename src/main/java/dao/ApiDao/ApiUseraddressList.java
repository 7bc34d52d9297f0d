/*
 * Reply holding a list of saved addresses, with no error code. Only DataBean is Serializable, so a
 * single row can be serialized on its own while the outer reply cannot.
 */
package dao.ApiDao;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * 我的地址
 */
public class ApiUseraddressList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        /**
         * default is a Java keyword and cannot name a field, so Gson's SerializedName maps the
         * JSON key "default" onto defaultX. The field can be renamed freely, but removing the
         * annotation leaves it 0.
         */
        @SerializedName("default")
        private int defaultX;
        private String fullname;
        private String phone;
        private String address;
        private String street;
        private String postcode;
        private int cityid;

        public int getId() {
            return id;
        }

        public int getDefaultX() {
            return defaultX;
        }

        public String getFullname() {
            return fullname;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getStreet() {
            return street;
        }

        public String getPostcode() {
            return postcode;
        }

        public int getCityid() {
            return cityid;
        }
    }
}
