/*
 * Builds the session that owns the single AnalysisModelDao. It copies that DAO's config from the
 * supplied map, gives the copy an identity scope of the requested type, builds the DAO with it and
 * registers it for AnalysisModel.
 */
package com.garvinex.sdk.analytics.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig analysisModelDaoConfig;

    private final AnalysisModelDao analysisModelDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for AnalysisModelDao.class or this line throws; the clone
        // keeps this session's identity scope apart from the shared config.
        analysisModelDaoConfig = daoConfigMap.get(AnalysisModelDao.class).clone();
        analysisModelDaoConfig.initIdentityScope(type);

        analysisModelDao = new AnalysisModelDao(analysisModelDaoConfig, this);

        registerDao(AnalysisModel.class, analysisModelDao);
    }
    
    public void clear() {
        analysisModelDaoConfig.getIdentityScope().clear();
    }

    public AnalysisModelDao getAnalysisModelDao() {
        return analysisModelDao;
    }

}
