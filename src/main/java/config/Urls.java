/*
 * Builds endpoint URLs by prefixing SERVER, which is read once from a system property when the
 * class loads; a value set later has no effect.
 */
package config;

/**
 * 接口地址。服务器地址取系统属性 xiangui.server（以 '/' 结尾），默认 http://127.0.0.1:8089/。
 */
public class Urls {
    public static final String SERVER = System.getProperty("xiangui.server", "http://127.0.0.1:8089/");

    public static final String aboutus = SERVER + "page/aboutus.html";//关于我们
    public static final String tradeAgreement = SERVER + "page/tradeagreement.html";//交易协议
    public static final String peragreement = SERVER + "page/peragreement.html";//升级协议
    public static final String regagreement = SERVER + "page/regagreement.html";//注册协议
    public static final String seragreement = SERVER + "page/seragreement.html";//服务协议
    public static final String spread = SERVER + "page/spread.html";//推广

    /**
     * 例：Action("api_member") 为 http://127.0.0.1:8089/api_member
     */
    public static String Action(String name) {
        // name is appended unchanged, so it must not start with '/' while SERVER ends with one.
        return SERVER + name;
    }
}
