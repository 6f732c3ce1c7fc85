package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry that looks up a handler by the type of an object.
 */
public class TypedHandlerRegistry
{
    /**
     * Registered {@link Entry}s in the order they were added.
     */
    private final List<Entry> entries = new ArrayList<>();

    /**
     * Adds a handler for the given type and its subtypes.
     */
    public synchronized void register(Class<?> handledType, TypeHandler handler)
    {
        // Duplicates are not rejected; a later entry for an already registered type is never
        // returned by find.
        this.entries.add(new Entry(handledType, handler));
    }

    /**
     * Finds the handler of the first registered entry whose type
     * is assignable from the given type.
     * 
     * @return Handler for the type, if any; null if not found.
     */
    public synchronized TypeHandler find(Class<?> objectType)
    {
        // Registration order settles overlaps: a supertype handler registered first shadows a
        // subtype handler added later.
        for (int i = 0, len = entries.size(); i < len; ++i) {
        	Entry entry = entries.get(i);
            if (entry.matches(objectType)) {
            	return entry.handler;
            }
        }
        return null;
    }

    private final static class Entry
    {
        private final Class<?> type;
        final TypeHandler handler;
        
        Entry(Class<?> t, final TypeHandler handler)
        {
            type = t;
            this.handler = handler;
        }

        boolean matches(Class<?> curr) {
      	  // Matches the type itself and all its subtypes; a null argument throws
      	  // NullPointerException.
      	  if (type.isAssignableFrom(curr)) {
      		  return true;
      	  }
      	  return false;
        }
    }
}
