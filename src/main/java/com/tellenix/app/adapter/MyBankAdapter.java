package com.tellenix.app.adapter;

import android.content.Context;

import com.tellenix.app.adapter.shop.BankAdapter;

import java.util.List;

/**
 * The bank name list of adapter.shop.BankAdapter, under the name CashOutActivity declares.
 */
public class MyBankAdapter extends BankAdapter {

    public MyBankAdapter(Context context, List<String> bankNames) {
        super(context, bankNames);
    }
}
