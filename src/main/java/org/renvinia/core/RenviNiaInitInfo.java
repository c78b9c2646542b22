/*
 * A mutable holder of a DOM root node and a raw alias map, filled through setters. Both start null
 * and are stored and returned exactly as given.
 */
package org.renvinia.core;

import java.util.Map;

import org.w3c.dom.Node;

/**
 * What an XML-to-POJO processor starts from: the document's root node, and the field aliases
 * (qualified field name mapped to the element name used in the XML).
 */
public class RenviNiaInitInfo {
	private Node rootNode;
	private Map fieldAliasMap;

	public Node getRootNode() {
		return this.rootNode;
	}

	public void setRootNode(final Node rootNode) {
		this.rootNode = rootNode;
	}

	public Map getFieldAliasMap() {
		return this.fieldAliasMap;
	}

	public void setFieldAliasMap(final Map fieldAliasMap) {
		this.fieldAliasMap = fieldAliasMap;
	}
}
