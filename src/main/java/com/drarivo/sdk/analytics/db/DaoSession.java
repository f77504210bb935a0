/*
 * greenDAO session that owns the one AnalysisModelDao and its identity cache, built from a shared
 * config map.
 */
package com.drarivo.sdk.analytics.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig analysisModelDaoConfig;

    private final AnalysisModelDao analysisModelDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning gives this session its own config and identity scope, so two sessions never
        // share cached entities; the map must hold an entry for AnalysisModelDao or this throws.
        analysisModelDaoConfig = daoConfigMap.get(AnalysisModelDao.class).clone();
        analysisModelDaoConfig.initIdentityScope(type);

        analysisModelDao = new AnalysisModelDao(analysisModelDaoConfig, this);

        // Registering lets the base session's generic entity calls find this DAO for
        // AnalysisModel.
        registerDao(AnalysisModel.class, analysisModelDao);
    }
    
    /**
     * Empties the identity cache, so later reads rebuild entities from the database instead of
     * returning cached objects.
     */
    public void clear() {
        analysisModelDaoConfig.getIdentityScope().clear();
    }

    public AnalysisModelDao getAnalysisModelDao() {
        return analysisModelDao;
    }

}
