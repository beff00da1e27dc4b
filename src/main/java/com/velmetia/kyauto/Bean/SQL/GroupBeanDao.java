/*
 * greenDAO DAO that maps GroupBean to table GROUP_BEAN, with a Long key in column _id.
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
 * Maps GroupBean objects to GROUP_BEAN rows for greenDAO's generic insert, query, update and
 * delete code. Properties fixes each field's column ordinal, createTable and dropTable run the
 * DDL, bindValues writes an object into a statement, readKey and readEntity read a key or object
 * from a cursor, and updateKeyAfterInsert stores the new row id. All of them rely on the same
 * column order: id, groupID, groupName.
 */
public class GroupBeanDao extends AbstractDao<GroupBean, Long> {

    public static final String TABLENAME = "GROUP_BEAN";

    /**
     * Properties of entity GroupBean; ordinals match the column order of createTable.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupID = new Property(1, String.class, "groupID", false, "GROUP_ID");
        public final static Property GroupName = new Property(2, String.class, "groupName", false, "GROUP_NAME");
    }

    public GroupBeanDao(DaoConfig config) {
        super(config);
    }

    public GroupBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" TEXT UNIQUE ," + // 1: groupID
                "\"GROUP_NAME\" TEXT);"); // 2: groupName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupBean entity) {
        // Statements are reused between entities, so clearing first turns every field skipped
        // below into NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indices are the property ordinal plus one: id (ordinal 0) goes to 1. A null id
            // stays unbound, so on insert SQLite picks the row id.
            stmt.bindLong(1, id);
        }

        String groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindString(2, groupID);
        }

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; with offset 0 the key is
        // column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupBean readEntity(Cursor cursor, int offset) {
        return new GroupBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // groupName
        );
    }

    @Override
    public void readEntity(Cursor cursor, GroupBean entity, int offset) {
        // Overwrites an existing object in place, every field including id, as refresh needs.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(GroupBean entity, long rowId) {
        // Example: the first insert into an empty table returns rowId 1, stored as id 1, so a
        // later update or delete of this object reaches that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(GroupBean entity) {
        // Expects a non-null entity, unlike getKey; a null id means the object has not been
        // stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
