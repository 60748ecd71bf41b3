/*
 * Converts a FilterElement into an element whose limits are attributes and whose text is the
 * filter value, and reads it back. It extends Serialization directly and closes its own element
 * with leaveElement. The reader must start on the element's start tag, because the attributes are
 * read before it advances.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.api.property.FilterElement;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

public class FilterElementSerialization extends Serialization {
    public static final FilterElementSerialization INSTANCE =
            new FilterElementSerialization();

    public void serialize(Object obj, SerializerContext ctx) throws Exception {
        FilterElement filterElement = (FilterElement)obj;

        ctx.writeOptionalSchemaType("FilterElementType");
        ctx.writeAttribute("maxRecursion",
                util.toIntString(filterElement.getMaxRecursion()));
        ctx.writeAttribute("maxSize",
                util.toUnsignedLongString(filterElement.getMaxSize()));
        // The page size is written under the maxElements attribute, and deserialize reads that
        // attribute back into pageSize.
        ctx.writeAttribute("maxElements",
                util.toIntString(filterElement.getPageSize()));
        // levelDependents is written only for context version 400 or above; older versions never
        // write it.
        if (ctx.getVersion() >= 400) {
            ctx.writeAttribute("levelDependents",
                    util.toBooleanString(filterElement.getLevelDependents()));
        }
        ctx.writeContent(filterElement.getValue());

        ctx.leaveElement();
    }

    public Object deserialize(Object obj, DeserializerContext ctx) throws Exception {
        // maxRecursion and maxElements map -1 to null through minusOneAsNull, for example
        // maxRecursion="-1" gives null, while maxSize is parsed without that mapping.
        Integer maxRecursion = util.minusOneAsNull(
                util.parseInteger(ctx.getAttribute("maxRecursion")));
        Long maxSize = util.parseLong(ctx.getAttribute("maxSize"));
        Integer pageSize = util.minusOneAsNull(
                util.parseInteger(ctx.getAttribute("maxElements")));
        Boolean levelDependents =
                util.parseBoolean(ctx.getAttribute("levelDependents"));
        String value = null;

        // Text content becomes the value, with empty text mapped to null; when there is no text,
        // the reader must already be on the end tag.
        if (util.isContentToken(ctx.nextToken())) {
            value = util.emptyAsNull(ctx.readContent());
            ctx.nextEndToken();
        }
        else {
            ctx.checkEndToken();
        }

        FilterElement filterElement =
            new FilterElement(maxRecursion,
                maxSize,
                levelDependents,
                value,
                pageSize);

        return filterElement;
    }
}
