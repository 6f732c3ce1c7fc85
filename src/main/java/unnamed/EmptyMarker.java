/*
 * Marker implementation with no state or behavior of its own.
 */
package unnamed;

final class EmptyMarker implements Marker {
    EmptyMarker() {
    }
}
