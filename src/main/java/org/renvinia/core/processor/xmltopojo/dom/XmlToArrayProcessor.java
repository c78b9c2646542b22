/*
 * Collects the values of one array-typed property and turns them into a Java array. Values arrive
 * one at a time, or as a whole list, through addArrayValue. processArray then looks up the
 * component type for arrayClass in a static table shared by all instances, and passes the values
 * and that type to ClassUtil.createArray. The setter name is only stored and handed back, for
 * callers to apply the built array.
 */
package org.renvinia.core.processor.xmltopojo.dom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.renvinia.util.ClassUtil;

public class XmlToArrayProcessor {
    /**
     * Filled once in the static initializer and only read afterwards. It maps an array class to
     * its component class: primitive arrays map to the primitive TYPE, and wrapper or other object
     * arrays map to their element class.
     */
    private static Map arrayClassMap = new HashMap();
    /**
     * The declared type of the property; if it is not a key of arrayClassMap, processArray uses it
     * as the component type itself.
     */
    private Class arrayClass;
    /**
     * Values in arrival order; it starts empty for each instance, and addArrayValue may swap it
     * for a caller's list.
     */
    private List arrayHandler = new ArrayList();
    /**
     * Stored only for callers through getSetterName; nothing here calls it.
     */
    private String setterName;
    /**
     * These static fields cache the Class objects used as keys and values in the static
     * initializer; each starts null and is loaded through class$ on its first use there.
     */
    static Class array$B;
    static Class array$Ljava$lang$Byte;
    static Class class$java$lang$Byte;
    static Class array$S;
    static Class array$Ljava$lang$Short;
    static Class class$java$lang$Short;
    static Class array$I;
    static Class array$Ljava$lang$Integer;
    static Class class$java$lang$Integer;
    static Class array$J;
    static Class array$Ljava$lang$Long;
    static Class class$java$lang$Long;
    static Class array$F;
    static Class array$Ljava$lang$Float;
    static Class class$java$lang$Float;
    static Class array$D;
    static Class array$Ljava$lang$Double;
    static Class class$java$lang$Double;
    static Class array$Ljava$lang$String;
    static Class class$java$lang$String;
    static Class array$C;
    static Class array$Ljava$lang$Character;
    static Class class$java$lang$Character;
    static Class array$Z;
    static Class array$Ljava$lang$Boolean;
    static Class class$java$lang$Boolean;
    static Class array$Ljava$math$BigDecimal;
    static Class class$java$math$BigDecimal;
    static Class array$Ljava$math$BigInteger;
    static Class class$java$math$BigInteger;

    // Maps each supported array type to its component type
    static {
        // Each put loads the class by its JVM name on first use, stores it in the cache field and
        // reuses it after that; a primitive array such as byte[] maps to Byte.TYPE.
        arrayClassMap.put(
                XmlToArrayProcessor.array$B == null ? (XmlToArrayProcessor.array$B = XmlToArrayProcessor
                        .class$("[B")) : XmlToArrayProcessor.array$B, Byte.TYPE);
        // The boxed array form maps to the wrapper class, so Byte[] gets Byte.class as its
        // component type, kept separate from byte[].
        arrayClassMap
                .put(XmlToArrayProcessor.array$Ljava$lang$Byte == null ? (XmlToArrayProcessor.array$Ljava$lang$Byte = XmlToArrayProcessor
                        .class$("[Ljava.lang.Byte;")) : XmlToArrayProcessor.array$Ljava$lang$Byte,
                        XmlToArrayProcessor.class$java$lang$Byte == null ? (XmlToArrayProcessor.class$java$lang$Byte = XmlToArrayProcessor
                                .class$("java.lang.Byte")) : XmlToArrayProcessor.class$java$lang$Byte);
        arrayClassMap.put(
                XmlToArrayProcessor.array$S == null ? (XmlToArrayProcessor.array$S = XmlToArrayProcessor
                        .class$("[S")) : XmlToArrayProcessor.array$S, Short.TYPE);
        arrayClassMap
                .put(XmlToArrayProcessor.array$Ljava$lang$Short == null ? (XmlToArrayProcessor.array$Ljava$lang$Short = XmlToArrayProcessor
                        .class$("[Ljava.lang.Short;")) : XmlToArrayProcessor.array$Ljava$lang$Short,
                        XmlToArrayProcessor.class$java$lang$Short == null ? (XmlToArrayProcessor.class$java$lang$Short = XmlToArrayProcessor
                                .class$("java.lang.Short")) : XmlToArrayProcessor.class$java$lang$Short);
        arrayClassMap.put(
                XmlToArrayProcessor.array$I == null ? (XmlToArrayProcessor.array$I = XmlToArrayProcessor
                        .class$("[I")) : XmlToArrayProcessor.array$I, Integer.TYPE);
        arrayClassMap
                .put(XmlToArrayProcessor.array$Ljava$lang$Integer == null ? (XmlToArrayProcessor.array$Ljava$lang$Integer = XmlToArrayProcessor
                        .class$("[Ljava.lang.Integer;")) : XmlToArrayProcessor.array$Ljava$lang$Integer,
                        XmlToArrayProcessor.class$java$lang$Integer == null ? (XmlToArrayProcessor.class$java$lang$Integer = XmlToArrayProcessor
                                .class$("java.lang.Integer")) : XmlToArrayProcessor.class$java$lang$Integer);
        arrayClassMap.put(
                XmlToArrayProcessor.array$J == null ? (XmlToArrayProcessor.array$J = XmlToArrayProcessor
                        .class$("[J")) : XmlToArrayProcessor.array$J, Long.TYPE);
        arrayClassMap
                .put(XmlToArrayProcessor.array$Ljava$lang$Long == null ? (XmlToArrayProcessor.array$Ljava$lang$Long = XmlToArrayProcessor
                        .class$("[Ljava.lang.Long;")) : XmlToArrayProcessor.array$Ljava$lang$Long,
                        XmlToArrayProcessor.class$java$lang$Long == null ? (XmlToArrayProcessor.class$java$lang$Long = XmlToArrayProcessor
                                .class$("java.lang.Long")) : XmlToArrayProcessor.class$java$lang$Long);
        arrayClassMap.put(
                XmlToArrayProcessor.array$F == null ? (XmlToArrayProcessor.array$F = XmlToArrayProcessor
                        .class$("[F")) : XmlToArrayProcessor.array$F, Float.TYPE);
        arrayClassMap
                .put(XmlToArrayProcessor.array$Ljava$lang$Float == null ? (XmlToArrayProcessor.array$Ljava$lang$Float = XmlToArrayProcessor
                        .class$("[Ljava.lang.Float;")) : XmlToArrayProcessor.array$Ljava$lang$Float,
                        XmlToArrayProcessor.class$java$lang$Float == null ? (XmlToArrayProcessor.class$java$lang$Float = XmlToArrayProcessor
                                .class$("java.lang.Float")) : XmlToArrayProcessor.class$java$lang$Float);
        arrayClassMap.put(
                XmlToArrayProcessor.array$D == null ? (XmlToArrayProcessor.array$D = XmlToArrayProcessor
                        .class$("[D")) : XmlToArrayProcessor.array$D, Double.TYPE);
        arrayClassMap
                .put(XmlToArrayProcessor.array$Ljava$lang$Double == null ? (XmlToArrayProcessor.array$Ljava$lang$Double = XmlToArrayProcessor
                        .class$("[Ljava.lang.Double;")) : XmlToArrayProcessor.array$Ljava$lang$Double,
                        XmlToArrayProcessor.class$java$lang$Double == null ? (XmlToArrayProcessor.class$java$lang$Double = XmlToArrayProcessor
                                .class$("java.lang.Double")) : XmlToArrayProcessor.class$java$lang$Double);
        // String has no primitive form, so only String[] is registered.
        arrayClassMap
                .put(XmlToArrayProcessor.array$Ljava$lang$String == null ? (XmlToArrayProcessor.array$Ljava$lang$String = XmlToArrayProcessor
                        .class$("[Ljava.lang.String;")) : XmlToArrayProcessor.array$Ljava$lang$String,
                        XmlToArrayProcessor.class$java$lang$String == null ? (XmlToArrayProcessor.class$java$lang$String = XmlToArrayProcessor
                                .class$("java.lang.String")) : XmlToArrayProcessor.class$java$lang$String);
        arrayClassMap.put(
                XmlToArrayProcessor.array$C == null ? (XmlToArrayProcessor.array$C = XmlToArrayProcessor
                        .class$("[C")) : XmlToArrayProcessor.array$C, Character.TYPE);
        arrayClassMap
                .put(XmlToArrayProcessor.array$Ljava$lang$Character == null ? (XmlToArrayProcessor.array$Ljava$lang$Character = XmlToArrayProcessor
                        .class$("[Ljava.lang.Character;")) : XmlToArrayProcessor.array$Ljava$lang$Character,
                        XmlToArrayProcessor.class$java$lang$Character == null ? (XmlToArrayProcessor.class$java$lang$Character = XmlToArrayProcessor
                                .class$("java.lang.Character")) : XmlToArrayProcessor.class$java$lang$Character);
        arrayClassMap.put(
                XmlToArrayProcessor.array$Z == null ? (XmlToArrayProcessor.array$Z = XmlToArrayProcessor
                        .class$("[Z")) : XmlToArrayProcessor.array$Z, Boolean.TYPE);
        arrayClassMap
                .put(XmlToArrayProcessor.array$Ljava$lang$Boolean == null ? (XmlToArrayProcessor.array$Ljava$lang$Boolean = XmlToArrayProcessor
                        .class$("[Ljava.lang.Boolean;")) : XmlToArrayProcessor.array$Ljava$lang$Boolean,
                        XmlToArrayProcessor.class$java$lang$Boolean == null ? (XmlToArrayProcessor.class$java$lang$Boolean = XmlToArrayProcessor
                                .class$("java.lang.Boolean")) : XmlToArrayProcessor.class$java$lang$Boolean);
        // BigDecimal and BigInteger arrays are registered too; any array class outside this table
        // falls back to arrayClass in processArray.
        arrayClassMap.put(
                XmlToArrayProcessor.array$Ljava$math$BigDecimal == null ? (XmlToArrayProcessor.array$Ljava$math$BigDecimal = XmlToArrayProcessor
                        .class$("[Ljava.math.BigDecimal;")) : XmlToArrayProcessor.array$Ljava$math$BigDecimal,
                XmlToArrayProcessor.class$java$math$BigDecimal == null ? (XmlToArrayProcessor.class$java$math$BigDecimal = XmlToArrayProcessor
                        .class$("java.math.BigDecimal")) : XmlToArrayProcessor.class$java$math$BigDecimal);
        arrayClassMap.put(
                XmlToArrayProcessor.array$Ljava$math$BigInteger == null ? (XmlToArrayProcessor.array$Ljava$math$BigInteger = XmlToArrayProcessor
                        .class$("[Ljava.math.BigInteger;")) : XmlToArrayProcessor.array$Ljava$math$BigInteger,
                XmlToArrayProcessor.class$java$math$BigInteger == null ? (XmlToArrayProcessor.class$java$math$BigInteger = XmlToArrayProcessor
                        .class$("java.math.BigInteger")) : XmlToArrayProcessor.class$java$math$BigInteger);
    }

    /**
     * Only records the setter name and declared type; values come later through addArrayValue or
     * setArrayHandler.
     */
    public XmlToArrayProcessor(final String setter, final Class type) {
        this.arrayClass = type;
        this.setSetterName(setter);
    }

    /**
     * Resolves a class by name with Class.forName; when called from the static initializer, a
     * failure here stops this class from loading.
     */
    static Class class$(final String className) {
        try {
            return Class.forName(className);
        }
        catch (final ClassNotFoundException classNotFoundException) {
            // The checked ClassNotFoundException is rethrown as an unchecked NoClassDefFoundError,
            // with the original kept as its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classNotFoundException);
        }
    }

    /**
     * A List argument replaces the collected values with that same list object, not a copy,
     * discarding anything added before; any other value, null included, is appended as one
     * element.
     */
    @SuppressWarnings("unchecked")
    public void addArrayValue(final Object value) {
        if (value instanceof List) {
            // After this, later single values are added into the caller's list, since the
            // reference is shared.
            this.arrayHandler = (List) value;
        }
        else {
            this.arrayHandler.add(value);
        }
    }

    public Class getArrayClass() {
        return this.arrayClass;
    }

    public List getArrayHandler() {
        return this.arrayHandler;
    }

    public String getSetterName() {
        return this.setterName;
    }

    /**
     * Builds the array from the collected values; the handler is only null after
     * setArrayHandler(null), since addArrayValue never stores null as the list.
     */
    public Object processArray() {
        Class componentType = (Class) arrayClassMap.get(this.arrayClass);
        // For an arrayClass outside the table, such as a user-defined type, the declared class
        // itself becomes the component type.
        if (componentType == null) {
            componentType = this.arrayClass;
        }
        // Returns null rather than an empty array when there is no list; an empty list still goes
        // to createArray.
        if (this.arrayHandler == null) {
            return null;
        }
        // Element conversion and array creation are left to ClassUtil.createArray, which is given
        // the values in list order.
        return ClassUtil.createArray(this.arrayHandler, componentType);
    }

    public void setArrayClass(final Class arrayClass) {
        this.arrayClass = arrayClass;
    }

    /**
     * Accepts null, which makes processArray return null.
     */
    public void setArrayHandler(final List arrayHandler) {
        this.arrayHandler = arrayHandler;
    }

    public void setSetterName(final String setterName) {
        this.setterName = setterName;
    }
}
