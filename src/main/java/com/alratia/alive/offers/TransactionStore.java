/*
 * Keeps one process-wide, lazily created list of TransactionItem objects. getInstance,
 * addTransaction and clearTransactions are synchronized, but getTransactions hands out the live
 * list itself, so anyone holding it sees later additions and clears.
 */
package com.alratia.alive.offers;

import java.util.ArrayList;

public class TransactionStore {

    private static TransactionStore instance = null;
    private ArrayList<TransactionItem> transactions = null;

    private TransactionStore() {

    }

    public static synchronized TransactionStore getInstance() {
        if(null == instance) {
            instance = new TransactionStore();
            instance.initTransactions();
        }

        return instance;
    }


    private synchronized void initTransactions() {
        if(null == transactions) {
            transactions = new ArrayList<TransactionItem>();
        }
    }

    public ArrayList<TransactionItem> getTransactions() {
        return transactions;
    }

    public synchronized void addTransaction(TransactionItem redemptionItem) {
        transactions.add(redemptionItem);
    }

    public synchronized void clearTransactions() {
        // Calling removeAll with the list itself removes every element, leaving it empty.
        transactions.removeAll(transactions);
    }
}
