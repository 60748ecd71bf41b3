package com.fentanix.api.property;

import java.io.InputStream;

/**
 * Represents properties contents.
 * <p/>Details of the property:
 * <br/>Datatype: Content
 * <br/>Java datatype: InputStream
 * <br/>Property field and cardinality: 
 * <br/>Valid values: an InputStream
 * <br/>Default value: None
 */
public interface PropertyContent extends Property
{
    //Setter
    public void setValue(InputStream value);
} //end public interface PropertyContent
