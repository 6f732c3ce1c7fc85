/*
 * Serializes a value by passing it through the converter first and handing the converted value to
 * a delegate serializer. The delegate is either fixed at construction or found in createContextual
 * from the delegate type, which falls back to the converter's output type when no type was given.
 * When no delegate can be fixed, as for a java.lang.Object type, serialize and serializeWithType
 * look one up for each value by its runtime class. createContextual returns this instance when
 * neither the delegate nor the type changed, and otherwise a new one built by withDelegate.
 */
package unnamed;

public class DelegatingSerializer extends BaseSerializer
        implements ContextualHandler, ResolvableHandler
{
    // Converts stored Object into other objects to serialize, if needed
    protected final ValueConverter converter;
    
    protected final ValueType type;

    // Underlying actual serializer, if known statically
    protected final ValueSerializer serializer;
    
    /*
    /**********************************************************************
    /* Life cycle
    /**********************************************************************
     */
    
    public DelegatingSerializer(ValueConverter converter,
            ValueType delegateType, ValueSerializer delegateSerializer)
    {
        super(delegateType);
        this.converter = converter;
        type = delegateType;
        serializer = delegateSerializer;
    }

    @SuppressWarnings("unchecked")
    protected DelegatingSerializer withDelegate(ValueConverter converter,
            ValueType delegateType, ValueSerializer delegateSerializer)
    {
        ClassChecks.verifyMustOverride(DelegatingSerializer.class, this, "withDelegate");
        return new DelegatingSerializer(converter, delegateType, delegateSerializer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public ValueSerializer createContextual(SerializationContext ctxt, PropertyRef prop)
    {
        ValueSerializer ser = serializer;
        ValueType currType = type;
    
        if (ser == null) {
            // A few conditions needed to be able to fetch serializer here:
            // !) Type must be specified
            if (currType == null) {
                // The next step calls isJavaLangObject on this type, so getOutputType must not
                // return null here.
                currType = converter.getOutputType(ctxt.getTypeFactory());
            }
            // Can't efficiently find serializer for Object.class
            if (!currType.isJavaLangObject()) {
                // For an Object type ser stays null, and serialize then uses its per-value lookup
                // instead.
                ser = ctxt.findValueSerializer(currType);
            }
        }
        if (ser instanceof ContextualHandler) {
            // A delegate given at construction and one just found are both contextualized for this
            // property.
            ser = ctxt.handleSecondaryContextualization(ser, prop);
        }
        // Compared by identity: a fixed delegate that is not contextual, with an unchanged type,
        // returns this, so no copy is made.
        if ((ser == serializer) && (currType == type)) {
            return this;
        }
        return withDelegate(converter, currType, ser);
    }

    @Override
    public void resolve(SerializationContext provider) {
        // Only the delegate held in the field is resolved; delegates looked up per value in
        // serialize are never passed here.
        if ((serializer != null) && (serializer instanceof ResolvableHandler)) {
            ((ResolvableHandler) serializer).resolve(provider);
        }
    }

    /*
    /**********************************************************************
    /* Accessors
    /**********************************************************************
     */

    @Override
    public boolean isEmpty(SerializationContext provider, Object value)
    {
        Object delegateValue = unwrap(value);
        if (delegateValue == null) {
            // should this ever get called?
            return true;
        }
        // Without a fixed delegate this returns true only for a null original value, which here
        // means the converter turned null into something non-null.
        if (serializer == null) {
            return (value == null);
        }
        return serializer.isEmpty(provider, delegateValue);
    }

    @Override
    public void serialize(Object value, OutputGenerator jgen, SerializationContext ctxt)
    {
        Object delegateValue = unwrap(value);
        // should we post-process?
        if (delegateValue == null) {
            // A value that converts to null is written by the context's null handling and never
            // reaches a delegate.
            ctxt.defaultSerializeNull(jgen);
            return;
        }
        ValueSerializer ser = serializer;
        if (ser == null) {
            // Less ideal; must do dynamic lookups for each value...
            ser = findSerializer(delegateValue, ctxt);
        }
        ser.serialize(delegateValue, jgen, ctxt);
    }

    @Override
    public void serializeWithType(Object value, OutputGenerator jgen, SerializationContext ctxt,
            TypeInfoSerializer typeSer)
    {
        // Unlike serialize, there is no null branch here; the converted value goes straight to the
        // delegate together with the type serializer.
        Object delegateValue = unwrap(value);
        ValueSerializer ser = serializer;
        if (ser == null) {
            // Less ideal; must do dynamic lookups for each value...
            ser = findSerializer(delegateValue, ctxt);
        }
        ser.serializeWithType(delegateValue, jgen, ctxt, typeSer);
    }

    protected ValueSerializer findSerializer(Object value, SerializationContext ctxt)
    {
        // Picks a delegate by the converted value's runtime class; for example, a converter
        // returning a String gets whatever the context maps to String.
        return ctxt.findValueSerializerByClass(value.getClass());
    }

    protected Object unwrap(Object value) {
        // Every serialize path and isEmpty read values through this method, so overriding it
        // changes conversion everywhere.
        return converter.convert(value);
    }
}
