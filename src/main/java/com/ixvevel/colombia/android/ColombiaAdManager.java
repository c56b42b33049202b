package com.ixvevel.colombia.android;

/**
 * The SDK's ad manager. ITEM_TYPE's order follows the item types' codes: ContentItem maps the
 * server's int "itemType" to ordinal().
 */
public class ColombiaAdManager {

    public enum ITEM_TYPE {
        PRODUCT, CONTENT, APP, GENERAL, VIDEO
    }

    public enum GENDER {
        MALE, FEMALE
    }
}
