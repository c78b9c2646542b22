/*
 * Holds the result of scanning a class's fields: the field names to write as elements, a map from
 * an element name to its attribute field names, and a flag that is set when any attribute field
 * matched an element.
 */
package org.renvinia.core.processor.pojotoxml;

import java.util.Map;

class XmlProcessorInitInfo {
    private Map attributes;
    public String[] elements;
    private boolean attribute = false;

    public Map getAttributes() {
        return this.attributes;
    }

    public String[] getElements() {
        return this.elements;
    }

    public boolean isAttribute() {
        return this.attribute;
    }

    public void setAttribute(final boolean attribute) {
        this.attribute = attribute;
    }

    public void setAttributes(final Map attributes) {
        this.attributes = attributes;
    }

    public void setElements(final String[] elements) {
        this.elements = elements;
    }
}
