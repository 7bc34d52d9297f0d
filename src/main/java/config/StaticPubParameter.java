package config;

/**
 * 公共参数
 */
public class StaticPubParameter {
    //分享标题前缀
    public static final String Share_Info = "Xiangui：";
    //高德定位的城市，由 GetAmapLocationService 写入
    public static String getAmapCity;
}
