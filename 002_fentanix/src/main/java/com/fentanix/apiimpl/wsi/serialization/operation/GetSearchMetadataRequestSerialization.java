/*
 * Converts a MetadataSearchRequest to and from a SearchScope element, an optional ClassFilter
 * whose text is the class names joined by single spaces, and a PropertyFilter element, always in
 * that order.
 */
package com.fentanix.apiimpl.wsi.serialization.operation;

import com.fentanix.api.property.PropertyFilter;
import com.fentanix.apiimpl.query.SearchScope;
import com.fentanix.apiimpl.transport.MetadataSearchRequest;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SearchScopeSerialization;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;
import com.fentanix.apiimpl.wsi.serialization.property.FilterSerialization;

public class GetSearchMetadataRequestSerialization extends Serialization
{

    public static final GetSearchMetadataRequestSerialization INSTANCE = new GetSearchMetadataRequestSerialization();

    // Serialization Methods.

    public void serialize (Object object, SerializerContext context) throws Exception
    {
        MetadataSearchRequest request = (MetadataSearchRequest)object;
        context.serializeObject("SearchScope", SearchScopeSerialization.INSTANCE, request.getSearchScope());

        // A null or empty ClassFilter is omitted; class names are separated by spaces.
        String[] classFilter = request.getClassNames();
        // With no names, the ClassFilter element is left out entirely, and deserialize then
        // returns a null class-name array.
        if (classFilter != null && classFilter.length > 0)
        {
            context.enterElement("ClassFilter");
            for (int i = 0; i < classFilter.length; ++i)
            {
                if (i > 0)
                {
                    // The separator is written only between names, so ["A", "B"] becomes "A B"
                    // with no leading or trailing space.
                    context.writeContent(" ");
                }
                context.writeContent(classFilter[i]);
            }
            context.leaveElement();
        }
        context.serializeObject("PropertyFilter", FilterSerialization.INSTANCE, request.getPropertyFilter());
        // Closes the enclosing element, which this method did not open.
        context.leaveElement();
    }

    public Object deserialize (Object object, DeserializerContext context) throws Exception
    {
        // Moves onto the first child, so SearchScope must be the first element inside the request.
        context.nextStartToken();
        SearchScope searchScope = (SearchScope)context.deserializeObject("SearchScope", SearchScopeSerialization.INSTANCE, null);
        String classFilters[] = null;
        PropertyFilter filter = null;
        String classFilterString = Util.emptyAsNull(context.readElement("ClassFilter"));
        if (classFilterString != null)
        {
            // This reverses the single-space join in serialize, so "Document Folder" splits into
            // ["Document", "Folder"].
            classFilters = classFilterString.split(" ");
        }
        // PropertyFilter is read after ClassFilter, matching the order serialize writes them in.
        filter = (PropertyFilter)context.deserializeObject("PropertyFilter", FilterSerialization.INSTANCE, null);
        context.checkEndToken();
        MetadataSearchRequest request = new MetadataSearchRequest(searchScope, classFilters, filter);
        return request;
    }

}
