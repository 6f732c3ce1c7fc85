/*
 * Builder that starts from ProtoMessage's default instance; the options token goes unused.
 */
package unnamed;

public final class ProtoStub extends MessageBuilder implements MessageAccessor {

  ProtoStub(BuilderToken options) {
    super(ProtoMessage.DEFAULT_INSTANCE);
  }

}
