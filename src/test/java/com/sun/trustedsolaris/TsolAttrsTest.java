/*
 * Tests TsolAttrs in two modes: built from a Properties map of remote values, and built with no
 * argument from the running process. For the local case, the expected ids, zone and label come
 * from the environment described in the class comment. The imported cases cover full, missing and
 * malformed entries, and a round trip through setProperties into a new object.
 */
package com.sun.trustedsolaris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Properties;
import org.junit.Test;

/**
 * Surefire sets LOGNAME=alice, USER=bob, TSOL_STUB_ZONEID=3 and TSOL_STUB_LABEL for the
 * native libraries and their stand-ins under stubs/.
 */
public class TsolAttrsTest {

    /**
     * Takes keys and values in alternating order, so an odd number of arguments throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private static TsolAttrs imported(String... keysAndValues) {
        Properties env = new Properties();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            env.setProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new TsolAttrs(env);
    }

    @Test
    public void importsRemoteAttributes() {
        TsolAttrs remote = imported(TsolAttrs.LABEL, "SECRET", TsolAttrs.AUDIT_ID, "carol",
                TsolAttrs.USER_ID, "dave", TsolAttrs.ZONE_ID, "7");
        assertTrue(remote.isImported());
        assertTrue(remote.isComplete());
        assertEquals("SECRET", remote.getLabel());
        assertEquals("carol", remote.getAuditId());
        assertEquals("dave", remote.getUserId());
        assertEquals(7, remote.getZoneId());
    }

    @Test
    public void missingKeysKeepImportComplete() {
        // An empty map leaves the strings null and the zone 0, yet the object still counts as
        // complete, so absent keys are not errors.
        TsolAttrs remote = imported();
        assertNull(remote.getLabel());
        assertNull(remote.getAuditId());
        assertNull(remote.getUserId());
        assertEquals(0, remote.getZoneId());
        assertTrue(remote.isComplete());
    }

    @Test
    public void nonNumericZoneMarksImportIncomplete() {
        // A zone that is not a number, such as abc, makes the object incomplete and leaves the
        // zone at 0.
        TsolAttrs remote = imported(TsolAttrs.ZONE_ID, "abc");
        assertFalse(remote.isComplete());
        assertEquals(0, remote.getZoneId());
    }

    @Test
    public void setPropertiesRoundTrips() {
        Properties env = new Properties();
        imported(TsolAttrs.LABEL, "SECRET", TsolAttrs.USER_ID, "dave", TsolAttrs.ZONE_ID, "7")
                .setProperties(env);
        // Only three entries are written: the unset audit id is left out, which is why the copy
        // reads it back as null.
        assertEquals(3, env.size());
        TsolAttrs copy = new TsolAttrs(env);
        assertEquals("SECRET", copy.getLabel());
        assertNull(copy.getAuditId());
        assertEquals("dave", copy.getUserId());
        assertEquals(7, copy.getZoneId());
    }

    @Test
    public void importedObjectIsNeverTsol() {
        // An empty label does not make an imported object system labeled.
        assertFalse(imported(TsolAttrs.LABEL, "").isSystemLabeled());
        TsolAttrs labeled = imported(TsolAttrs.LABEL, "SECRET", TsolAttrs.ZONE_ID, "0");
        assertTrue(labeled.isSystemLabeled());
        // Even with a label and zone 0, an imported object reports false for isTsol.
        assertFalse(labeled.isTsol());
    }

    @Test
    public void readsIdsOfThisProcess() {
        TsolAttrs local = new TsolAttrs();
        assertEquals("alice", local.getAuditId());
        assertEquals("bob", local.getUserId());
        // These values match LOGNAME, USER and TSOL_STUB_ZONEID as listed in the class comment.
        assertEquals(3, local.getZoneId());
        assertTrue(local.isComplete());
        assertFalse(local.isImported());
    }

    @Test
    public void readsLabelOfThisProcess() {
        TsolAttrs local = new TsolAttrs();
        // Checking the init error first means a failed label read shows up as that error rather
        // than as a label mismatch.
        assertNull(local.getInitError());
        assertEquals("CONFIDENTIAL : INTERNAL USE ONLY", local.getLabel());
        assertTrue(local.isSystemLabeled());
        // Zone 3 is not the global zone.
        assertFalse(local.isTsol());
    }
}
