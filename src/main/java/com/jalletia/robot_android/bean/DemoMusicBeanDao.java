/*
 * Maps DemoMusicBean objects to rows of DEMO_MUSIC_BEAN for greenDAO. bindValues writes an entity
 * into an insert or update statement, readKey and readEntity rebuild it from a cursor row starting
 * at a given offset, and updateKeyAfterInsert copies the new row id back into the bean. All of
 * these rely on one column order: _id, NAME, DURATION, SAVE_DURATION, PATH. isPlaying has no
 * column, so it is never written or read here.
 */
package com.jalletia.robot_android.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEMO_MUSIC_BEAN".
 */
public class DemoMusicBeanDao extends AbstractDao<DemoMusicBean, Long> {

    public static final String TABLENAME = "DEMO_MUSIC_BEAN";

    /**
     * Each ordinal is the column's offset in a cursor row and its statement parameter index less 1.
     */
    public static class Properties {
        /**
         * The id is the primary key, so it is the only property flagged true; Duration is a
         * primitive int, matching its NOT NULL column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Duration = new Property(2, int.class, "duration", false, "DURATION");
        public final static Property SaveDuration = new Property(3, String.class, "saveDuration", false, "SAVE_DURATION");
        public final static Property Path = new Property(4, String.class, "path", false, "PATH");
    }

    public DemoMusicBeanDao(DaoConfig config) {
        super(config);
    }

    public DemoMusicBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT stops SQLite from handing out the ids of deleted rows again; DURATION is
        // NOT NULL to match its int field.
        db.execSQL("CREATE TABLE " + constraint + "\"DEMO_MUSIC_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"DURATION\" INTEGER NOT NULL ," + // 2: duration
                "\"SAVE_DURATION\" TEXT," + // 3: saveDuration
                "\"PATH\" TEXT);"); // 4: path
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEMO_MUSIC_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DemoMusicBean entity) {
        // Clearing comes first because a statement can be reused: a null field skips its bind and
        // must leave NULL, not the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so the insert gets NULL and SQLite assigns the
        // next id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getDuration());
        String saveDuration = entity.getSaveDuration();
        if (saveDuration != null) {
            stmt.bindString(4, saveDuration);
        }
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DemoMusicBean entity) {
        // Wraps the raw SQLite statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is in the column at offset+0, and a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DemoMusicBean readEntity(Cursor cursor, int offset) {
        DemoMusicBean entity = new DemoMusicBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DemoMusicBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Read without a null check, since the DURATION column is NOT NULL.
        entity.setDuration(cursor.getInt(offset + 2));
        entity.setSaveDuration(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(DemoMusicBean entity, long rowId) {
        // Stores the row id SQLite returned, so an entity inserted with a null id can be updated
        // or deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DemoMusicBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DemoMusicBean entity) {
        // An entity with no id yet counts as not stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities can be updated in place by their key.
        return true;
    }
}
