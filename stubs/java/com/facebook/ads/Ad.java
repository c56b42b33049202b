// Stand-in for the Facebook Audience Network ad type handed to the ad listeners.
package com.facebook.ads;

public interface Ad {

    void destroy();
}
