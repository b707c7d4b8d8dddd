/*
 * Holds a mutable pair that ties one document id to a last-visit timestamp. The constructor sets
 * both values, each has a getter and setter, and toString renders both.
 */
package com.fenleren.android.model.visit;

public class Visit {
    /**
     * No unit or epoch is enforced here; any long the caller passes is stored and returned
     * unchanged.
     */
    private long lastVisitDateTs;

    private long fenlerenDocumentId;

    public Visit(long lastVisitDateTs, long fenlerenDocumentId) {
        this.lastVisitDateTs = lastVisitDateTs;
        this.fenlerenDocumentId = fenlerenDocumentId;
    }

    public long getLastVisitDateTs() {
        return lastVisitDateTs;
    }

    public void setLastVisitDateTs(long lastVisitDateTs) {
        this.lastVisitDateTs = lastVisitDateTs;
    }

    public long getFenlerenDocumentId() {
        return fenlerenDocumentId;
    }

    public void setFenlerenDocumentId(long fenlerenDocumentId) {
        this.fenlerenDocumentId = fenlerenDocumentId;
    }

    @Override
    public String toString() {
        return "Visit{" +
                "lastVisitDateTs=" + lastVisitDateTs +
                ", fenlerenDocumentId=" + fenlerenDocumentId +
                '}';
    }
}
