/*
 * Maps UserProperties objects to the USER_PROPERTIES table, which has two nullable TEXT columns
 * and no primary key. The static methods create or drop the table. bindValues writes an entity's
 * fields into insert or update statements, and readEntity builds or fills an entity from a cursor
 * row. With no key column, the key type is Void: every key method returns null or false, so
 * lookups and updates by key cannot identify a row.
 */
package com.zj.eep.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zj.eep.pojo.UserProperties;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_PROPERTIES".
*/
public class UserPropertiesDao extends AbstractDao<UserProperties, Void> {

    public static final String TABLENAME = "USER_PROPERTIES";

    /**
     * Properties of entity UserProperties.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 match the cursor offsets read in readEntity and the 1-based bind
         * positions 1 and 2.
         */
        public final static Property Channel = new Property(0, String.class, "channel", false, "CHANNEL");
        public final static Property Res = new Property(1, String.class, "res", false, "RES");
    }


    public UserPropertiesDao(DaoConfig config) {
        super(config);
    }
    
    public UserPropertiesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "USER_PROPERTIES"
        // (...), so repeated creation does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_PROPERTIES\" (" + //
                "\"CHANNEL\" TEXT," + // 0: channel
                "\"RES\" TEXT);"); // 1: res
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_PROPERTIES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserProperties entity) {
        // Bindings are cleared first so a null field leaves its parameter NULL instead of keeping
        // a value bound for a previous entity.
        stmt.clearBindings();
 
        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(1, channel);
        }
 
        String res = entity.getRes();
        if (res != null) {
            stmt.bindString(2, res);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the raw Android SQLite statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserProperties entity) {
        stmt.clearBindings();
 
        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(1, channel);
        }
 
        String res = entity.getRes();
        if (res != null) {
            stmt.bindString(2, res);
        }
    }

    /**
     * No key column exists, so a row has no key to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public UserProperties readEntity(Cursor cursor, int offset) {
        // Offset lets the entity's columns start mid-row; with offset 2, channel comes from column
        // 2 and res from column 3.
        UserProperties entity = new UserProperties( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // channel
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // res
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserProperties entity, int offset) {
        entity.setChannel(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRes(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(UserProperties entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(UserProperties entity) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(UserProperties entity) {
        // Always false, so the framework never treats an entity as already persisted by key.
        return false;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
