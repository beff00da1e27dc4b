/*
 * greenDAO DAO that maps RemoteDevBean to table REMOTE_DEV_BEAN, with a Long key in column _id.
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
 * Converts between RemoteDevBean objects and REMOTE_DEV_BEAN rows for greenDAO's generic code.
 * Properties gives each field an ordinal and column name, the static methods create and drop the
 * table, bindValues copies an object into a prepared statement, readKey and readEntity rebuild a
 * key or object from a cursor, and updateKeyAfterInsert writes the new row id back. Every one of
 * them depends on the column order id, devID, devName.
 */
public class RemoteDevBeanDao extends AbstractDao<RemoteDevBean, Long> {

    public static final String TABLENAME = "REMOTE_DEV_BEAN";

    /**
     * Properties of entity RemoteDevBean; ordinals match the column order of createTable.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * DEV_ID is the column RemoteDevBeanSqlUtil.searchByID matches against.
         */
        public final static Property DevID = new Property(1, String.class, "devID", false, "DEV_ID");
        public final static Property DevName = new Property(2, String.class, "devName", false, "DEV_NAME");
    }

    public RemoteDevBeanDao(DaoConfig config) {
        super(config);
    }

    public RemoteDevBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With DEV_ID UNIQUE, a plain insert of a second row with the same non-null devID fails,
        // while insertOrReplace replaces the old row.
        db.execSQL("CREATE TABLE " + constraint + "\"REMOTE_DEV_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEV_ID\" TEXT UNIQUE ," + // 1: devID
                "\"DEV_NAME\" TEXT);"); // 2: devName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMOTE_DEV_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RemoteDevBean entity) {
        // Without this, a field that is null in this entity would keep the value bound for the
        // entity before it on the reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Index is ordinal plus one, so devID (ordinal 1) binds at 2 and devName at 3; an
            // unbound id leaves the row id to SQLite on insert.
            stmt.bindLong(1, id);
        }

        String devID = entity.getDevID();
        if (devID != null) {
            stmt.bindString(2, devID);
        }

        String devName = entity.getDevName();
        if (devName != null) {
            stmt.bindString(3, devName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RemoteDevBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RemoteDevBean readEntity(Cursor cursor, int offset) {
        // Column i of the entity is read at offset + i, so with offset 0 devName comes from column
        // 2; NULL columns give null fields.
        return new RemoteDevBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // devID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // devName
        );
    }

    @Override
    public void readEntity(Cursor cursor, RemoteDevBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDevID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDevName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(RemoteDevBean entity, long rowId) {
        // Example: if the highest id ever used is 3, the next insert returns rowId 4 and this sets
        // id to 4.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RemoteDevBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(RemoteDevBean entity) {
        // Throws on a null entity, unlike getKey; a null id marks an object not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
