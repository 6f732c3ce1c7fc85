/*
 * Empty package-private abstract class with no members or behaviour.
 */
package unnamed;

abstract class ImmutableBase {}
