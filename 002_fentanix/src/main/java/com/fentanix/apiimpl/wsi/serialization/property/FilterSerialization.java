/*
 * Writes a PropertyFilter as an element with limit attributes followed by IncludeProperties,
 * IncludeTypes and ExcludeProperties children, and reads it back into a new PropertyFilter.
 * Include entries go through FilterElementSerialization, so the same attribute rules apply at both
 * levels; exclude entries are plain strings. deserialize asks for the three child groups in that
 * order after reading the attributes.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.api.property.FilterElement;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

import java.util.Collections;
import java.util.List;

public class FilterSerialization extends Serialization {
    public static final FilterSerialization INSTANCE =
            new FilterSerialization();

    public void serialize(Object obj, SerializerContext ctx) throws Exception {
        PropertyFilter propertyFilter = (PropertyFilter)obj;

        ctx.writeOptionalSchemaType("PropertyFilterType");
        ctx.writeAttribute("maxRecursion",
                util.toIntString(propertyFilter.getMaxRecursion()));
        ctx.writeAttribute("maxSize",
                util.toUnsignedLongString(propertyFilter.getMaxSize()));
        ctx.writeAttribute("maxElements",
                util.toIntString(propertyFilter.getPageSize()));
         // As in FilterElementSerialization, levelDependents is written only when the context
         // version is 400 or higher.
         if (ctx.getVersion() >= 400) {
            ctx.writeAttribute("levelDependents",
                    util.toBooleanString(propertyFilter.getLevelDependents()));
        }

        ctx.serializeObjectArray("IncludeProperties", FilterElementSerialization.INSTANCE,
                propertyFilter.getIncludeProperties());
        ctx.serializeObjectArray("IncludeTypes", FilterElementSerialization.INSTANCE,
                propertyFilter.getIncludeTypes());
        // Exclude entries are plain strings, written with the xsd string type.
        ctx.writeOptionalElementArray("ExcludeProperties",
                ctx.getOptionalXsdType("string"),
                propertyFilter.getExcludeProperties());
        ctx.leaveElement();
    }

    public Object deserialize(Object obj, DeserializerContext ctx) throws Exception {
        Integer maxRecursion = util.minusOneAsNull(
                util.parseInteger(ctx.getAttribute("maxRecursion")));
        Long maxSize = util.parseLong(ctx.getAttribute("maxSize"));
        Integer pageSize = util.minusOneAsNull(
                util.parseInteger(ctx.getAttribute("maxElements")));
        Boolean levelDependents =
                util.parseBoolean(ctx.getAttribute("levelDependents"));
        // Empty lists are the defaults for a filter element with no children, so the loops below
        // then add nothing.
        List<FilterElement> includeProperties = Collections.emptyList();
        List<FilterElement> includeTypes = Collections.emptyList();
        List excludeProperties = Collections.emptyList();

        // Moves past the start tag to the first child element. If it is a start tag, the three
        // groups are read; otherwise the reader must already be on the filter's end tag, which
        // checkEndToken verifies.
        if (util.isStartToken(ctx.nextElementToken())) {
            includeProperties = ctx.deserializeObjectList("IncludeProperties",
                    FilterElementSerialization.INSTANCE, null);
            includeTypes = ctx.deserializeObjectList("IncludeTypes",
                    FilterElementSerialization.INSTANCE, null);
            excludeProperties = ctx.readElementList("ExcludeProperties");
        }
        ctx.checkEndToken();

        PropertyFilter propertyFilter = new PropertyFilter();

        // Populate include properties
        for (FilterElement property : includeProperties) {
            propertyFilter.addIncludeProperty(property);
        }

        // Populate include types
        for (FilterElement type : includeTypes) {
            propertyFilter.addIncludeType(type);
        }

        // Populate exclude properties
        for (Object property : excludeProperties) {
            // Exclude entries come back as an untyped list and are cast to String one at a time.
            propertyFilter.addExcludeProperty((String)property);
        }

        // A null here for maxRecursion or pageSize is what a -1 attribute became during parsing.
        propertyFilter.setMaxRecursion(maxRecursion);
        propertyFilter.setMaxSize(maxSize);
        propertyFilter.setPageSize(pageSize);
        propertyFilter.setLevelDependents(levelDependents);
        return propertyFilter;
    }
}
