package dao.ApiDao;

/**
 * 地址详情
 */
public class ShowAddressDao {
}
