/*
 * Immutable record of one change to a child or to a value. The constructor is private, so every
 * instance comes from a static factory that fixes the event type. The Node variants wrap DataNode
 * values in IndexedValue and then delegate. withPrevChildName returns a copy instead of mutating,
 * so instances can be shared between callers.
 */
package unnamed;

public class DataChange {
    private final ChangeEvent.Type type;
    private final IndexedValue indexedNode;
    private final ChildName childName;
    private final ChildName prevChildName;
    private final IndexedValue oldIndexedNode;

    /**
     * Every factory passes null for prevChildName, so only withPrevChildName ever sets it.
     */
    private DataChange(ChangeEvent.Type type, IndexedValue indexedNode, ChildName childName, ChildName prevChildName, IndexedValue oldIndexedNode) {
        this.type = type;
        this.indexedNode = indexedNode;
        this.childName = childName;
        this.prevChildName = prevChildName;
        this.oldIndexedNode = oldIndexedNode;
    }

    public static DataChange childAdded(ChildName childName, IndexedValue indexedNode) {
        // Additions, moves and removals carry no old value; only childChanged sets oldIndexedNode.
        return new DataChange(ChangeEvent.Type.CHILD_ADDED, indexedNode, childName, null, null);
    }

    public static DataChange childAddedNode(ChildName childName, DataNode node) {
        return DataChange.childAdded(childName, IndexedValue.of(node));
    }

    /**
     * Keeps both the new value and the previous one; getOldIndexedNode returns the previous one.
     */
    public static DataChange childChanged(ChildName childName, IndexedValue indexedNode, IndexedValue oldIndexedNode) {
        return new DataChange(ChangeEvent.Type.CHILD_CHANGED, indexedNode, childName, null, oldIndexedNode);
    }

    public static DataChange childChangedNode(ChildName childName, DataNode node, DataNode oldNode) {
        return DataChange.childChanged(childName, IndexedValue.of(node), IndexedValue.of(oldNode));
    }

    public static DataChange childMoved(ChildName childName, IndexedValue indexedNode) {
        return new DataChange(ChangeEvent.Type.CHILD_MOVED, indexedNode, childName, null, null);
    }

    public static DataChange childRemoved(ChildName childName, IndexedValue indexedNode) {
        return new DataChange(ChangeEvent.Type.CHILD_REMOVED, indexedNode, childName, null, null);
    }

    public static DataChange childRemovedNode(ChildName childName, DataNode node) {
        return DataChange.childRemoved(childName, IndexedValue.of(node));
    }

    /**
     * Value events name no child, so childName is null and toString prints null for it.
     */
    public static DataChange valueEvent(IndexedValue indexedNode) {
        return new DataChange(ChangeEvent.Type.VALUE, indexedNode, null, null, null);
    }

    /**
     * Copies every other field unchanged, so a copy of a childChanged change keeps its old value.
     */
    public DataChange withPrevChildName(ChildName prevChildName) {
        return new DataChange(this.type, this.indexedNode, this.childName, prevChildName, this.oldIndexedNode);
    }

    /**
     * Despite its name, returns the child name, which is null for value events.
     */
    public ChildName getSnapshot() {
        return this.childName;
    }

    public ChangeEvent.Type getEventType() {
        return this.type;
    }

    public IndexedValue getIndexedNode() {
        return this.indexedNode;
    }

    public IndexedValue getOldIndexedNode() {
        return this.oldIndexedNode;
    }

    @Override
    public String toString() {
        // Prints only the type and the child name; values and prevChildName are left out.
        return "Change: " + this.type + " " + this.childName;
    }
}
