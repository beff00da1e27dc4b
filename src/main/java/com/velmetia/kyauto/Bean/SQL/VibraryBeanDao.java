/*
 * greenDAO DAO that maps VibraryBean to table VIBRARY_BEAN, with a Long key in column _id.
 */
package com.velmetia.kyauto.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Carries VibraryBean objects to and from VIBRARY_BEAN rows for greenDAO's generic insert, load,
 * update and delete code. Properties lists the seven columns with their ordinals, createTable and
 * dropTable run the DDL, bindValues fills a statement from an object, readKey and readEntity turn
 * cursor columns back into a key or an object, and updateKeyAfterInsert writes the new row id into
 * the object. These members all depend on one column order: id, vibraryID, vibraryName,
 * vibraryType, vibraryValue, time, remark.
 */
public class VibraryBeanDao extends AbstractDao<VibraryBean, Long> {

    public static final String TABLENAME = "VIBRARY_BEAN";

    /**
     * Properties of entity VibraryBean; ordinals match the column order of createTable.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Besides _id, vibraryID is the only column createTable marks UNIQUE.
         */
        public final static Property VibraryID = new Property(1, String.class, "vibraryID", false, "VIBRARY_ID");
        public final static Property VibraryName = new Property(2, String.class, "vibraryName", false, "VIBRARY_NAME");
        public final static Property VibraryType = new Property(3, String.class, "vibraryType", false, "VIBRARY_TYPE");
        public final static Property VibraryValue = new Property(4, String.class, "vibraryValue", false, "VIBRARY_VALUE");
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
        public final static Property Remark = new Property(6, String.class, "remark", false, "REMARK");
    }

    public VibraryBeanDao(DaoConfig config) {
        super(config);
    }

    public VibraryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists false, running this on a database that already has the table throws
        // instead of leaving it alone.
        db.execSQL("CREATE TABLE " + constraint + "\"VIBRARY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VIBRARY_ID\" TEXT UNIQUE ," + // 1: vibraryID
                "\"VIBRARY_NAME\" TEXT," + // 2: vibraryName
                "\"VIBRARY_TYPE\" TEXT," + // 3: vibraryType
                "\"VIBRARY_VALUE\" TEXT," + // 4: vibraryValue
                "\"TIME\" TEXT," + // 5: time
                "\"REMARK\" TEXT);"); // 6: remark
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIBRARY_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VibraryBean entity) {
        // Clearing first matters because the statement is reused: a field null in this entity
        // would otherwise keep the previous entity's bound value rather than becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // An id left unbound is NULL, and inserting NULL into an INTEGER PRIMARY KEY makes
            // SQLite choose the row id.
            stmt.bindLong(1, id);
        }

        String vibraryID = entity.getVibraryID();
        if (vibraryID != null) {
            stmt.bindString(2, vibraryID);
        }

        String vibraryName = entity.getVibraryName();
        if (vibraryName != null) {
            stmt.bindString(3, vibraryName);
        }

        String vibraryType = entity.getVibraryType();
        if (vibraryType != null) {
            // Bind index is ordinal plus one: vibraryType has ordinal 3, so it binds at 4; remark
            // (ordinal 6) binds at 7.
            stmt.bindString(4, vibraryType);
        }

        String vibraryValue = entity.getVibraryValue();
        if (vibraryValue != null) {
            stmt.bindString(5, vibraryValue);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VibraryBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VibraryBean readEntity(Cursor cursor, int offset) {
        // Reads column offset + i for ordinal i, so with offset 0 the remark comes from column 6;
        // every NULL column becomes a null field.
        return new VibraryBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // vibraryID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // vibraryName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // vibraryType
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // vibraryValue
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // time
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // remark
        );
    }

    @Override
    public void readEntity(Cursor cursor, VibraryBean entity, int offset) {
        // Fills an existing object in place, id included, so the caller keeps the same instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVibraryID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVibraryName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVibraryType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVibraryValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(VibraryBean entity, long rowId) {
        // Example: after rows with ids 1 and 2 were inserted and row 2 deleted, AUTOINCREMENT
        // makes the next rowId 3, not 2, and that becomes id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VibraryBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(VibraryBean entity) {
        // Assumes a non-null entity; a null id means the object has no row yet, so greenDAO treats
        // it as unsaved.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true means objects of this entity may be changed and written back with update.
        return true;
    }
}
