package unnamed;

/**
 * Basic configuration node.
 */
public interface Configurable {

  /**
   * Name of the configurable entity.
   */
  String getName();

  /**
   * Returns whether the entity is enabled.
   * @return true if enabled
   */
  boolean isEnabled();

  /**
   * Returns the current configuration for the entity.
   * @return the configuration
   */
  Configuration getConfig();
}
