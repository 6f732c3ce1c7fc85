package unnamed;

import java.util.RandomAccess;

/**
 * Base for {@link BaseList} implementations that are marked as {@link RandomAccess}.
 */
abstract class AbstractRandomList extends BaseList implements RandomAccess, ListMarker {
}
