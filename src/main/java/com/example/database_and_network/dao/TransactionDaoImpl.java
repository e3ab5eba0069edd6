package com.example.database_and_network.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.database_and_network.converter.DateConverters;
import com.example.database_and_network.model.Order;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps Order to RoomTransaction rows; the created_at column holds the order's purchase date.
 */
public final class TransactionDaoImpl implements OrderDao {
    private final RoomDatabase __db;

    @SuppressWarnings("FieldCanBeLocal")
    private final EntityInsertionAdapter<Order> __insertionAdapterOfRoomTransaction;

    private final DateConverters converter = new DateConverters();

    @SuppressWarnings("FieldCanBeLocal")
    private final EntityDeletionOrUpdateAdapter<Order> _deletionAdapter;

    public TransactionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRoomTransaction = new EntityInsertionAdapter<Order>(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 5 follow this column order, and the binder below uses the same
                // positions.
                return "INSERT OR ABORT INTO `RoomTransaction`(`orderId`,`product_id`,`transaction_token`,`created_at`,`user_number_id`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Order value) {
                // A null field binds SQL NULL. orderId is the NOT NULL primary key, so a null id
                // makes the insert fail.
                if (value.orderId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.orderId);
                }
                if (value.getProductId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getProductId());
                }
                if (value.getTransactionToken() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTransactionToken());
                }

                // The date is stored as a Long from the converter; a null result is bound as NULL.
                final Long tmp = converter.dateToTimestamp(value.getPurchaseDate());
                if (tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, tmp);
                }
                // Bound without a null branch, which matches the NOT NULL user_number_id column.
                stmt.bindLong(5, value.getUserNumberId());
            }
        };
        this._deletionAdapter = new EntityDeletionOrUpdateAdapter<Order>(__db) {

            @Override
            public String createQuery() {
                // Deletes by primary key only; the Order's other fields are ignored.
                return "DELETE FROM `RoomTransaction` WHERE `orderId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Order value) {
                if (value.orderId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.orderId);
                }
            }
        };
    }


    @Override
    public void insertOrder(Order order) {
        // endTransaction() sits in finally so it runs even when the adapter throws;
        // setTransactionSuccessful() is reached only on success.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfRoomTransaction.insert(order);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteOrder(Order order) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            _deletionAdapter.handle(order);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Order findOrder(String orderId) {
        // SQLite table names ignore case, so roomtransaction matches RoomTransaction.
        final String _sql = "SELECT * FROM roomtransaction WHERE orderId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _inputIndex = 1;
        // A null id binds NULL, and orderId = NULL matches no row in SQL, so the method returns
        // null.
        if (orderId == null) {
            _statement.bindNull(_inputIndex);
        } else {
            _statement.bindString(_inputIndex, orderId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Columns are found by name rather than position, so the table's column order does not
            // matter here.
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
            final int _cursorIndexOfTransactionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_token");
            final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUserNumberId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_number_id");
            final Order _result;
            // orderId is the primary key, so there is at most one row; no row gives null.
            if (_cursor.moveToFirst()) {
                _result = new Order();
                _result.orderId = _cursor.getString(_cursorIndexOfOrderId);
                _result.setProductId(_cursor.getString(_cursorIndexOfProductId));
                _result.setTransactionToken(_cursor.getString(_cursorIndexOfTransactionToken));
                final Long _tmp;
                // getLong cannot signal NULL, so NULL is checked first to keep a missing date
                // null.
                if (_cursor.isNull(_cursorIndexOfPurchaseDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfPurchaseDate);
                }
                _result.setPurchaseDate(converter.fromTimestamp(_tmp));
                // Read without a null check because the column is NOT NULL.
                _result.setUserNumberId(_cursor.getLong(_cursorIndexOfUserNumberId));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Both run even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * 查询所有的订单
     *
     * @return 所有的订单集合
     */
    @Override
    public List<Order> getAllOrders() {
        // There is no ORDER BY, so row order is not guaranteed.
        final String _sql = "SELECT * FROM roomtransaction";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
            final int _cursorIndexOfTransactionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_token");
            final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUserNumberId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_number_id");
            // An empty table gives an empty list, never null.
            final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Order _item;
                _item = new Order();
                _item.orderId = _cursor.getString(_cursorIndexOfOrderId);
                _item.setProductId(_cursor.getString(_cursorIndexOfProductId));
                _item.setTransactionToken(_cursor.getString(_cursorIndexOfTransactionToken));
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfPurchaseDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfPurchaseDate);
                }
                _item.setPurchaseDate(converter.fromTimestamp(_tmp));
                _item.setUserNumberId(_cursor.getLong(_cursorIndexOfUserNumberId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
