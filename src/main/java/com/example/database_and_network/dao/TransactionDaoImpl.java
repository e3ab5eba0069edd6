package com.example.database_and_network.dao;

import android.database.Cursor;

import androidx.k.a.f;
import androidx.room.b_2;
import androidx.room.c_2;
import androidx.room.j;
import androidx.room.m;

import com.example.database_and_network.converter.DateConverters;
import com.example.database_and_network.model.Order;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps Order to RoomTransaction rows; the created_at column holds the order's purchase date.
 */
public final class TransactionDaoImpl implements OrderDao {
    private final j __db;

    @SuppressWarnings("FieldCanBeLocal")
    private final c_2<Order> __insertionAdapterOfRoomTransaction;

    private final DateConverters converter = new DateConverters();

    @SuppressWarnings("FieldCanBeLocal")
    private final b_2<Order> _deletionAdapter;

    public TransactionDaoImpl(j __db) {
        this.__db = __db;
        this.__insertionAdapterOfRoomTransaction = new c_2<Order>(__db) {
            @Override
            public String a() {
                // Placeholders 1 to 5 follow this column order, and the binder below uses the same
                // positions.
                return "INSERT OR ABORT INTO `RoomTransaction`(`orderId`,`product_id`,`transaction_token`,`created_at`,`user_number_id`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void a(f stmt, Order value) {
                // A null field binds SQL NULL. orderId is the NOT NULL primary key, so a null id
                // makes the insert fail.
                if (value.orderId == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.orderId);
                }
                if (value.getProductId() == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.getProductId());
                }
                if (value.getTransactionToken() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getTransactionToken());
                }

                // The date is stored as a Long from the converter; a null result is bound as NULL.
                final Long tmp = converter.dateToTimestamp(value.getPurchaseDate());
                if (tmp == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, tmp);
                }
                // Bound without a null branch, which matches the NOT NULL user_number_id column.
                stmt.a(5, value.getUserNumberId());
            }
        };
        this._deletionAdapter = new b_2<Order>(__db) {

            @Override
            public String a() {
                // Deletes by primary key only; the Order's other fields are ignored.
                return "DELETE FROM `RoomTransaction` WHERE `orderId` = ?";
            }

            @Override
            public void a(f stmt, Order value) {
                if (value.orderId == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.orderId);
                }
            }
        };
    }


    @Override
    public void insertOrder(Order orderList) {
        // h() sits in finally so it runs even when the adapter throws; j() is reached only on
        // success.
        __db.f();
        __db.g();
        try {
            _deletionAdapter.a(orderList);
            __db.j();
        } finally {
            __db.h();
        }
    }

    @Override
    public Order findOrder(String orderId) {
        // SQLite table names ignore case, so roomtransaction matches RoomTransaction.
        final String _sql = "SELECT * FROM roomtransaction WHERE orderId = ?";
        final m _statement = m.a(_sql, 1);
        int _inputIndex = 1;
        // A null id binds NULL, and orderId = NULL matches no row in SQL, so the method returns
        // null.
        if (orderId == null) {
            _statement.a(_inputIndex);
        } else {
            _statement.a(_inputIndex, orderId);
        }
        __db.f();
        final Cursor _cursor = androidx.room.b.b_2.a(__db, _statement, false);
        try {
            // Columns are found by name rather than position, so the table's column order does not
            // matter here.
            final int _cursorIndexOfOrderId = androidx.room.b.a_2.a(_cursor, "orderId");
            final int _cursorIndexOfProductId = androidx.room.b.a_2.a(_cursor, "product_id");
            final int _cursorIndexOfTransactionToken = androidx.room.b.a_2.a(_cursor, "transaction_token");
            final int _cursorIndexOfPurchaseDate = androidx.room.b.a_2.a(_cursor, "created_at");
            final int _cursorIndexOfUserNumberId = androidx.room.b.a_2.a(_cursor, "user_number_id");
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
            _statement.a();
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
        final m _statement = m.a(_sql, 0);
        __db.f();
        final Cursor _cursor = androidx.room.b.b_2.a(__db, _statement, false);
        try {
            final int _cursorIndexOfOrderId = androidx.room.b.a_2.a(_cursor, "orderId");
            final int _cursorIndexOfProductId = androidx.room.b.a_2.a(_cursor, "product_id");
            final int _cursorIndexOfTransactionToken = androidx.room.b.a_2.a(_cursor, "transaction_token");
            final int _cursorIndexOfPurchaseDate = androidx.room.b.a_2.a(_cursor, "created_at");
            final int _cursorIndexOfUserNumberId = androidx.room.b.a_2.a(_cursor, "user_number_id");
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
            _statement.a();
        }
    }
}
