/*
 * Holds one process-wide, lazily created list of coupons that the adapter and the click listeners
 * share by index. Every method locks on the instance, but getCoupons hands out the list itself, so
 * reads through that reference take no lock.
 */
package com.alratia.alive.offers;

import java.util.ArrayList;

public class CouponRepository {

    private static CouponRepository instance = null;
    private ArrayList<Coupon> coupons = null;

    private CouponRepository() {
        super();
    }

    public static synchronized CouponRepository getInstance() {
    	if(instance == null) {
    		instance = new CouponRepository();
    		instance.initCoupons();
    	}
    	return instance;
    }

    private synchronized void initCoupons() {
        if (coupons == null) {
            coupons = new ArrayList<Coupon>();
        }
    }

    public synchronized Coupon getCoupon(int position) {
        // An index at or past the end returns null; a negative index reaches ArrayList.get and
        // throws.
        if(position < coupons.size()) {
            return coupons.get(position);
        } else {
            return null;
        }
    }
    
    public synchronized ArrayList<Coupon> getCoupons() {
        return coupons;
    }
    
    public synchronized void addCoupon(Coupon coupon) {
        coupons.add(coupon);
    }

    public synchronized void insertCoupon(int position, Coupon coupon) {
        coupons.add(position, coupon);
    }

    public synchronized void clearCoupons() {
        // Removing the list from itself empties it but keeps the same object, so every holder of
        // getCoupons() sees the emptied list.
        coupons.removeAll(coupons);
    }

}
