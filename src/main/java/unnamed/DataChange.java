package unnamed;

/**
 * Immutable record of one change event; fields that an event type does not use stay null.
 */
public class DataChange {
    private final ChangeEvent.Type type;
    private final IndexedValue path;
    private final ChildName snapshot;
    private final ChildName prevChildName;
    private final IndexedValue oldPath;

    /**
     * Private, so instances come only from the factories, which decide the fields each event type
     * carries.
     */
    private DataChange(ChangeEvent.Type type, IndexedValue path, ChildName snapshot, ChildName prevChildName, IndexedValue oldPath) {
        this.type = type;
        this.path = path;
        this.snapshot = snapshot;
        this.prevChildName = prevChildName;
        this.oldPath = oldPath;
    }

    public static DataChange childAdded(ChildName snapshot, IndexedValue path) {
        // Additions, moves and removals carry no old value; only childChanged sets oldPath.
        return new DataChange(ChangeEvent.Type.CHILD_ADDED, path, snapshot, null, null);
    }

    public static DataChange childAddedNode(ChildName snapshot, DataNode childName) {
        return DataChange.childAdded(snapshot, IndexedValue.of(childName));
    }

    public static DataChange childChanged(ChildName snapshot, IndexedValue path, IndexedValue oldPath) {
        return new DataChange(ChangeEvent.Type.CHILD_CHANGED, path, snapshot, null, oldPath);
    }

    public static DataChange childChangedNode(ChildName snapshot, DataNode childName, DataNode oldChildName) {
        return DataChange.childChanged(snapshot, IndexedValue.of(childName), IndexedValue.of(oldChildName));
    }

    public static DataChange childMoved(ChildName snapshot, IndexedValue path) {
        return new DataChange(ChangeEvent.Type.CHILD_MOVED, path, snapshot, null, null);
    }

    public static DataChange childRemoved(ChildName snapshot, IndexedValue path) {
        return new DataChange(ChangeEvent.Type.CHILD_REMOVED, path, snapshot, null, null);
    }

    public static DataChange childRemovedNode(ChildName snapshot, DataNode childName) {
        return DataChange.childRemoved(snapshot, IndexedValue.of(childName));
    }

    /**
     * Value events name no child, so snapshot is null and toString prints null for it.
     */
    public static DataChange valueEvent(IndexedValue path) {
        return new DataChange(ChangeEvent.Type.VALUE, path, null, null, null);
    }

    /**
     * Returns a copy instead of mutating, so existing instances never change; all other fields are
     * carried over.
     */
    public DataChange withPrevChildName(ChildName prevChildName) {
        return new DataChange(this.type, this.path, this.snapshot, prevChildName, this.oldPath);
    }

    public ChildName getSnapshot() {
        return this.snapshot;
    }

    public ChangeEvent.Type getEventType() {
        return this.type;
    }

    public IndexedValue getIndexedNode() {
        return this.path;
    }

    /**
     * Null for every event type except CHILD_CHANGED.
     */
    public IndexedValue getOldIndexedNode() {
        return this.oldPath;
    }

    @Override
    public String toString() {
        return "Change: " + this.type + " " + this.snapshot;
    }
}
