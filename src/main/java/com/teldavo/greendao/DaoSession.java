/*
 * Builds one DAO for each of the twelve entity tables on a single database connection, so callers
 * reach every table through one object. The constructor clones each DaoConfig from the supplied
 * map, gives the clone an identity scope, builds the DAO on that clone, and then registers each
 * DAO under its entity class with the base session. clear() empties the identity scopes held by
 * those per-session configs, and the getters return the DAOs built once in the constructor.
 */
package com.teldavo.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session configs, one per DAO; each holds the identity scope that clear() empties, which
     * is why they are kept as fields.
     */
    private final DaoConfig nor_cityDaoConfig;
    private final DaoConfig nor_brandDaoConfig;
    private final DaoConfig nor_seriesDaoConfig;
    private final DaoConfig nor_series_groupDaoConfig;
    private final DaoConfig nor_modelDaoConfig;
    private final DaoConfig eva_color_bodyDaoConfig;
    private final DaoConfig eva_brandDaoConfig;
    private final DaoConfig eva_seriesDaoConfig;
    private final DaoConfig eva_series_groupDaoConfig;
    private final DaoConfig eva_modelDaoConfig;
    private final DaoConfig eva_provDaoConfig;
    private final DaoConfig eva_cityDaoConfig;

    /**
     * Built once in the constructor and returned by the getters; being final, a session never
     * swaps one of these DAOs for another.
     */
    private final nor_cityDao nor_cityDao;
    private final nor_brandDao nor_brandDao;
    private final nor_seriesDao nor_seriesDao;
    private final nor_series_groupDao nor_series_groupDao;
    private final nor_modelDao nor_modelDao;
    private final eva_color_bodyDao eva_color_bodyDao;
    private final eva_brandDao eva_brandDao;
    private final eva_seriesDao eva_seriesDao;
    private final eva_series_groupDao eva_series_groupDao;
    private final eva_modelDao eva_modelDao;
    private final eva_provDao eva_provDao;
    private final eva_cityDao eva_cityDao;

    /**
     * daoConfigMap must hold an entry for each of the twelve DAO classes used below; a missing key
     * makes get return null and the following clone call throw NullPointerException. type decides
     * what kind of identity scope each cloned config gets.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned before initIdentityScope is called, so the scope is set on the
        // clone this session keeps and not on the object stored in the map.
        nor_cityDaoConfig = daoConfigMap.get(nor_cityDao.class).clone();
        nor_cityDaoConfig.initIdentityScope(type);

        nor_brandDaoConfig = daoConfigMap.get(nor_brandDao.class).clone();
        nor_brandDaoConfig.initIdentityScope(type);

        nor_seriesDaoConfig = daoConfigMap.get(nor_seriesDao.class).clone();
        nor_seriesDaoConfig.initIdentityScope(type);

        nor_series_groupDaoConfig = daoConfigMap.get(nor_series_groupDao.class).clone();
        nor_series_groupDaoConfig.initIdentityScope(type);

        nor_modelDaoConfig = daoConfigMap.get(nor_modelDao.class).clone();
        nor_modelDaoConfig.initIdentityScope(type);

        eva_color_bodyDaoConfig = daoConfigMap.get(eva_color_bodyDao.class).clone();
        eva_color_bodyDaoConfig.initIdentityScope(type);

        eva_brandDaoConfig = daoConfigMap.get(eva_brandDao.class).clone();
        eva_brandDaoConfig.initIdentityScope(type);

        eva_seriesDaoConfig = daoConfigMap.get(eva_seriesDao.class).clone();
        eva_seriesDaoConfig.initIdentityScope(type);

        eva_series_groupDaoConfig = daoConfigMap.get(eva_series_groupDao.class).clone();
        eva_series_groupDaoConfig.initIdentityScope(type);

        eva_modelDaoConfig = daoConfigMap.get(eva_modelDao.class).clone();
        eva_modelDaoConfig.initIdentityScope(type);

        eva_provDaoConfig = daoConfigMap.get(eva_provDao.class).clone();
        eva_provDaoConfig.initIdentityScope(type);

        eva_cityDaoConfig = daoConfigMap.get(eva_cityDao.class).clone();
        eva_cityDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its identity scope, because each DAO
        // constructor receives its config together with this session.
        nor_cityDao = new nor_cityDao(nor_cityDaoConfig, this);
        nor_brandDao = new nor_brandDao(nor_brandDaoConfig, this);
        nor_seriesDao = new nor_seriesDao(nor_seriesDaoConfig, this);
        nor_series_groupDao = new nor_series_groupDao(nor_series_groupDaoConfig, this);
        nor_modelDao = new nor_modelDao(nor_modelDaoConfig, this);
        eva_color_bodyDao = new eva_color_bodyDao(eva_color_bodyDaoConfig, this);
        eva_brandDao = new eva_brandDao(eva_brandDaoConfig, this);
        eva_seriesDao = new eva_seriesDao(eva_seriesDaoConfig, this);
        eva_series_groupDao = new eva_series_groupDao(eva_series_groupDaoConfig, this);
        eva_modelDao = new eva_modelDao(eva_modelDaoConfig, this);
        eva_provDao = new eva_provDao(eva_provDaoConfig, this);
        eva_cityDao = new eva_cityDao(eva_cityDaoConfig, this);

        // Each DAO is keyed by its entity class, which lets the base session's generic entity
        // methods find the right DAO for an object; this runs last so only fully built DAOs are
        // registered.
        registerDao(nor_city.class, nor_cityDao);
        registerDao(nor_brand.class, nor_brandDao);
        registerDao(nor_series.class, nor_seriesDao);
        registerDao(nor_series_group.class, nor_series_groupDao);
        registerDao(nor_model.class, nor_modelDao);
        registerDao(eva_color_body.class, eva_color_bodyDao);
        registerDao(eva_brand.class, eva_brandDao);
        registerDao(eva_series.class, eva_seriesDao);
        registerDao(eva_series_group.class, eva_series_groupDao);
        registerDao(eva_model.class, eva_modelDao);
        registerDao(eva_prov.class, eva_provDao);
        registerDao(eva_city.class, eva_cityDao);
    }
    
    /**
     * Empties the identity scope of each of the twelve configs, so later loads read rows from the
     * database instead of returning instances cached earlier in this session; the DAOs and the
     * database are left as they are.
     */
    public void clear() {
        nor_cityDaoConfig.getIdentityScope().clear();
        nor_brandDaoConfig.getIdentityScope().clear();
        nor_seriesDaoConfig.getIdentityScope().clear();
        nor_series_groupDaoConfig.getIdentityScope().clear();
        nor_modelDaoConfig.getIdentityScope().clear();
        eva_color_bodyDaoConfig.getIdentityScope().clear();
        eva_brandDaoConfig.getIdentityScope().clear();
        eva_seriesDaoConfig.getIdentityScope().clear();
        eva_series_groupDaoConfig.getIdentityScope().clear();
        eva_modelDaoConfig.getIdentityScope().clear();
        eva_provDaoConfig.getIdentityScope().clear();
        eva_cityDaoConfig.getIdentityScope().clear();
    }

    public nor_cityDao getNor_cityDao() {
        return nor_cityDao;
    }

    public nor_brandDao getNor_brandDao() {
        return nor_brandDao;
    }

    public nor_seriesDao getNor_seriesDao() {
        return nor_seriesDao;
    }

    public nor_series_groupDao getNor_series_groupDao() {
        return nor_series_groupDao;
    }

    public nor_modelDao getNor_modelDao() {
        return nor_modelDao;
    }

    public eva_color_bodyDao getEva_color_bodyDao() {
        return eva_color_bodyDao;
    }

    public eva_brandDao getEva_brandDao() {
        return eva_brandDao;
    }

    public eva_seriesDao getEva_seriesDao() {
        return eva_seriesDao;
    }

    public eva_series_groupDao getEva_series_groupDao() {
        return eva_series_groupDao;
    }

    public eva_modelDao getEva_modelDao() {
        return eva_modelDao;
    }

    public eva_provDao getEva_provDao() {
        return eva_provDao;
    }

    public eva_cityDao getEva_cityDao() {
        return eva_cityDao;
    }

}
