/*
 * Splits a class's fields into element names and attribute fields by name. A field whose name
 * starts with "attribute" is tied to each element whose name is a strict prefix of the rest of its
 * name. The result is packed into an XmlProcessorInitInfo, and matched attribute fields are
 * dropped from the element list.
 */
package org.renvinia.core.processor.pojotoxml;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.renvinia.util.ClassUtil;
import org.renvinia.util.StringUtil;

class XmlProcessorIntializer {
    public static XmlProcessorInitInfo getInstanceVariablesAndAttributes(final Class classType) {
        final Field[] fields = ClassUtil.getFields(classType);
        final int fLength = fields.length;
        final List elements = new ArrayList();
        final List attributes = new ArrayList();
        final Map parentAttributes = new HashMap();
        final XmlProcessorInitInfo info = new XmlProcessorInitInfo();
        boolean isEmpty = true;
        for (int j = 0; j < fLength; j++) {
            if (fields[j].getName().startsWith("attribute")) {
                // substring(9) drops the nine-letter "attribute" prefix, so "attributeAddressType"
                // gives "AddressType"; every field, attribute-named or not, still goes into
                // elements.
                attributes.add(fields[j].getName().substring(9));
                isEmpty = false;
            }
            elements.add(fields[j].getName());
        }
        // With no attribute-named fields, the attributes map is left unset (null) and every field
        // name is returned as an element.
        if (isEmpty) {
            info.setAttribute(false);
            info.setElements(StringUtil.toStringArray(elements.toArray()));
            return info;
        }
        for (final Iterator iterator = attributes.iterator(); iterator.hasNext();) {
            final String attributeSuffix = iterator.next().toString();
            final String attributeString = StringUtil.initSmall(attributeSuffix);
            boolean isAttribute = false;
            for (final Iterator elementIterator = elements.iterator(); elementIterator.hasNext();) {
                final String element = elementIterator.next().toString();
                // The element must be a strict prefix. If initSmall turns "AddressType" into
                // "addressType", element "address" matches, but an element named "addressType"
                // would not. One suffix can match several elements and is then listed under each
                // of them.
                if (attributeString.startsWith(element) && attributeString.length() > element.length()) {
                    if (!parentAttributes.containsKey(element)) {
                        final List lst = new ArrayList();
                        lst.add(new StringBuffer().append("attribute").append(attributeSuffix).toString());
                        parentAttributes.put(element, lst);
                    }
                    else {
                        ((List) parentAttributes.get(element)).add(new StringBuffer().append("attribute")
                                .append(attributeSuffix).toString());
                    }
                    isAttribute = true;
                }
            }
            if (isAttribute) {
                // Removal waits until the inner loop ends, so the list is not changed while it is
                // iterated. A suffix that matched no element leaves its field in elements as a
                // plain element.
                elements.remove(new StringBuffer().append("attribute").append(attributeSuffix).toString());
                info.setAttribute(true);
            }
        }
        info.setAttributes(parentAttributes);
        info.setElements(StringUtil.toStringArray(elements.toArray()));
        return info;
    }
}
