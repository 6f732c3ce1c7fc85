package unnamed;

import libcore.io.Memory;

abstract class MemoryConstants {
    /**
     * Assigned in the static block, so this is no compile-time constant and reading it initializes
     * this class.
     */
    public static final int NONE;

    static {
        NONE = 0;
        // References libcore.io.Memory when this class is initialized
        Class<Memory> memoryClass = Memory.class;
    }
}
