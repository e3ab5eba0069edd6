package com.example.database_and_network;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.example.database_and_network.dao.OrderDao;
import com.example.database_and_network.dao.TransactionDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 数据库实现类
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so the unlocked read in getDao() from another thread sees a fully built DAO.
     */
    private volatile OrderDao transactionDao;

    /**
     * 创建Open Helper 对象
     *
     * @param configuration database 配置条件
     * @return 创建的Open Helper
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first string after the callback repeats the literal written into room_master_table
        // in createAllTables(); change both together.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Columns and NOT NULL flags here must match the expected map built in validateMigration(),
                // or validateMigration() throws.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomTransaction` (`orderId` TEXT NOT NULL, `product_id` TEXT, `transaction_token` TEXT, `created_at` INTEGER, `user_number_id` INTEGER NOT NULL, PRIMARY KEY(`orderId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2475cd10432e853b13629510cf9ecd73\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only RoomTransaction; room_master_table is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `RoomTransaction`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks may be null, and then no callbacks run. The size is read once, so callbacks
                // added during the loop are not called.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The field is set before internalInitInvalidationTracker(_db) and the callbacks run, so they can already reach
                // the database through it.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Expected shape of RoomTransaction; the flags set to true mark exactly the NOT
                // NULL columns of the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsRoomTransaction = new HashMap<String, TableInfo.Column>(5);
                _columnsRoomTransaction.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1));
                _columnsRoomTransaction.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0));
                _columnsRoomTransaction.put("transaction_token", new TableInfo.Column("transaction_token", "TEXT", false, 0));
                _columnsRoomTransaction.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0));
                _columnsRoomTransaction.put("user_number_id", new TableInfo.Column("user_number_id", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRoomTransaction = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRoomTransaction = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRoomTransaction = new TableInfo("RoomTransaction", _columnsRoomTransaction, _foreignKeysRoomTransaction, _indicesRoomTransaction);
                final TableInfo _existingRoomTransaction = TableInfo.read(_db, "RoomTransaction");
                // Any difference from the existing table in columns, foreign keys or indices fails
                // at once, with both shapes in the message.
                if (!_infoRoomTransaction.equals(_existingRoomTransaction)) {
                    throw new IllegalStateException("Migration didn't properly handle RoomTransaction(com.example.database_and_network.data.RoomTransaction).\n"
                            + " Expected:\n" + _infoRoomTransaction + "\n"
                            + " Found:\n" + _existingRoomTransaction);
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "2475cd10432e853b13629510cf9ecd73", "5728f0beff174ca13e2c6ec64d8f79b3");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * 创建invalidation tracker 对象
     *
     * @return 新创建的invalidation tracker 对象
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: there are no shadow tables or views, and only RoomTransaction is
        // tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RoomTransaction");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `RoomTransaction`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public OrderDao getDao() {
        // Once the DAO exists, this path returns it without locking. The second null check inside
        // the lock keeps one instance per database.
        if (transactionDao != null) {
            return transactionDao;
        } else {
            synchronized (this) {
                if (transactionDao == null) {
                    transactionDao = new TransactionDaoImpl(this);
                }
                return transactionDao;
            }
        }
    }
}
