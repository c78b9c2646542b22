/*
 * Base for DOM node processors. It keeps the init info and that info's root node, and maps a
 * node's name back through the field alias map to the field name used for it.
 */
package org.renvinia.core.processor.xmltopojo.dom;

import java.util.List;

import org.renvinia.core.RenviNiaInitInfo;
import org.renvinia.util.MapUtils;
import org.renvinia.util.StringUtil;
import org.w3c.dom.Node;

abstract class ObjectProcessor {
    private RenviNiaInitInfo initInfo;
    Node rootNode;

    public ObjectProcessor(final RenviNiaInitInfo initInfo) {
        this.initInfo = initInfo;
        this.rootNode = initInfo.getRootNode();
    }

    /**
     * The alias is used only when exactly one key maps to it, keeping the text after the last dot:
     * "Person.firstName" gives "firstName", and a key with no dot is kept whole. Zero or several
     * matches return the key unchanged.
     */
    protected String getActualValueFromAleasName(final String key) {
        String actualName = key;
        if (this.initInfo.getFieldAliasMap() != null) {
            final List actualNames = MapUtils.getKeysFromValue(this.initInfo.getFieldAliasMap(), key);
            if (actualNames != null && actualNames.size() == 1) {
                final String str = actualNames.iterator().next().toString();
                final int index = str.lastIndexOf('.');
                actualName = str.substring(index + 1);
            }
        }
        return actualName;
    }

    public String getElementName(final Node node) {
        return StringUtil.initCap(getActualValueFromAleasName(node.getNodeName()));
    }

    public RenviNiaInitInfo getInitInfo() {
        return this.initInfo;
    }

    public Node getRootNode() {
        return this.rootNode;
    }

    public void setInitInfo(final RenviNiaInitInfo initInfo) {
        this.initInfo = initInfo;
    }

    public void setRootNode(final Node rootNode) {
        this.rootNode = rootNode;
    }
}
