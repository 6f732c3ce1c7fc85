/*
 * Decides which getters, is-getters, setters, creators and fields qualify for auto-detection by
 * testing each member against a minimum visibility level for its kind. DefaultVisibilityChecker
 * keeps the five levels in final fields and passes each test to Visibility.isVisible. The with
 * methods never modify the receiver. Each returns the same instance when nothing would change, and
 * otherwise a new checker that copies the untouched levels. DEFAULT supplies the baseline levels
 * that a DEFAULT argument falls back to in the single-level with methods.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;

/**
 * Interface for determining which methods, fields and
 * creators are visible for auto-detection.
 * Instances are immutable, so fluent-style
 * methods return new modified instances.
 */
public interface VisibilityChecker
{
    /**
     * Checks whether given getter method can be auto-detected
     * as an attribute getter.
     */
    boolean isGetterVisible(MethodInfo m);
    
    /**
     * Checks whether given "is getter" method can be auto-detected.
     */
    boolean isIsGetterVisible(MethodInfo m);

    /**
     * Checks whether given setter method can be auto-detected
     * as an attribute setter.
     */
    boolean isSetterVisible(MethodInfo m);

    /**
     * Checks whether given constructor or factory method
     * can be auto-detected as a creator.
     */
    boolean isCreatorVisible(CreatorInfo m);

    /**
     * Checks whether given field can be auto-detected as an attribute.
     */
    boolean isFieldVisible(FieldInfo f);

    /**
     * In the default implementation, a null argument returns the checker unchanged, and a DEFAULT
     * entry keeps the checker's current level for that kind.
     */
    VisibilityChecker withOverrides(AutoDetectSettings overrides);

    VisibilityChecker withOverrideValue(AutoDetectSettings.OverrideValue overrides);

    /**
     * In the default implementation, DEFAULT resets the getter level to the baseline held by
     * DEFAULT rather than keeping the current level, unlike withOverrides.
     */
    VisibilityChecker withGetterVisibility(AutoDetectSettings.Visibility minLevel);

    /**
     * Each single-level with method touches only its own kind; the other four levels are copied as
     * they are.
     */
    VisibilityChecker withIsGetterVisibility(AutoDetectSettings.Visibility minLevel);

    VisibilityChecker withSetterVisibility(AutoDetectSettings.Visibility minLevel);

    VisibilityChecker withCreatorVisibility(AutoDetectSettings.Visibility minLevel);

    VisibilityChecker withFieldVisibility(AutoDetectSettings.Visibility minLevel);

    /**
     * Default checker implementation.
     *<p>
     * Class is immutable, thread-safe; methods return new checker instances
     * if method call is defined to mutate settings.
     */
    class DefaultVisibilityChecker
        implements VisibilityChecker, Serializable
    {
        /**
         * Baseline levels in constructor order: getters, is-getters and fields use PUBLIC_ONLY,
         * while setters and creators use ANY. The single-level with methods substitute these when
         * they are given Visibility.DEFAULT.
         */
        protected final static DefaultVisibilityChecker DEFAULT = new DefaultVisibilityChecker(
            AutoDetectSettings.Visibility.PUBLIC_ONLY, AutoDetectSettings.Visibility.PUBLIC_ONLY,
            AutoDetectSettings.Visibility.ANY, AutoDetectSettings.Visibility.ANY,
            AutoDetectSettings.Visibility.PUBLIC_ONLY);
        
        /**
         * Each level governs one member kind and is compared with == in the with methods to detect
         * no-op changes.
         */
        protected final AutoDetectSettings.Visibility _getterMinLevel;

        protected final AutoDetectSettings.Visibility _isGetterMinLevel;

        protected final AutoDetectSettings.Visibility _setterMinLevel;
        
        protected final AutoDetectSettings.Visibility _creatorMinLevel;

        protected final AutoDetectSettings.Visibility _fieldMinLevel;

        /**
         * Arguments follow the order getter, is-getter, setter, creator, field. Every copy made in
         * the with methods uses the same order.
         */
        public DefaultVisibilityChecker(AutoDetectSettings.Visibility getterMinLevel, AutoDetectSettings.Visibility isGetterMinLevel,
                AutoDetectSettings.Visibility setterMinLevel, AutoDetectSettings.Visibility creatorMinLevel, AutoDetectSettings.Visibility fieldMinLevel)
        {
            _getterMinLevel = getterMinLevel;
            _isGetterMinLevel = isGetterMinLevel;
            _setterMinLevel = setterMinLevel;
            _creatorMinLevel = creatorMinLevel;
            _fieldMinLevel = fieldMinLevel;
        }

        /**
         * Used by withOverrides: an override of DEFAULT keeps the current level def, and any other
         * value replaces it. For example, a current setter level of ANY with override DEFAULT
         * stays ANY, while override PUBLIC_ONLY yields PUBLIC_ONLY.
         */
        private AutoDetectSettings.Visibility _resolve(AutoDetectSettings.Visibility def,
        		  AutoDetectSettings.Visibility overrideValue)
        {
            return (overrideValue == AutoDetectSettings.Visibility.DEFAULT) ? def : overrideValue;
        }
        
        /**
         * Returns the shared baseline instance, not a copy.
         */
        public static DefaultVisibilityChecker getDefault() { return DEFAULT; }
        
        @Override
        public DefaultVisibilityChecker withSetterVisibility(AutoDetectSettings.Visibility minLevel)
        {
            // DEFAULT is first mapped to the baseline setter level ANY. If the result equals the
            // current level, the receiver is returned and nothing is allocated.
            minLevel = (minLevel == AutoDetectSettings.Visibility.DEFAULT) ? DEFAULT._setterMinLevel : minLevel;
            return (_setterMinLevel == minLevel) ? this :
                new DefaultVisibilityChecker(_getterMinLevel, _isGetterMinLevel, minLevel, _creatorMinLevel, _fieldMinLevel);
        }

        /**
         * Each visibility test takes the reflective member out of its info object and checks it
         * against the level for that kind.
         */
        @Override
        public boolean isGetterVisible(MethodInfo m) {
            return isGetterAccessible(m.getMethod());
        }

        @Override
        public boolean isSetterVisible(MethodInfo m) {
            return isSetterAccessible(m.getMethod());
        }
        
        @Override
        public boolean isFieldVisible(FieldInfo f) {
            return isFieldAccessible(f.getField());
        }

        @Override
        public boolean isIsGetterVisible(MethodInfo m) {
            return isIsGetterAccessible(m.getMethod());
        }
        
        /**
         * Creators go through the general Member path, which uses the creator level.
         */
        @Override
        public boolean isCreatorVisible(CreatorInfo m) {
            return isMemberAccessible(m.getMember());
        }

        /**
         * Method for constructing checker instance with specified
         * minimum levels for auto-detection.
         */
        protected DefaultVisibilityChecker withVisibilities(AutoDetectSettings.Visibility getter,
        		AutoDetectSettings.Visibility isGetter, AutoDetectSettings.Visibility setter, AutoDetectSettings.Visibility creator, AutoDetectSettings.Visibility field)
        {
            // Returns the receiver when all five levels match, so an override with no effective
            // change keeps the object's identity.
            if ((getter == _getterMinLevel)
                && (isGetter == _isGetterMinLevel)
                && (setter == _setterMinLevel)
                && (creator == _creatorMinLevel)
                && (field == _fieldMinLevel)) {
                return this;
            }
            return new DefaultVisibilityChecker(getter, isGetter, setter, creator, field);
        }

        /**
         * Checks whether member has enough visibility to match
         * the minimum creator visibility.
         */
        public boolean isMemberAccessible(Member m)
        {
            // Despite its general name, this always uses the creator level, so any member passed
            // here is judged as a creator.
            return _creatorMinLevel.isVisible(m);
        }

        public boolean isFieldAccessible(Field f)
        {
            return _fieldMinLevel.isVisible(f);
        }
        
        public boolean isGetterAccessible(Method m)
        {
            return _getterMinLevel.isVisible(m);
        }
        
        public boolean isIsGetterAccessible(Method m)
        {
            return _isGetterMinLevel.isVisible(m);
        }
        
        public boolean isSetterAccessible(Method m)
        {
            return _setterMinLevel.isVisible(m);
        }

        @Override
        public String toString() {
            // Lists the five levels in constructor order.
            return String.format("[Visibility: getter=%s,isGetter=%s,setter=%s,creator=%s,field=%s]",
                    _getterMinLevel, _isGetterMinLevel, _setterMinLevel, _creatorMinLevel, _fieldMinLevel);
        }

        @Override
        public DefaultVisibilityChecker withOverrides(AutoDetectSettings overrides)
        {
            // Each kind is resolved separately, and withVisibilities decides whether a new
            // instance is needed. For example, settings whose entries are all DEFAULT produce the
            // same five levels, so the receiver itself comes back.
            if (overrides != null) {
                return withVisibilities(_resolve(_getterMinLevel, overrides.getterVisibility()),
                        _resolve(_isGetterMinLevel, overrides.isGetterVisibility()),
                        _resolve(_setterMinLevel, overrides.setterVisibility()),
                        _resolve(_creatorMinLevel, overrides.creatorVisibility()),
                        _resolve(_fieldMinLevel, overrides.fieldVisibility())
                        );
            }
            return this;
        }

        @Override
        public DefaultVisibilityChecker withCreatorVisibility(AutoDetectSettings.Visibility minLevel)
        {
            // Same pattern as the setter variant: DEFAULT becomes the baseline creator level ANY
            // before the comparison.
            minLevel = (minLevel == AutoDetectSettings.Visibility.DEFAULT) ? DEFAULT._creatorMinLevel : minLevel;
            return (_creatorMinLevel == minLevel) ? this :
                new DefaultVisibilityChecker(_getterMinLevel, _isGetterMinLevel, _setterMinLevel, minLevel, _fieldMinLevel);
        }

        @Override
        public DefaultVisibilityChecker withFieldVisibility(AutoDetectSettings.Visibility minLevel)
        {
            // DEFAULT becomes the baseline field level PUBLIC_ONLY; any other value replaces only
            // the field level.
            minLevel = (minLevel == AutoDetectSettings.Visibility.DEFAULT) ? DEFAULT._fieldMinLevel : minLevel;
            return (_fieldMinLevel == minLevel) ? this :
                new DefaultVisibilityChecker(_getterMinLevel, _isGetterMinLevel, _setterMinLevel, _creatorMinLevel, minLevel);
        }

        @Override
        public DefaultVisibilityChecker withGetterVisibility(AutoDetectSettings.Visibility minLevel)
        {
            // DEFAULT becomes the baseline getter level PUBLIC_ONLY. That can differ from the
            // current getter level when this checker came from overrides, and in that case a new
            // checker is returned.
            minLevel = (minLevel == AutoDetectSettings.Visibility.DEFAULT) ? DEFAULT._getterMinLevel : minLevel;
            return (_getterMinLevel == minLevel) ? this :
                new DefaultVisibilityChecker(minLevel, _isGetterMinLevel, _setterMinLevel, _creatorMinLevel, _fieldMinLevel);
        }

        @Override
        public DefaultVisibilityChecker withIsGetterVisibility(AutoDetectSettings.Visibility minLevel)
        {
            // DEFAULT becomes the baseline is-getter level PUBLIC_ONLY, and the other four levels
            // are copied unchanged into any new checker.
            minLevel = (minLevel == AutoDetectSettings.Visibility.DEFAULT) ? DEFAULT._isGetterMinLevel : minLevel;
            return (_isGetterMinLevel == minLevel) ? this :
                new DefaultVisibilityChecker(_getterMinLevel, minLevel, _setterMinLevel, _creatorMinLevel, _fieldMinLevel);
        }

        /**
         * Override values are not applied by this implementation.
         */
        @Override
        public DefaultVisibilityChecker withOverrideValue(AutoDetectSettings.OverrideValue overrides)
        {
            return this;
        }
    }
}
