/*
 * Builds the greenDAO session for the PhotoText and Test entities. For each one it clones the
 * shared DAO configuration, gives the copy an identity scope of the requested type, creates the
 * DAO on it and registers it under its entity class. clear empties both identity scopes, dropping
 * cached entities, and the getters return the DAOs made once in the constructor.
 */
package dao.greendao;

import dao.PhotoText;
import dao.Test;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig photoTextDaoConfig;
    private final DaoConfig testDaoConfig;

    private final PhotoTextDao photoTextDao;
    private final TestDao testDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map. A missing map entry throws here.
        photoTextDaoConfig = daoConfigMap.get(PhotoTextDao.class).clone();
        photoTextDaoConfig.initIdentityScope(type);

        testDaoConfig = daoConfigMap.get(TestDao.class).clone();
        testDaoConfig.initIdentityScope(type);

        photoTextDao = new PhotoTextDao(photoTextDaoConfig, this);
        testDao = new TestDao(testDaoConfig, this);

        registerDao(PhotoText.class, photoTextDao);
        registerDao(Test.class, testDao);
    }
    
    public void clear() {
        photoTextDaoConfig.clearIdentityScope();
        testDaoConfig.clearIdentityScope();
    }

    public PhotoTextDao getPhotoTextDao() {
        return photoTextDao;
    }

    public TestDao getTestDao() {
        return testDao;
    }

}
