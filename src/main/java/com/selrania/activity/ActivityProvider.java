/*
 * Gives access to the hosting Activity and to its payment listener.
 */
package com.selrania.activity;

import android.app.Activity;

import droids.wmwh.com.payments.PaymentListener;

public interface ActivityProvider {

    Activity getActivity();

    PaymentListener getPaymentsComponent();

}
