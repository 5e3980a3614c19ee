package com.sun.trustedsolaris;

import java.io.Serializable;
import java.util.Properties;

/**
 * Security attributes object for convenient access to certain security attributes.
 */
public class TsolAttrs implements Serializable {

    /**
     * Prefix for all TsolAttr properties.
     */
    public final static String TSOL_PREFIX = "tsol.";
    /**
     * Label property name, distinct from user.name property.
     */
    public final static String LABEL = TSOL_PREFIX + "label";
    /**
     * Audit id property name, distinct from either real or effective
     * user ID property.
     */
    public final static String AUDIT_ID = TSOL_PREFIX + "auditId";
    /**
     * User ID property name, distinct from user.name property.
     */
    public final static String USER_ID = TSOL_PREFIX + "userId";
    /**
     * Zone ID property name.
     */
    public final static String ZONE_ID = TSOL_PREFIX + "zoneId";
    /**
     * Fake password.
     */
    public final static String FAKE_TSOL_PASS = "__fake__pass_tsol1";
    /**
     * Fake password salt.
     */
    public final static String FAKE_TSOL_PASS_SALT = "fakesalt";
    /*
     * All the property names, with an additional prefix
     */
    public final static String[] properties = {
        TSOL_PREFIX + LABEL,
        TSOL_PREFIX + AUDIT_ID,
        TSOL_PREFIX + USER_ID,
        TSOL_PREFIX + ZONE_ID
    };
    private static boolean txLibraryLoaded = false;
    private static boolean solLibraryLoaded = false;
    private static Throwable initError = null;
    private boolean imported;
    private boolean incomplete;
    private String label;
    private String auditId;
    private String userId;
    private int zoneId;
    /*
     * Native methods
     */
    private native String nativeGetLabel();
    private native String nativeGetZoneName();
    private native String nativeGetenv(String key);
    private native int nativeGetZoneId();

    static {
        /*
         * Load the native libraries; a failure is remembered and
         * reported by getInitError().
         */
        try {
            System.loadLibrary("solAttrs");
            solLibraryLoaded = true;
        } catch (Throwable thr) {
            initError = thr;
        }
        try {
            System.loadLibrary("tsolAttrs");
            txLibraryLoaded = true;
        } catch (Throwable thr) {
            // Both load attempts write initError, so if both libraries fail, the tsolAttrs failure
            // replaces the solAttrs one and only the last is kept.
            initError = thr;
        }
    }

    /**
     * Basic constructor for a TsolAttr object. <ul> <li> Attempts to get the
     * following security attributes: Label, AuditId, and UserId. </ul>
     */
    public TsolAttrs() {

        imported = false;

        // Label
        try {
            // Without tsolAttrs the label stays null, so isSystemLabeled() and isTsol() return
            // false.
            if (txLibraryLoaded) {
                label = nativeGetLabel();
            }
        } catch (Exception ex) {
            incomplete = true;
        }

        if (solLibraryLoaded) {

            // Audit ID
            try {

                // The audit id comes from LOGNAME and the user id from USER, both read through the
                // solAttrs library.
                auditId = nativeGetenv("LOGNAME");

            } catch (Exception ex) {
                incomplete = true;

            }

            // User ID
            try {
                userId = nativeGetenv("USER");
            } catch (Exception ex) {
                incomplete = true;

            }

            // Zone ID
            try {
                zoneId = nativeGetZoneId();
            } catch (Exception ex) {
                incomplete = true;
            }
        }
        try {
            // If couldnt set using above type work, use this one.
            if (userId == null) {
                userId = System.getProperty("user.name");
            }

        } catch (Exception ex) {
            incomplete = true;
        }
    }

    /**
     * Create a TsolAttr instance from properties, this is used
     * to create a TsolAttr instance that represents attributes of a
     * remote entity.
     *
     * @param env environment properties, should include same props as set by
     * setProperties()
     */
    public TsolAttrs(Properties env) {
        imported = true;
        // Label

        try {
            // Missing keys yield null and do not mark the object incomplete; only an exception
            // does.
            label = env.getProperty(LABEL, null);
        } catch (Exception ex) {
            incomplete = true;
        }
        // AuditId
        try {
            auditId = env.getProperty(AUDIT_ID, null);
        } catch (Exception ex) {
            incomplete = true;
        }
        // UserId
        try {
            userId = env.getProperty(USER_ID, null);
        } catch (Exception ex) {
            incomplete = true;
        }
        // ZoneId
        try {
            String zid = env.getProperty(ZONE_ID, null);
            // A missing zone id reads as 0 without marking the object incomplete. isTsol() still
            // returns false because imported is true.
            if (zid == null) {
                zoneId = 0;
            } else {
                // A non-numeric value such as "abc" throws NumberFormatException, which is caught
                // below. It marks the object incomplete and leaves zoneId at 0, while "3" gives 3.
                zoneId = Integer.parseInt(zid);
            }
        } catch (Exception ex) {
            incomplete = true;
        }
    }

    /**
     * Determine if attrs was imported.
     */
    public boolean isImported() {
        return imported;
    }

    /**
     * Determines if this object is complete, ie., no error
     * occurred while reading the attrs.
     */
    public boolean isComplete() {
        return !incomplete;
    }

    /**
     * Get the properties associated with this TsolAttr object.
     * Property keys are named with the prefix TSOL_PREFIX, usually
     * <code>tsol.</code>, and followed by name.value pairs, where
     * name is Label, AuditId, UserId, ...
     *
     * @param env Properties object to add keys to.
     */
    public void setProperties(Properties env) {
        String val = getLabel();
        if (val != null) {
            env.setProperty(LABEL, val);
        }
        val = getAuditId();
        if (val != null) {
            env.setProperty(AUDIT_ID, val);
        }
        val = getUserId();
        if (val != null) {
            env.setProperty(USER_ID, val);
        }
        // Unlike the string attributes, the zone id is always written, even when it is 0, so the
        // Properties constructor always finds a parseable value here.
        env.setProperty(ZONE_ID, String.valueOf(getZoneId()));
    }

    /**
     * Verify the system has labeling turned on.
     */
    public boolean isSystemLabeled() {

        String label = getLabel();
        // An empty label counts the same as no label.
        return label != null && label.length() != 0;
    }

    /**
     * Get the LABEL for this TsolAttr object.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Get the AUDIT_ID for this TsolAttr object.
     */
    public String getAuditId() {
        return auditId;
    }

    /**
     * Get the USER_ID for this TsolAttr object.
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Get the ZONE_ID for this TsolAttr object.
     */
    public int getZoneId() {
        return zoneId;
    }

    /**
     * Verify these properties refer to a system which has
     * mlp label turned on.
     *
     * @return true if system has labels turned on,
     * and this is a global zone and isImported is false.
     */
    public boolean isTsol() {
        // Zone id 0 is treated as the global zone. Without solAttrs the no-arg constructor leaves
        // zoneId at 0, so such an object depends only on its label.
        return isSystemLabeled() && !isImported() && (getZoneId() == 0);
    }

    /**
     * Get any errors during construction.
     */
    public Throwable getInitError() {
        // Returns null once both libraries loaded; otherwise it returns the last recorded load
        // failure, even if the other library loaded.
        if (!txLibraryLoaded || !solLibraryLoaded) {
            return initError;
        } else {
            return null;
        }
    }

    /**
     * For debug purposes.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("TsolAttr<");
        buf.append("txLibraryLoaded=").append(txLibraryLoaded).append(",");
        buf.append("solLibraryLoaded=").append(solLibraryLoaded).append(",");
        buf.append("imported=").append(imported).append(",");
        buf.append("incomplete=").append(incomplete).append(",");
        buf.append("label=").append(label).append(",");
        buf.append("auditId=").append(auditId).append(",");
        buf.append("userId=").append(userId).append(",");
        buf.append("zoneId=").append(zoneId).append(">");
        return buf.toString();
    }
}
