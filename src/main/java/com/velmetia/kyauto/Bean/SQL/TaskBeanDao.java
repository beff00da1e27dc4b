/*
 * Maps TaskBean objects to the TASK_BEAN SQLite table for greenDAO's AbstractDao, keyed by the
 * Long id. Properties fixes each field's ordinal and column name, and createTable builds the
 * columns in that order. bindValues writes a field to statement parameter ordinal+1, and
 * readKey/readEntity read cursor column offset+ordinal, so adding or reordering a field means
 * changing all of these together. After an insert, updateKeyAfterInsert copies the new row id into
 * the entity so that later updates and deletes can find it.
 */
package com.velmetia.kyauto.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TaskBeanDao extends AbstractDao<TaskBean, Long> {

    public static final String TABLENAME = "TASK_BEAN";

    /**
     * Properties of entity TaskBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name; only Id is the primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AutoID = new Property(1, String.class, "autoID", false, "AUTO_ID");
        public final static Property AutoName = new Property(2, String.class, "autoName", false, "AUTO_NAME");
        public final static Property IsEnable = new Property(3, boolean.class, "isEnable", false, "IS_ENABLE");
        public final static Property ExecuteType = new Property(4, String.class, "executeType", false, "EXECUTE_TYPE");
        public final static Property ExecuteDetail = new Property(5, String.class, "executeDetail", false, "EXECUTE_DETAIL");
        public final static Property ExecuteWeek = new Property(6, String.class, "executeWeek", false, "EXECUTE_WEEK");
    }


    public TaskBeanDao(DaoConfig config) {
        super(config);
    }

    public TaskBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "TASK_BEAN", so
        // running it on a database that already has the table does nothing instead of raising an
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AUTO_ID\" TEXT UNIQUE ," + // 1: autoID
                "\"AUTO_NAME\" TEXT," + // 2: autoName
                "\"IS_ENABLE\" INTEGER NOT NULL ," + // 3: isEnable
                "\"EXECUTE_TYPE\" TEXT," + // 4: executeType
                "\"EXECUTE_DETAIL\" TEXT," + // 5: executeDetail
                "\"EXECUTE_WEEK\" TEXT);" // 6: executeWeek
        );
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_BEAN\"";
        db.execSQL(sql);
    }


    /**
     * Fills parameters 1 to 7 in column order, and a null field is simply not bound.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskBean entity) {
        // Clearing first leaves every skipped parameter NULL; without it, a null autoName would
        // keep the string bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String autoID = entity.getAutoID();
        if (autoID != null) {
            stmt.bindString(2, autoID);
        }

        String autoName = entity.getAutoName();
        if (autoName != null) {
            stmt.bindString(3, autoName);
        }

        // Stored as 1 for true and 0 for false, which suits the NOT NULL column and the != 0 test
        // used when reading.
        stmt.bindLong(4, entity.getIsEnable() ? 1L: 0L);

        String executeType = entity.getExecuteType();
        if (executeType != null) {
            stmt.bindString(5, executeType);
        }

        String executeDetail = entity.getExecuteDetail();
        if (executeDetail != null) {
            stmt.bindString(6, executeDetail);
        }

        String executeWeek = entity.getExecuteWeek();
        if (executeWeek != null) {
            stmt.bindString(7, executeWeek);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload but for Android's SQLiteStatement; the two
     * must stay identical, or the stored row would depend on which statement type greenDAO passes
     * in.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String autoID = entity.getAutoID();
        if (autoID != null) {
            stmt.bindString(2, autoID);
        }

        String autoName = entity.getAutoName();
        if (autoName != null) {
            stmt.bindString(3, autoName);
        }
        stmt.bindLong(4, entity.getIsEnable() ? 1L: 0L);

        String executeType = entity.getExecuteType();
        if (executeType != null) {
            stmt.bindString(5, executeType);
        }

        String executeDetail = entity.getExecuteDetail();
        if (executeDetail != null) {
            stmt.bindString(6, executeDetail);
        }

        String executeWeek = entity.getExecuteWeek();
        if (executeWeek != null) {
            stmt.bindString(7, executeWeek);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from column offset + 0, the same position readEntity reads id from, and
        // a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public TaskBean readEntity(Cursor cursor, int offset) {
        // Column offset + n feeds constructor argument n, so the row can start partway into a
        // wider cursor; with offset 2, autoName comes from column 4.
        TaskBean entity = new TaskBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // autoID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // autoName
                cursor.getShort(offset + 3) != 0, // isEnable
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // executeType
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // executeDetail
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // executeWeek
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, TaskBean entity, int offset) {
        // Refreshes an existing entity in place instead of creating one, using the same column
        // positions and null handling as the constructor version.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAutoID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAutoName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // IS_ENABLE is read as a short, so 1 becomes true and 0 false; it is not checked for NULL
        // because the table declares it NOT NULL.
        entity.setIsEnable(cursor.getShort(offset + 3) != 0);
        entity.setExecuteType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExecuteDetail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExecuteWeek(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(TaskBean entity, long rowId) {
        // rowId is the id SQLite gave the inserted row; writing it back makes hasKey true and lets
        // later update or delete calls reach this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TaskBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaskBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that TaskBean instances can be updated in place, which the setter-based
        // readEntity overload relies on.
        return true;
    }
}
