/*
 * Holds the latest referral detail in one lazily created shared instance, filled through setters
 * and read by the refer screen. Every accessor locks the instance, but getReferrals hands out the
 * live list, so callers that iterate it do so outside that lock. Because clear only empties the
 * friend list, a caller refilling the instance must overwrite each text field, or old values
 * remain.
 */
package com.alratia.alive.offers;

import java.util.ArrayList;

/**
 * Process-wide refer-a-friend detail (AliveApi.fetchReferralDetail): amount, referral link,
 * messages, image, rules, terms page url and the referred friends. Fields start as empty strings.
 */
public class ReferralInfo {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ReferralInfo instance = null;

    private String amount = "";
    private String referralLink = "";
    private String installMessage = "";
    private String message = "";
    private String history = "";
    private String referralImage = "";
    private String rules = "";
    /** url of the terms and conditions page (JSON "tnc") */
    private String terms = "";
    private ArrayList<ReferralEntry> referrals = new ArrayList<ReferralEntry>();

    private ReferralInfo() {
    }

    /**
     * Synchronized on the class, so two threads that call first at the same moment still get one
     * instance.
     */
    public static synchronized ReferralInfo getInstance() {
        if (instance == null) {
            instance = new ReferralInfo();
        }
        return instance;
    }

    /**
     * Empties the list of referred friends; the text fields are left as they are.
     */
    public synchronized void clear() {
        // Callers refilling the list should call this first; addReferral only appends, so entries
        // from an earlier fetch would otherwise appear twice.
        referrals.clear();
    }

    public synchronized void addReferral(ReferralEntry entry) {
        referrals.add(entry);
    }

    public synchronized void setAmount(String amount) {
        this.amount = amount;
    }

    public synchronized String getReferralLink() {
        return referralLink;
    }

    public synchronized void setReferralLink(String referralLink) {
        this.referralLink = referralLink;
    }

    public synchronized void setInstallMessage(String installMessage) {
        this.installMessage = installMessage;
    }

    public synchronized String getMessage() {
        return message;
    }

    public synchronized void setMessage(String message) {
        this.message = message;
    }

    public synchronized void setHistory(String history) {
        this.history = history;
    }

    public synchronized void setReferralImage(String referralImage) {
        this.referralImage = referralImage;
    }

    public synchronized void setRules(String rules) {
        this.rules = rules;
    }

    public synchronized String getTerms() {
        return terms;
    }

    public synchronized void setTerms(String terms) {
        this.terms = terms;
    }

    public synchronized String getAmount() {
        return amount;
    }

    public synchronized String getInstallMessage() {
        return installMessage;
    }

    public synchronized String getHistory() {
        return history;
    }

    public synchronized String getReferralImage() {
        return referralImage;
    }

    public synchronized String getRules() {
        return rules;
    }

    /**
     * Returns the internal list itself; the refer adapter keeps it, so a later clear or add
     * changes the rows it shows.
     */
    public synchronized ArrayList<ReferralEntry> getReferrals() {
        return referrals;
    }
}
