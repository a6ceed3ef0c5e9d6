/*
 * Maps ActionBean objects to rows of the ACTION_BEAN SQLite table for greenDAO, with the Long id
 * as the primary key. createTable and dropTable build or remove the table, bindValues writes an
 * entity's fields into a prepared statement, and readKey and readEntity rebuild keys and entities
 * from a cursor. Column positions 0 to 13 must agree across Properties, the CREATE TABLE text, the
 * cursor offsets and the bind indexes, which are those positions plus one. After an insert,
 * updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.jalletia.robot_android.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACTION_BEAN".
 */
public class ActionBeanDao extends AbstractDao<ActionBean, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "ACTION_BEAN";

    /**
     * Properties of entity ActionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; only Id
         * is the key, and it maps to the column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Duration = new Property(2, int.class, "duration", false, "DURATION");
        public final static Property StartTime = new Property(3, int.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(4, int.class, "endTime", false, "END_TIME");
        public final static Property Path = new Property(5, String.class, "path", false, "PATH");
        public final static Property Action = new Property(6, int.class, "action", false, "ACTION");
        public final static Property Eyes = new Property(7, int.class, "eyes", false, "EYES");
        public final static Property EyesMode = new Property(8, int.class, "eyesMode", false, "EYES_MODE");
        public final static Property Speed = new Property(9, int.class, "speed", false, "SPEED");
        public final static Property Res = new Property(10, int.class, "res", false, "RES");
        public final static Property SortNum = new Property(11, int.class, "sortNum", false, "SORT_NUM");
        public final static Property TabCount = new Property(12, int.class, "tabCount", false, "TAB_COUNT");
        /**
         * A boolean field kept in an INTEGER column as 1 or 0.
         */
        public final static Property IsEdit = new Property(13, boolean.class, "isEdit", false, "IS_EDIT");
    }


    public ActionBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * DaoSession builds each DAO with this constructor, passing itself.
     */
    public ActionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true a repeated call leaves an existing table alone; with false it
        // fails when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns for Java primitives are NOT NULL because those fields cannot hold null, while
        // NAME and PATH stay nullable TEXT; AUTOINCREMENT makes SQLite assign ids that are not
        // reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTION_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"DURATION\" INTEGER NOT NULL ," + // 2: duration
                "\"START_TIME\" INTEGER NOT NULL ," + // 3: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 4: endTime
                "\"PATH\" TEXT," + // 5: path
                "\"ACTION\" INTEGER NOT NULL ," + // 6: action
                "\"EYES\" INTEGER NOT NULL ," + // 7: eyes
                "\"EYES_MODE\" INTEGER NOT NULL ," + // 8: eyesMode
                "\"SPEED\" INTEGER NOT NULL ," + // 9: speed
                "\"RES\" INTEGER NOT NULL ," + // 10: res
                "\"SORT_NUM\" INTEGER NOT NULL ," + // 11: sortNum
                "\"TAB_COUNT\" INTEGER NOT NULL ," + // 12: tabCount
                "\"IS_EDIT\" INTEGER NOT NULL );"); // 13: isEdit
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, dropTable(db, true) runs DROP TABLE IF EXISTS "ACTION_BEAN".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActionBean entity) {
        // Clears earlier values first, so a bind skipped below for a null field leaves NULL
        // instead of a value left from an earlier use of the statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite picks the next id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Bind index is column ordinal plus one: duration has ordinal 2 and binds at 3.
        stmt.bindLong(3, entity.getDuration());
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getEndTime());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(6, path);
        }
        stmt.bindLong(7, entity.getAction());
        stmt.bindLong(8, entity.getEyes());
        stmt.bindLong(9, entity.getEyesMode());
        stmt.bindLong(10, entity.getSpeed());
        stmt.bindLong(11, entity.getRes());
        stmt.bindLong(12, entity.getSortNum());
        stmt.bindLong(13, entity.getTabCount());
        // Writes true as 1 and false as 0, which readEntity turns back with != 0.
        stmt.bindLong(14, entity.getIsEdit() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ActionBean entity) {
        // Same binding as the DatabaseStatement overload above; both must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getDuration());
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getEndTime());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(6, path);
        }
        stmt.bindLong(7, entity.getAction());
        stmt.bindLong(8, entity.getEyes());
        stmt.bindLong(9, entity.getEyesMode());
        stmt.bindLong(10, entity.getSpeed());
        stmt.bindLong(11, entity.getRes());
        stmt.bindLong(12, entity.getSortNum());
        stmt.bindLong(13, entity.getTabCount());
        stmt.bindLong(14, entity.getIsEdit() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, and the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ActionBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order; nullable columns become null, and isEdit is true
        // for any nonzero stored value, so a stored 1 reads as true.
        ActionBean entity = new ActionBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.getInt(offset + 2), // duration
                cursor.getInt(offset + 3), // startTime
                cursor.getInt(offset + 4), // endTime
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // path
                cursor.getInt(offset + 6), // action
                cursor.getInt(offset + 7), // eyes
                cursor.getInt(offset + 8), // eyesMode
                cursor.getInt(offset + 9), // speed
                cursor.getInt(offset + 10), // res
                cursor.getInt(offset + 11), // sortNum
                cursor.getInt(offset + 12), // tabCount
                cursor.getShort(offset + 13) != 0 // isEdit
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ActionBean entity, int offset) {
        // Refills an existing entity in place from the same column offsets used by the constructor
        // path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDuration(cursor.getInt(offset + 2));
        entity.setStartTime(cursor.getInt(offset + 3));
        entity.setEndTime(cursor.getInt(offset + 4));
        entity.setPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAction(cursor.getInt(offset + 6));
        entity.setEyes(cursor.getInt(offset + 7));
        entity.setEyesMode(cursor.getInt(offset + 8));
        entity.setSpeed(cursor.getInt(offset + 9));
        entity.setRes(cursor.getInt(offset + 10));
        entity.setSortNum(cursor.getInt(offset + 11));
        entity.setTabCount(cursor.getInt(offset + 12));
        entity.setIsEdit(cursor.getShort(offset + 13) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ActionBean entity, long rowId) {
        // The insert's row id becomes the entity's id; for an INTEGER PRIMARY KEY column SQLite
        // uses the row id as the key value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ActionBean entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ActionBean entity) {
        // Unlike getKey, expects a non-null entity; true means the entity has already been stored
        // or given an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
