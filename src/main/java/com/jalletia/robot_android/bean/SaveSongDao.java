/*
 * Maps SaveSong objects to rows of SAVE_SONG for greenDAO. bindValues turns an entity into
 * statement parameters 1 to 10. readEntity either builds a new SaveSong through its ten-argument
 * constructor or refills an existing one through setters, and updateKeyAfterInsert writes the new
 * row id back. Properties, createTable, bindValues and both readEntity methods share one column
 * order, so a column that is added or moved must change in each of them and in SaveSong's
 * constructor.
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
 * DAO for table "SAVE_SONG".
 */
public class SaveSongDao extends AbstractDao<SaveSong, Long> {

    public static final String TABLENAME = "SAVE_SONG";

    /**
     * Each ordinal is the column's offset in a cursor row and its statement parameter index less 1.
     */
    public static class Properties {
        /**
         * Each column sits at cursor offset plus ordinal and at parameter ordinal plus 1; for
         * example, Duration has ordinal 4, so it is read at offset+4 and bound as parameter 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Singer = new Property(2, String.class, "singer", false, "SINGER");
        public final static Property Size = new Property(3, long.class, "size", false, "SIZE");
        public final static Property Duration = new Property(4, int.class, "duration", false, "DURATION");
        public final static Property Path = new Property(5, String.class, "path", false, "PATH");
        public final static Property AlbumId = new Property(6, long.class, "albumId", false, "ALBUM_ID");
        public final static Property SongId = new Property(7, long.class, "songId", false, "SONG_ID");
        public final static Property SaveStaus = new Property(8, int.class, "saveStaus", false, "SAVE_STAUS");
        public final static Property SaveDuration = new Property(9, String.class, "saveDuration", false, "SAVE_DURATION");
    }

    public SaveSongDao(DaoConfig config) {
        super(config);
    }

    public SaveSongDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields get NOT NULL columns; _id and the String columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SAVE_SONG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SINGER\" TEXT," + // 2: singer
                "\"SIZE\" INTEGER NOT NULL ," + // 3: size
                "\"DURATION\" INTEGER NOT NULL ," + // 4: duration
                "\"PATH\" TEXT," + // 5: path
                "\"ALBUM_ID\" INTEGER NOT NULL ," + // 6: albumId
                "\"SONG_ID\" INTEGER NOT NULL ," + // 7: songId
                "\"SAVE_STAUS\" INTEGER NOT NULL ," + // 8: saveStaus
                "\"SAVE_DURATION\" TEXT);"); // 9: saveDuration
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws; DevOpenHelper passes true.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVE_SONG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SaveSong entity) {
        // A reused statement keeps its old values unless cleared, so a null name, singer, path or
        // saveDuration would otherwise carry over from the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String singer = entity.getSinger();
        if (singer != null) {
            stmt.bindString(3, singer);
        }
        // Primitive fields are always bound, so size, duration, albumId, songId and saveStaus are
        // written even when they are 0.
        stmt.bindLong(4, entity.getSize());
        stmt.bindLong(5, entity.getDuration());
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(6, path);
        }
        stmt.bindLong(7, entity.getAlbumId());
        stmt.bindLong(8, entity.getSongId());
        stmt.bindLong(9, entity.getSaveStaus());
        String saveDuration = entity.getSaveDuration();
        if (saveDuration != null) {
            stmt.bindString(10, saveDuration);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SaveSong entity) {
        // Lets the raw SQLite overload reuse the same binding code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SaveSong readEntity(Cursor cursor, int offset) {
        // Builds the entity in one step, in column order; the NULL checks apply only to the
        // columns that allow NULL, which are id and the four strings.
        return new SaveSong( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // singer
                cursor.getLong(offset + 3), // size
                cursor.getInt(offset + 4), // duration
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // path
                cursor.getLong(offset + 6), // albumId
                cursor.getLong(offset + 7), // songId
                cursor.getInt(offset + 8), // saveStaus
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // saveDuration
        );
    }

    @Override
    public void readEntity(Cursor cursor, SaveSong entity, int offset) {
        // Same mapping as the constructor form, but into an existing object, which greenDAO uses
        // to refresh an entity already in memory.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSinger(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSize(cursor.getLong(offset + 3));
        entity.setDuration(cursor.getInt(offset + 4));
        entity.setPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAlbumId(cursor.getLong(offset + 6));
        entity.setSongId(cursor.getLong(offset + 7));
        entity.setSaveStaus(cursor.getInt(offset + 8));
        entity.setSaveDuration(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(SaveSong entity, long rowId) {
        // Copies SQLite's new row id into the entity, so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SaveSong entity) {
        // A null entity gives a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SaveSong entity) {
        // An entity with no id yet counts as not stored, so saving it inserts a row rather than
        // updating one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
