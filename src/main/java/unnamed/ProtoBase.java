/*
 * Empty abstract base class with no members, usable only by subclassing.
 */
package unnamed;

abstract class ProtoBase {
}
