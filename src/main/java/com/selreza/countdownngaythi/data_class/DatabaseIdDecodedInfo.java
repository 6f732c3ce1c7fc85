/*
 * Holds the three parts of a decoded database id: a time offset, a shard id and a sequence id.
 * getRealTimeInMillis turns the stored offset into an absolute time by adding the app-born time
 * from ExamTimeHelper.
 */
package com.selreza.countdownngaythi.data_class;

import unnamed.ExamTimeHelper;

public class DatabaseIdDecodedInfo {
    long timeInMillisFromAppBorn;
    long shardId;
    long seqId;

    public DatabaseIdDecodedInfo(long timeInMillisFromAppBorn, long shardId, long seqId) {
        this.timeInMillisFromAppBorn = timeInMillisFromAppBorn;
        this.shardId = shardId;
        this.seqId = seqId;
    }

    /**
     * An offset of 5,000 ms gives the app-born time plus 5,000 ms. The base is read on each call,
     * not stored.
     */
    public long getRealTimeInMillis() {
         return timeInMillisFromAppBorn + ExamTimeHelper.getAppBornTimeMillis();
    }

    public long getSeqId() {
        return seqId;
    }

    public long getShardId() {
        return shardId;
    }

    public long getTimeInMillisFromAppBorn() {
        return timeInMillisFromAppBorn;
    }

    public void setSeqId(long seqId) {
        this.seqId = seqId;
    }

    public void setShardId(long shardId) {
        this.shardId = shardId;
    }

    public void setTimeInMillisFromAppBorn(long timeInMillisFromAppBorn) {
        this.timeInMillisFromAppBorn = timeInMillisFromAppBorn;
    }
}
