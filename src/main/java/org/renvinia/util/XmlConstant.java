package org.renvinia.util;

public interface XmlConstant {

	/**
	 * Default encoding of the xml file.
	 */
	String DEFAULT_ENCODING = "UTF-8";

    /**
     * Joined with an encoding and HEAD_CLOSE; with DEFAULT_ENCODING this yields <?xml
     * version="1.0" encoding="UTF-8"?>.
     */
    String HEAD_OPEN = "<?xml version=\"1.0\" encoding=\"";

	/**
	 * End of the xml file header.
	 */
	String HEAD_CLOSE = "\"?>";

	/**
	 * Empty tag closed element,it represents no children and values.
	 */
	String EMPTY_TAG = "/>";

	/**
	 * Normal tag element start.
	 */
	String START_TAG = "<";

	/**
	 * Normal tag element end.
	 */
	String END_TAG = "</";

	/**
	 * If tag has children or value, there will be a closed element.
	 */
	String CLOSE_TAG = ">";

	/**
	 * Attribute element.
	 */
	String ATTRIBUTE = "attribute";

	/**
	 * Attribute length,"attribute"'s length is 9.
	 */
	int ATTRIBUTE_LENGTH = 9;

	/**
	 * Attribute value wrapped by quotes.
	 */
	String QUOTE = "\"";

	/**
	 * The space element divides two attributes.
	 */
	String SPACE = "  ";

	/**
	 * Holds one space, unlike SPACE, which holds two, so the two are not interchangeable.
	 */
	String SINGLE_SPACE = " ";

	/**
	 * It represents a new line.
	 */
	String NL = "\n";

	/**
	 * It represents equal sign between a attribute name and it's value.
	 */
	String EQUAL = "=";

	int NO_SPACE = 0;

	String NOTHING = "";
}
