package com.example.database_and_network;

import androidx.room.g;
import androidx.room.l;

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
    protected androidx.k.a.c_2 b(androidx.room.a_2 configuration) {
        // The first string after the callback repeats the literal written into room_master_table
        // in b(); change both together.
        final l openHelper = new l(configuration, new l.a_2(1) {
            @Override
            public void b(androidx.k.a.b_2 _db) {
                // Columns and NOT NULL flags here must match the expected map built in e(), or e()
                // throws.
                _db.c("CREATE TABLE IF NOT EXISTS `RoomTransaction` (`orderId` TEXT NOT NULL, `product_id` TEXT, `transaction_token` TEXT, `created_at` INTEGER, `user_number_id` INTEGER NOT NULL, PRIMARY KEY(`orderId`))");
                _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2475cd10432e853b13629510cf9ecd73\")");
            }

            @Override
            public void a(androidx.k.a.b_2 _db) {
                // Drops only RoomTransaction; room_master_table is left in place.
                _db.c("DROP TABLE IF EXISTS `RoomTransaction`");
            }

            @Override
            protected void d(androidx.k.a.b_2 _db) {
                // c may be null, and then no callbacks run. The size is read once, so callbacks
                // added during the loop are not called.
                if (AppDatabase_Impl.this.c != null) {
                    int _size = AppDatabase_Impl.this.c.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.c.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void c(androidx.k.a.b_2 _db) {
                // The field is set before a(_db) and the callbacks run, so they can already reach
                // the database through it.
                AppDatabase_Impl.this.a = _db;
                AppDatabase_Impl.this.a(_db);
                if (AppDatabase_Impl.this.c != null) {
                    int _size = AppDatabase_Impl.this.c.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.c.get(_i).b(_db);
                    }
                }
            }

            @Override
            public void f(androidx.k.a.b_2 _db) {
                androidx.room.b.b_2.a(_db);
            }

            @Override
            protected void e(androidx.k.a.b_2 _db) {
                // Expected shape of RoomTransaction; the flags set to true mark exactly the NOT
                // NULL columns of the CREATE statement.
                final HashMap<String, androidx.room.b.d_2.a_2> _columnsRoomTransaction = new HashMap<String, androidx.room.b.d_2.a_2>(5);
                _columnsRoomTransaction.put("orderId", new androidx.room.b.d_2.a_2("orderId", "TEXT", true, 1));
                _columnsRoomTransaction.put("product_id", new androidx.room.b.d_2.a_2("product_id", "TEXT", false, 0));
                _columnsRoomTransaction.put("transaction_token", new androidx.room.b.d_2.a_2("transaction_token", "TEXT", false, 0));
                _columnsRoomTransaction.put("created_at", new androidx.room.b.d_2.a_2("created_at", "INTEGER", false, 0));
                _columnsRoomTransaction.put("user_number_id", new androidx.room.b.d_2.a_2("user_number_id", "INTEGER", true, 0));
                final HashSet<androidx.room.b.d_2.b_2> _foreignKeysRoomTransaction = new HashSet<androidx.room.b.d_2.b_2>(0);
                final HashSet<androidx.room.b.d_2.d_3> _indicesRoomTransaction = new HashSet<androidx.room.b.d_2.d_3>(0);
                final androidx.room.b.d_2 _infoRoomTransaction = new androidx.room.b.d_2("RoomTransaction", _columnsRoomTransaction, _foreignKeysRoomTransaction, _indicesRoomTransaction);
                final androidx.room.b.d_2 _existingRoomTransaction = androidx.room.b.d_2.a(_db, "RoomTransaction");
                // Any difference from the existing table in columns, foreign keys or indices fails
                // at once, with both shapes in the message.
                if (!_infoRoomTransaction.equals(_existingRoomTransaction)) {
                    throw new IllegalStateException("Migration didn't properly handle RoomTransaction(com.example.database_and_network.data.RoomTransaction).\n"
                            + " Expected:\n" + _infoRoomTransaction + "\n"
                            + " Found:\n" + _existingRoomTransaction);
                }
            }

            @Override
            public void g(androidx.k.a.b_2 _db) {
            }
        }, "2475cd10432e853b13629510cf9ecd73", "5728f0beff174ca13e2c6ec64d8f79b3");
        final androidx.k.a.c_2.b_2 _sqliteConfigBuilder = androidx.k.a.c_2.b_2.a(configuration.b)
                .a(configuration.c)
                .a(openHelper)
                .a();
        final androidx.k.a.c_2 _helper = configuration.a.a(_sqliteConfigBuilder);
        return _helper;
    }

    /**
     * 创建invalidation tracker 对象
     *
     * @return 新创建的invalidation tracker 对象
     */
    @Override
    protected g c() {
        // Both maps are empty: there are no shadow tables or views, and only RoomTransaction is
        // tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new g(this, _shadowTablesMap, _viewTables, "RoomTransaction");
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
