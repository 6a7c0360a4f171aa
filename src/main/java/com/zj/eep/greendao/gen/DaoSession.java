/*
 * Holds one session over the database and builds the data access objects for movie history,
 * resource beans and user properties. The constructor takes the shared config map, copies each
 * entry and sets up its identity scope. It then creates each access object against its own config
 * and this session, and registers each one by entity class. Callers fetch the access objects
 * through the getters, and clear() empties the cached entities of all three.
 */
package com.zj.eep.greendao.gen;

import com.zj.eep.pojo.MovieHistory;
import com.zj.eep.pojo.ResouceBean;
import com.zj.eep.pojo.UserProperties;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig movieHistoryDaoConfig;
    private final DaoConfig resouceBeanDaoConfig;
    private final DaoConfig userPropertiesDaoConfig;

    private final MovieHistoryDao movieHistoryDao;
    private final ResouceBeanDao resouceBeanDao;
    private final UserPropertiesDao userPropertiesDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each config is cloned so the identity scope set up here belongs to this session only;
        // the map must hold an entry for each of the three DAO classes.
        movieHistoryDaoConfig = daoConfigMap.get(MovieHistoryDao.class).clone();
        movieHistoryDaoConfig.initIdentityScope(type);

        resouceBeanDaoConfig = daoConfigMap.get(ResouceBeanDao.class).clone();
        resouceBeanDaoConfig.initIdentityScope(type);

        userPropertiesDaoConfig = daoConfigMap.get(UserPropertiesDao.class).clone();
        userPropertiesDaoConfig.initIdentityScope(type);

        movieHistoryDao = new MovieHistoryDao(movieHistoryDaoConfig, this);
        resouceBeanDao = new ResouceBeanDao(resouceBeanDaoConfig, this);
        userPropertiesDao = new UserPropertiesDao(userPropertiesDaoConfig, this);

        // Registering maps the entity class to its DAO, so generic session calls given an entity
        // object can find the right DAO.
        registerDao(MovieHistory.class, movieHistoryDao);
        registerDao(ResouceBean.class, resouceBeanDao);
        registerDao(UserProperties.class, userPropertiesDao);
    }
    
    /**
     * Drops the cached entity instances of all three identity scopes without touching the database
     * rows.
     */
    public void clear() {
        movieHistoryDaoConfig.clearIdentityScope();
        resouceBeanDaoConfig.clearIdentityScope();
        userPropertiesDaoConfig.clearIdentityScope();
    }

    public MovieHistoryDao getMovieHistoryDao() {
        return movieHistoryDao;
    }

    public ResouceBeanDao getResouceBeanDao() {
        return resouceBeanDao;
    }

    public UserPropertiesDao getUserPropertiesDao() {
        return userPropertiesDao;
    }

}
