/*
 * greenDAO DAO that maps AutoBean to table AUTO_BEAN, with a Long key in column _id. The action
 * list and the ExecuteBean go through AutoBean's converters into JSON text columns.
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

import java.util.List;

/**
 * Persists AutoBean with its Long id as the key. AbstractDao calls the overrides below to bind
 * statements, read cursor rows and manage keys.
 */
public class AutoBeanDao extends AbstractDao<AutoBean, Long> {

    public static final String TABLENAME = "AUTO_BEAN";

    /**
     * Properties of entity AutoBean; ordinals match the column order of createTable.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal. readEntity uses it as the cursor offset,
         * and bindValues uses it plus one as the bind index; the fourth argument marks _id as the
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AutoID = new Property(1, String.class, "autoID", false, "AUTO_ID");
        public final static Property AutoName = new Property(2, String.class, "autoName", false, "AUTO_NAME");
        public final static Property AutoIcon = new Property(3, String.class, "autoIcon", false, "AUTO_ICON");
        public final static Property GroupID = new Property(4, String.class, "groupID", false, "GROUP_ID");
        public final static Property RepeatNum = new Property(5, int.class, "repeatNum", false, "REPEAT_NUM");
        public final static Property IsEnable = new Property(6, boolean.class, "isEnable", false, "IS_ENABLE");
        public final static Property SortNum = new Property(7, int.class, "sortNum", false, "SORT_NUM");
        /**
         * Both JSON properties are typed String because their columns hold the JSON text made by
         * AutoBean's converters, not the entity types.
         */
        public final static Property ActionList = new Property(8, String.class, "actionList", false, "ACTION_LIST");
        public final static Property ExecuteBean = new Property(9, String.class, "executeBean", false, "EXECUTE_BEAN");
    }

    /**
     * One converter of each kind serves every row this DAO binds or reads.
     */
    private final AutoBean.ActionListConverter actionListConverter = new AutoBean.ActionListConverter();
    private final AutoBean.ExecuteBeanConverter executeBeanConverter = new AutoBean.ExecuteBeanConverter();

    public AutoBeanDao(DaoConfig config) {
        super(config);
    }

    public AutoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement gains IF NOT EXISTS, so a second call does nothing
        // instead of failing. The primitive fields get NOT NULL columns, and AUTO_ID is UNIQUE.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUTO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AUTO_ID\" TEXT UNIQUE ," + // 1: autoID
                "\"AUTO_NAME\" TEXT," + // 2: autoName
                "\"AUTO_ICON\" TEXT," + // 3: autoIcon
                "\"GROUP_ID\" TEXT," + // 4: groupID
                "\"REPEAT_NUM\" INTEGER NOT NULL ," + // 5: repeatNum
                "\"IS_ENABLE\" INTEGER NOT NULL ," + // 6: isEnable
                "\"SORT_NUM\" INTEGER NOT NULL ," + // 7: sortNum
                "\"ACTION_LIST\" TEXT," + // 8: actionList
                "\"EXECUTE_BEAN\" TEXT);"); // 9: executeBean
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table with every stored automation. Without ifExists, a missing table makes
        // execSQL throw.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUTO_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AutoBean entity) {
        // The statement is reused across entities, so old bindings are cleared first. A null field
        // then stays unbound and is written as NULL, not as the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // Bind index is the ordinal plus one, since SQL parameters count from 1, so id at ordinal
        // 0 binds at 1. A null id leaves that parameter NULL, and the AUTOINCREMENT key assigns a
        // new row id.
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

        String autoIcon = entity.getAutoIcon();
        if (autoIcon != null) {
            stmt.bindString(4, autoIcon);
        }

        String groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindString(5, groupID);
        }
        stmt.bindLong(6, entity.getRepeatNum());
        // The boolean is stored as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(7, entity.getIsEnable() ? 1L : 0L);
        stmt.bindLong(8, entity.getSortNum());

        // Only a null list is left as NULL; an empty list is still bound, as its JSON text.
        List<ActionBean> actionList = entity.getActionList();
        if (actionList != null) {
            stmt.bindString(9, actionListConverter.convertToDatabaseValue(actionList));
        }

        ExecuteBean executeBean = entity.getExecuteBean();
        if (executeBean != null) {
            stmt.bindString(10, executeBeanConverter.convertToDatabaseValue(executeBean));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AutoBean entity) {
        // Wraps the raw statement and reuses the binding above, so both paths write the same
        // columns.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the row's first column, at offset + 0; NULL there reads as a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AutoBean readEntity(Cursor cursor, int offset) {
        // Builds a bean from ten columns, column i at offset + i in Properties order. Null-checked
        // columns become null fields, and the two JSON columns go through the converters.
        return new AutoBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // autoID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // autoName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // autoIcon
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // groupID
                cursor.getInt(offset + 5), // repeatNum
                cursor.getShort(offset + 6) != 0, // isEnable
                cursor.getInt(offset + 7), // sortNum
                actionListConverter.convertToEntityProperty(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)), // actionList
                executeBeanConverter.convertToEntityProperty(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9)) // executeBean
        );
    }

    @Override
    public void readEntity(Cursor cursor, AutoBean entity, int offset) {
        // Refills an existing bean from the row, overwriting every field, so any unsaved change to
        // that bean is lost.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAutoID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAutoName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAutoIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroupID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRepeatNum(cursor.getInt(offset + 5));
        entity.setIsEnable(cursor.getShort(offset + 6) != 0);
        entity.setSortNum(cursor.getInt(offset + 7));
        entity.setActionList(actionListConverter.convertToEntityProperty(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)));
        entity.setExecuteBean(executeBeanConverter.convertToEntityProperty(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9)));
    }

    @Override
    protected final Long updateKeyAfterInsert(AutoBean entity, long rowId) {
        // Writes the row id SQLite assigned back into the bean, so a later update or delete of the
        // same object finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AutoBean entity) {
        // Returns null for a null entity as well as for one that has no id yet.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AutoBean entity) {
        // True once id is set, which both insert and readEntity do.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets update calls rewrite existing rows, matched by _id.
        return true;
    }
}
