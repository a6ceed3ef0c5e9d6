/*
 * Holds one DAO for each of ActionBean, DemoMusicBean and SaveSong, all working on the session's
 * database. The constructor clones each entity's DaoConfig from the given map and sets up an
 * identity scope of the requested type. It then builds the DAO with this session and registers it
 * under its entity class. clear empties all three identity scopes.
 */
package com.jalletia.robot_android.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig actionBeanDaoConfig;
    private final DaoConfig demoMusicBeanDaoConfig;
    private final DaoConfig saveSongDaoConfig;

    private final ActionBeanDao actionBeanDao;
    private final DemoMusicBeanDao demoMusicBeanDao;
    private final SaveSongDao saveSongDao;

    public DaoSession(Database database, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(database);

        // Cloning gives this session its own identity scope instead of one shared with other
        // sessions built from the same map; the map must hold an entry for each of the three DAO
        // classes, or the clone call fails on null.
        actionBeanDaoConfig = daoConfigMap.get(ActionBeanDao.class).clone();
        actionBeanDaoConfig.initIdentityScope(type);

        demoMusicBeanDaoConfig = daoConfigMap.get(DemoMusicBeanDao.class).clone();
        demoMusicBeanDaoConfig.initIdentityScope(type);

        saveSongDaoConfig = daoConfigMap.get(SaveSongDao.class).clone();
        saveSongDaoConfig.initIdentityScope(type);

        // The DAOs are built after their configs have identity scopes, so each one uses its
        // session's scope.
        actionBeanDao = new ActionBeanDao(actionBeanDaoConfig, this);
        demoMusicBeanDao = new DemoMusicBeanDao(demoMusicBeanDaoConfig, this);
        saveSongDao = new SaveSongDao(saveSongDaoConfig, this);

        // Registration lets the session's generic entity methods find the right DAO from an
        // entity's class.
        registerDao(ActionBean.class, actionBeanDao);
        registerDao(DemoMusicBean.class, demoMusicBeanDao);
        registerDao(SaveSong.class, saveSongDao);
    }
    
    /**
     * Drops cached entities, so later loads read rows from the database again instead of returning
     * cached objects.
     */
    public void clear() {
        actionBeanDaoConfig.clearIdentityScope();
        demoMusicBeanDaoConfig.clearIdentityScope();
        saveSongDaoConfig.clearIdentityScope();
    }

    public ActionBeanDao getActionBeanDao() {
        return actionBeanDao;
    }

    public DemoMusicBeanDao getDemoMusicBeanDao() {
        return demoMusicBeanDao;
    }

    public SaveSongDao getSaveSongDao() {
        return saveSongDao;
    }

}
